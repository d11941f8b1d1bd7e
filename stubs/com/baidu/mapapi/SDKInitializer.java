/*
 * Stand-in for Baidu's map SDK (not served by Maven Central): SDK initialisation. The stand-in
 * map needs none, so this does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
