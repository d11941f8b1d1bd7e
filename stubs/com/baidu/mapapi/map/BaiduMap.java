/*
 * Stand-in for Baidu's map SDK (not served by Maven Central): the map controller of a MapView. No
 * map is rendered, so the traffic layer, the "my location" layer and camera changes are accepted
 * and dropped.
 */
package com.baidu.mapapi.map;

public class BaiduMap {

	BaiduMap() {
	}

	public void setMapStatus(MapStatusUpdate update) {
	}

	public void animateMapStatus(MapStatusUpdate update) {
	}

	public void setTrafficEnabled(boolean enabled) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationData(MyLocationData data) {
	}
}
