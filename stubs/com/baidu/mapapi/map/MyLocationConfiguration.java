/*
 * Stand-in for Baidu's map SDK (not served by Maven Central): how the "my location" layer is
 * shown. The stand-in map draws nothing, so it holds nothing.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL
	}

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
	}
}
