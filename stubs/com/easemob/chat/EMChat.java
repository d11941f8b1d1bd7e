/*
 * Stand-in for the Easemob chat SDK (not served by Maven Central): the SDK entry point. It keeps
 * the application context given at init, through which the stand-in chat manager sends the
 * new-message broadcast; marking the app as initialised does nothing.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {

	private static EMChat sInstance;

	private Context mContext;

	public static synchronized EMChat getInstance() {
		if (sInstance == null) {
			sInstance = new EMChat();
		}
		return sInstance;
	}

	public void init(Context context) {
		mContext = context.getApplicationContext();
	}

	Context getAppContext() {
		return mContext;
	}

	public void setAppInited() {
	}
}
