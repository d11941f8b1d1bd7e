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
	public void setBalance(String balance) {
		Balance = balance;
	}
	public String getCardNo() {
		return CardNo;
	}
	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}
	public String getGrade() {
		return Grade;
	}
	public void setGrade(String grade) {
		Grade = grade;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPoints() {
		return Points;
	}
	public void setPoints(String points) {
		Points = points;
	}
	public String getRepMoney() {
		return RepMoney;
	}
	public void setRepMoney(String repMoney) {
		RepMoney = repMoney;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public String getVehicleCount() {
		return VehicleCount;
	}
	public void setVehicleCount(String vehicleCount) {
		VehicleCount = vehicleCount;
	}
	public String getVehicleID() {
		return VehicleID;
	}
	public void setVehicleID(String vehicleID) {
		VehicleID = vehicleID;
	}
	public String getVehicleName() {
		return VehicleName;
	}
	public void setVehicleName(String vehicleName) {
		VehicleName = vehicleName;
	}
}
