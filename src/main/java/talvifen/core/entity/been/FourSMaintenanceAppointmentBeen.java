/*
 * Lazily created singleton wrapper whose setData stores a FourSMaintenanceAppointmentData list and
 * publishes that same list as CoreConfig.listFourSMaintenanceAppointment.
 */
package talvifen.core.entity.been;

import java.util.ArrayList;
import java.util.List;

public class FourSMaintenanceAppointmentBeen extends BestBeen
{
	static FourSMaintenanceAppointmentBeen fourSMaintenanceAppointment;
	private List<FourSMaintenanceAppointmentData> data;

	public List<FourSMaintenanceAppointmentData> getData()
	{
		return data;
	}

	public void setData(List<FourSMaintenanceAppointmentData> data)
	{
		this.data = data;
		if (CoreConfig.listFourSMaintenanceAppointment == null)
		{
			CoreConfig.listFourSMaintenanceAppointment = new ArrayList<FourSMaintenanceAppointmentData>();
		}
		// Replaces rather than appends, discarding the fresh list made above; a null data leaves
		// the shared field null.
		CoreConfig.listFourSMaintenanceAppointment = data;
	}

	public static FourSMaintenanceAppointmentBeen getInstance()
	{
		if (fourSMaintenanceAppointment == null)
		{
			fourSMaintenanceAppointment = new FourSMaintenanceAppointmentBeen();
		}
		return fourSMaintenanceAppointment;
	}

}
