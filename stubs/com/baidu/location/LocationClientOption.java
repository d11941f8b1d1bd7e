/*
 * Stand-in for Baidu's location SDK (not served by Maven Central): the options of a
 * LocationClient. The stand-in client reads openGps (GPS is asked first when it is on).
 */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * Ignored here; Baidu's option sets the coordinate system of the fixes.
	 */
	public void setCoorType(String coorType) {
	}
}
