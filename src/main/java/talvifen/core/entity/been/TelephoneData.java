package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * One phone number with its code (C005 about us, C010 4S shop, C015 emergency).
 */
public class TelephoneData implements Serializable {

	/**
	 * Look a number up by its code, e.g. C015 for emergency.
	 */
	private String Code;
	private String Telephone;

	public String getCode() {
		return Code;
	}
	public String getTelephone() {
		return Telephone;
	}
}
