/*
 * Account summary whose figures, including Balance, Points and VehicleCount, are all text, so
 * callers parse them before any arithmetic or comparison.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * Figures of the "my" tab; Url is the avatar address.
 */
public class MyInfoData implements Serializable {

	private String Balance;
	private String CardNo;
	private String Grade;
	private String Name;
	private String Points;
	private String RepMoney;
	private String Url;
	private String VehicleCount;
	private String VehicleID;
	private String VehicleName;

	public String getBalance() {
		return Balance;
	}
	public String getCardNo() {
		return CardNo;
	}
	public String getGrade() {
		return Grade;
	}
	public String getName() {
		return Name;
	}
	public String getPoints() {
		return Points;
	}
	public String getRepMoney() {
		return RepMoney;
	}
	public String getUrl() {
		return Url;
	}
	/**
	 * The only setter here, so the avatar address can be replaced in place while every other
	 * figure stays as received.
	 */
	public void setUrl(String url) {
		Url = url;
	}
	public String getVehicleCount() {
		return VehicleCount;
	}
	public String getVehicleID() {
		return VehicleID;
	}
	public String getVehicleName() {
		return VehicleName;
	}
}
