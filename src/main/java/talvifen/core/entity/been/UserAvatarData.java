package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * Address of the uploaded avatar.
 */
public class UserAvatarData implements Serializable {

	private String Url;

	/**
	 * Null when the reply leaves Url out.
	 */
	public String getUrl() {
		return Url;
	}
}
