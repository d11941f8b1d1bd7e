/*
 * Stand-in for the Easemob chat SDK (not served by Maven Central): the SDK entry point. There is
 * no chat service, so marking the app as initialised does nothing.
 */
package com.easemob.chat;

public class EMChat {

	private static EMChat sInstance;

	public static synchronized EMChat getInstance() {
		if (sInstance == null) {
			sInstance = new EMChat();
		}
		return sInstance;
	}

	public void setAppInited() {
	}
}
