/*
 * Stand-in for Baidu push's PushSettings (the Baidu push SDK is not available): there is no push
 * service here, so switching its debug log on does nothing.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {

	public static void enableDebugMode(Context context, boolean debugEnabled) {
	}
}
