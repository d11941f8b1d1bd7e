/*
 * Read-only appointment record: status, type and limit are ints, while the time and coordinates
 * are text that the caller must parse.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * The terminal's maintenance appointment; AppointStatus 2 = confirmed, FactAppointTime is epoch seconds as text.
 */
public class FourSMaintenanceAppointmentData implements Serializable {

	private int AppointMax;
	private int AppointStatus;
	private int AppointType;
	/**
	 * Seconds, not milliseconds: parse with Long.parseLong and multiply by 1000 before building a
	 * java.util.Date, e.g. "1500000000" becomes 1500000000000.
	 */
	private String FactAppointTime;
	private String Latitude;
	private String Longitude;
	private String Remark;
	private String ShopName;
	private String StrAddress;

	public int getAppointMax() {
		return AppointMax;
	}
	public int getAppointStatus() {
		return AppointStatus;
	}
	public int getAppointType() {
		return AppointType;
	}
	public String getFactAppointTime() {
		return FactAppointTime;
	}
	public String getLatitude() {
		return Latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public String getRemark() {
		return Remark;
	}
	public String getShopName() {
		return ShopName;
	}
	public String getStrAddress() {
		return StrAddress;
	}
}
