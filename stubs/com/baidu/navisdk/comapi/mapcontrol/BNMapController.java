/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): the controller of the
 * navigation map. No map is rendered, so the settings the app makes are accepted and dropped.
 */
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {

	private static BNMapController sInstance;

	public static synchronized BNMapController getInstance() {
		if (sInstance == null) {
			sInstance = new BNMapController();
		}
		return sInstance;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void setLevel(float level) {
	}

	public void setLayerMode(int mode) {
	}

	public void locateWithAnimation(int longitudeE5, int latitudeE5) {
	}

	public void resetCompassPosition(int x, int y, int mode) {
	}
}
