/*
 * Stand-in for Baidu's location SDK (not served by Maven Central): a location fix, built by the
 * stand-in LocationClient from what Android's LocationManager knows.
 */
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
