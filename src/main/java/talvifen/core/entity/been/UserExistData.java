package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * User name of an existing account.
 */
public class UserExistData implements Serializable {

	/**
	 * Null when the reply leaves the name out; nothing else is returned.
	 */
	private String UserName;

	public String getUserName() {
		return UserName;
	}
}
