/*
 * Serializable summary of one vehicle as it appears in a list: plate, status, ids, type, city,
 * engine number, number and VIN. Each field is a string with a plain getter and setter.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class MyCarRecordListData implements Serializable{
	
	private String Licenseplate;
	private String Status;
	/**
	 * VehicleId is a string, not a number, so ids must be compared with equals rather than ==.
	 */
	private String VehicleId;
	private String VehicleType;
	private String City;
	private String EngineNo;
	private String Number;
	/**
	 * VIN and EngineNo are stored as given, with no length or character check.
	 */
	private String VIN;
	
	public String getLicenseplate() {
		return Licenseplate;
	}
	public void setLicenseplate(String licenseplate) {
		Licenseplate = licenseplate;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getVehicleId() {
		return VehicleId;
	}
	public void setVehicleId(String vehicleId) {
		VehicleId = vehicleId;
	}

	public String getVehicleType() {
		return VehicleType;
	}
	public void setVehicleType(String vehicleType) {
		VehicleType = vehicleType;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getEngineNo() {
		return EngineNo;
	}
	public void setEngineNo(String engineNo) {
		EngineNo = engineNo;
	}
	public String getNumber() {
		return Number;
	}
	public void setNumber(String number) {
		Number = number;
	}
	public String getVIN() {
		return VIN;
	}
	public void setVIN(String vIN) {
		VIN = vIN;
	}
}
