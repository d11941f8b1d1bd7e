/*
 * Profile reply holding scalar text fields plus a nested list of MyPersonalProfileAddressData
 * entries.
 */
package talvifen.core.entity.been;

import java.io.Serializable;
import java.util.List;

/**
 * Personal profile; Address holds the delivery addresses.
 */
public class MyPersonalProfileData implements Serializable {

	/**
	 * Null when the object is built without addresses, so check it before iterating.
	 */
	private List<MyPersonalProfileAddressData> Address;
	private String Alias;
	private String Birthday;
	private String CardNo;
	private String CorporationName;
	private String DSAddress;
	private String Grade;
	private String Mobile;
	private String Name;
	private String UserName;

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries changes this
	 * profile.
	 */
	public List<MyPersonalProfileAddressData> getAddress() {
		return Address;
	}
	public String getAlias() {
		return Alias;
	}
	/**
	 * Only Alias, Birthday and CorporationName have setters; identifiers such as CardNo, Mobile
	 * and UserName stay as received.
	 */
	public void setAlias(String alias) {
		Alias = alias;
	}
	public String getBirthday() {
		return Birthday;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	public String getCardNo() {
		return CardNo;
	}
	public String getCorporationName() {
		return CorporationName;
	}
	public void setCorporationName(String corporationName) {
		CorporationName = corporationName;
	}
	public String getDSAddress() {
		return DSAddress;
	}
	public String getGrade() {
		return Grade;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getName() {
		return Name;
	}
	public String getUserName() {
		return UserName;
	}
}
