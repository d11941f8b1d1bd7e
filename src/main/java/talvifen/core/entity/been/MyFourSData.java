/*
 * Read-only shop profile with no setters; the coordinates are text and must be parsed before the
 * shop is placed on a map.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * The user's own 4S shop.
 */
public class MyFourSData implements Serializable {

	private String Address;
	private String Introduction;
	private String Latitude;
	private String Longitude;
	private String Name;
	/**
	 * An address to fetch, not image data.
	 */
	private String PhotoUrl;
	private String Telephone;

	public String getAddress() {
		return Address;
	}
	public String getIntroduction() {
		return Introduction;
	}
	public String getLatitude() {
		return Latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public String getName() {
		return Name;
	}
	public String getPhotoUrl() {
		return PhotoUrl;
	}
	public String getTelephone() {
		return Telephone;
	}
}
