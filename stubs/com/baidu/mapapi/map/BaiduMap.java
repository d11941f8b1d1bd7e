/*
 * Stand-in for Baidu's map SDK (not served by Maven Central): the map controller of a MapView. No
 * map is rendered; it keeps what it would draw: whether the traffic layer is on and the data of
 * the "my location" layer. Camera changes are accepted and dropped.
 */
package com.baidu.mapapi.map;

public class BaiduMap {

	private boolean mTrafficEnabled;
	private MyLocationData mLocationData;

	BaiduMap() {
	}

	public void setMapStatus(MapStatusUpdate update) {
	}

	public void animateMapStatus(MapStatusUpdate update) {
	}

	public void setTrafficEnabled(boolean enabled) {
		mTrafficEnabled = enabled;
	}

	public boolean isTrafficEnabled() {
		return mTrafficEnabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationData(MyLocationData data) {
		mLocationData = data;
	}

	public MyLocationData getLocationData() {
		return mLocationData;
	}
}
