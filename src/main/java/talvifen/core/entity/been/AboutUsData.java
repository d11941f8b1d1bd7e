package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * About-us entry: the dealer's telephone and its web address (host without scheme).
 */
public class AboutUsData implements Serializable {

	private String Telephone;
	/**
	 * Host only, so a scheme must be prefixed before this is opened as a URL.
	 */
	private String URL;

	public String getTelephone() {
		return Telephone;
	}
	public String getURL() {
		return URL;
	}
}
