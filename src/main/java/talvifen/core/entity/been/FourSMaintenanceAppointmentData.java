package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * The terminal's maintenance appointment; AppointStatus 2 = confirmed, FactAppointTime is epoch seconds as text.
 */
public class FourSMaintenanceAppointmentData implements Serializable {

	private int AppointMax;
	private int AppointStatus;
	private int AppointType;
	private String FactAppointTime;
	private String Latitude;
	private String Longitude;
	private String Remark;
	private String ShopName;
	private String StrAddress;

	public int getAppointMax() {
		return AppointMax;
	}
	public void setAppointMax(int appointMax) {
		AppointMax = appointMax;
	}
	public int getAppointStatus() {
		return AppointStatus;
	}
	public void setAppointStatus(int appointStatus) {
		AppointStatus = appointStatus;
	}
	public int getAppointType() {
		return AppointType;
	}
	public void setAppointType(int appointType) {
		AppointType = appointType;
	}
	public String getFactAppointTime() {
		return FactAppointTime;
	}
	public void setFactAppointTime(String factAppointTime) {
		FactAppointTime = factAppointTime;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getShopName() {
		return ShopName;
	}
	public void setShopName(String shopName) {
		ShopName = shopName;
	}
	public String getStrAddress() {
		return StrAddress;
	}
	public void setStrAddress(String strAddress) {
		StrAddress = strAddress;
	}
}
