/*
 * Read-only shop row; the coordinates stay as text, so map code must parse them, e.g. with
 * Double.parseDouble, before use.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * One 4S shop; Longitude/Latitude are decimal text.
 */
public class FourSShopListData implements Serializable {

	private String Latitude;
	private String Longitude;
	private String StoreID;
	private String StoreName;

	public String getLatitude() {
		return Latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public String getStoreID() {
		return StoreID;
	}
	public String getStoreName() {
		return StoreName;
	}
}
