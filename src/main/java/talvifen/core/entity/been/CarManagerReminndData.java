/*
 * Serializable record of reminder values, each with a plain getter and setter: span time, next
 * mileage, appointment, auditing and insurance-end times, licence plate and Violate. The field
 * names follow the keys of the sample JSON below.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class CarManagerReminndData implements Serializable {

	/*
	 * {"AppointTime":0,"SpanTime":7,"NextMileage":"25000","InsuranceEndTime":
	 * 0,"EventResust":{"ResCode":"0","ResDesc":"Success"
	 * },"Auditing":0,"Licenseplate":"","UserResust":{"ResCode"
	 * :"0","ResDesc":"Success"},"OtherResust"
	 * :{"ResCode":"0","ResDesc":"Success"},"Violate":0}
	 */

	private int SpanTime;
	/**
	 * NextMileage is a double, while the sample sends it as the quoted string "25000".
	 */
	private double NextMileage;
	/**
	 * AppointTime, Auditing and InsuranceEndTime are long, so values beyond the int range fit; the
	 * sample gives each as 0.
	 */
	private long AppointTime;
	private long Auditing;
	private long InsuranceEndTime;
	private String Licenseplate;
	private int Violate;

	public int getSpanTime() {
		return SpanTime;
	}

	public void setSpanTime(int spanTime) {
		SpanTime = spanTime;
	}

	public double getNextMileage() {
		return NextMileage;
	}

	public void setNextMileage(double mileage) {
		NextMileage = mileage;
	}

	public long getAppointTime() {
		return AppointTime;
	}

	public void setAppointTime(long appointTime) {
		AppointTime = appointTime;
	}

	public long getAuditing() {
		return Auditing;
	}

	public void setAuditing(long auditing) {
		Auditing = auditing;
	}

	public long getInsuranceEndTime() {
		return InsuranceEndTime;
	}

	public void setInsuranceEndTime(long insuranceEndTime) {
		InsuranceEndTime = insuranceEndTime;
	}

	public String getLicenseplate() {
		return Licenseplate;
	}

	public void setLicenseplate(String licenseplate) {
		Licenseplate = licenseplate;
	}

	public int getViolate() {
		return Violate;
	}

	public void setViolate(int violate) {
		Violate = violate;
	}

}
