/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): the SDK's own UI observer of
 * route planning (progress dialogs); the stand-in shows none.
 */
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {

	public RoutePlanObserver(Activity activity, Object jumpToDownloadListener) {
	}
}
