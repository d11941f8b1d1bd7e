/*
 * Stand-in for Baidu's map SDK (not served by Maven Central): a latitude/longitude pair. The
 * stand-in map draws nothing, so it holds nothing.
 */
package com.baidu.mapapi.model;

public class LatLng {

	/**
	 * Discarded here; Baidu's LatLng keeps both values as fields.
	 */
	public LatLng(double latitude, double longitude) {
	}
}
