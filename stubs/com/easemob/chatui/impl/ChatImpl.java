/*
 * Stand-in for the Easemob chat demo UI (not served by Maven Central): the app's facade over the
 * chat SDK, all static. There is no chat service: login reports the connection as made to the
 * connection listeners, no messages arrive (so nothing is unread), and startChat opens the
 * stand-in ChatActivity.
 */
package com.easemob.chatui.impl;

import android.app.Activity;
import android.content.Intent;

import com.easemob.EMConnectionListener;
import com.easemob.chatui.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatImpl {

	private static final List<EMConnectionListener> sConnectionListeners = new ArrayList<EMConnectionListener>();

	public static void login(String nick, String chatNo, String chatPassword) {
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(sConnectionListeners)) {
			listener.onConnected();
		}
	}

	public static void logout() {
	}

	public static void addConnectionListener(EMConnectionListener listener) {
		sConnectionListeners.add(listener);
	}

	public static int getUnreadMsgCountTotal(String user) {
		return 0;
	}

	public static void startChat(Activity activity, String user, String title) {
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("userId", user);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	/**
	 * No messages arrive, so there is nothing to notify about either way.
	 */
	public static void setNotificationSwitch(boolean on) {
	}
}
