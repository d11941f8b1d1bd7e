/*
 * Stand-in for Baidu's map SDK (not served by Maven Central): builds marker images.
 */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor();
	}
}
