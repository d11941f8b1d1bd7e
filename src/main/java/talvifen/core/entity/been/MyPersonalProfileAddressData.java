/*
 * Editable delivery address: the contact fields have setters, so a form can write changes back
 * into the same object.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * One delivery address; IsDefault "1" marks the default one.
 */
public class MyPersonalProfileAddressData implements Serializable {

	private String Address;
	private String City;
	/**
	 * ID and IsDefault have no setters, so editing an address keeps which record it is and whether
	 * it is the default.
	 */
	private String ID;
	/**
	 * Text flag; compare with "1".equals(...) rather than parsing, which also copes with null.
	 */
	private String IsDefault;
	private String Linkman;
	private String PostCode;
	private String Telephone;

	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getID() {
		return ID;
	}
	public String getIsDefault() {
		return IsDefault;
	}
	public String getLinkman() {
		return Linkman;
	}
	public void setLinkman(String linkman) {
		Linkman = linkman;
	}
	public String getPostCode() {
		return PostCode;
	}
	public void setPostCode(String postCode) {
		PostCode = postCode;
	}
	public String getTelephone() {
		return Telephone;
	}
	public void setTelephone(String telephone) {
		Telephone = telephone;
	}
}
