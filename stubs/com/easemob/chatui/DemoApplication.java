/*
 * Stand-in for the Easemob chat demo UI (not served by Maven Central): the demo's Application,
 * which the app's Application extends; here it extends the app's core CoreApplication. It
 * initialises the chat SDK with itself. getInstance() is the running instance (null before
 * onCreate).
 */
package com.easemob.chatui;

import com.easemob.chat.EMChat;
import com.easemob.chatui.impl.ChatImpl;

import talvifen.core.app.CoreApplication;

public class DemoApplication extends CoreApplication {

	private static DemoApplication sInstance;

	public static DemoApplication getInstance() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		EMChat.getInstance().init(this);
	}

	/**
	 * Logs out of chat; the callback (EMCallBack in the real SDK) is not used.
	 */
	public void logout(Object callback) {
		ChatImpl.logout();
	}
}
