package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * Extra object of the reminder reply; ExpireDate is "", "0" or epoch seconds as text.
 */
public class CarManagerReminndDataEx implements Serializable {

	/**
	 * Check for "" and "0" before parsing it as epoch seconds.
	 */
	private String ExpireDate;

	public String getExpireDate() {
		return ExpireDate;
	}
}
