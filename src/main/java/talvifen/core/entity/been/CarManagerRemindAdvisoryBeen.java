/*
 * Response wrapper extending BestBeen whose data field carries a list of
 * CarManagerRemindAdvisoryData records, with a plain getter and setter.
 */
package talvifen.core.entity.been;

import java.util.List;

public class CarManagerRemindAdvisoryBeen extends BestBeen {
	private List<CarManagerRemindAdvisoryData> data;

	public List<CarManagerRemindAdvisoryData> getData() {
		return data;
	}

	public void setData(List<CarManagerRemindAdvisoryData> data) {
		this.data = data;
	}

}
