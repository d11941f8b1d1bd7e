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
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getStoreID() {
		return StoreID;
	}
	public void setStoreID(String storeID) {
		StoreID = storeID;
	}
	public String getStoreName() {
		return StoreName;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
}
