package talvifen.core.net.http.info;

/**
 * One request field: contnet is the text sent, Encript asks for it to be sent as its MD5.
 */
public class HttpInfo {
	public String contnet;
	/**
	 * False by default, so the plain text is sent unless this is set.
	 */
	public boolean Encript;
}
