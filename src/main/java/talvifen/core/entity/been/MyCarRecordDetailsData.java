/*
 * Serializable record of one vehicle's details: plate, engine, frame and name, plus several dates.
 * Every field is a string with a plain getter and setter.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class MyCarRecordDetailsData implements Serializable {

	/**
	 * Dates are kept as strings exactly as received. No parsing or format check happens in this
	 * class, so callers must cope with whatever format arrives.
	 */
	private String AuditingExpire;
	private String BuyingDate;
	private String CreateTime;
	private String Engine;
	private String Frame;
	private String Licenseplate;
	private String Name;
	private String warrantyDate;
	private String ExtendedDate;

	public String getAuditingExpire() {
		return AuditingExpire;
	}

	public void setAuditingExpire(String auditingExpire) {
		AuditingExpire = auditingExpire;
	}

	public String getBuyingDate() {
		return BuyingDate;
	}

	public void setBuyingDate(String buyingDate) {
		BuyingDate = buyingDate;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getEngine() {
		return Engine;
	}

	public void setEngine(String engine) {
		Engine = engine;
	}

	public String getFrame() {
		return Frame;
	}

	public void setFrame(String frame) {
		Frame = frame;
	}

	public String getLicenseplate() {
		return Licenseplate;
	}

	public void setLicenseplate(String licenseplate) {
		Licenseplate = licenseplate;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * Accessor names differ from the field: getArrantyDate and setArrantyDate read and write
	 * warrantyDate. A rename on either side must keep the pair in step with the field.
	 */
	public String getArrantyDate() {
		return warrantyDate;
	}

	public void setArrantyDate(String arrantyDate) {
		warrantyDate = arrantyDate;
	}
	
	public String getExtendedDate() {
		return ExtendedDate;
	}

	public void setExtendedDate(String extendedDate) {
		ExtendedDate = extendedDate;
	}
}
