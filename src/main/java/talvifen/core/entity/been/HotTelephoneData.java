/*
 * Serializable record holding a fax number and a telephone number as strings, each with a plain
 * getter and setter.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class HotTelephoneData implements Serializable {

	private String Fax;
	private String Telephone;

	public String getFax() {
		return Fax;
	}

	public void setFax(String fax) {
		Fax = fax;
	}

	public String getTelephone() {
		return Telephone;
	}

	public void setTelephone(String telephone) {
		Telephone = telephone;
	}

}
