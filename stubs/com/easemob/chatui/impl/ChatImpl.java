/*
 * Stand-in for the Easemob chat demo UI (not served by Maven Central): the app's facade over the
 * chat SDK, all static, passed on to the stand-in EMChatManager (which keeps the logged-in account,
 * the messages, the unread counts and the connection listeners); startChat opens the stand-in
 * ChatActivity.
 */
package com.easemob.chatui.impl;

import android.app.Activity;
import android.content.Intent;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chatui.activity.ChatActivity;

public class ChatImpl {

	/**
	 * Logs in with the chat account; the nick name is only shown by the real chat UI.
	 */
	public static void login(String nick, String chatNo, String chatPassword) {
		EMChatManager.getInstance().login(chatNo);
	}

	public static void logout() {
		EMChatManager.getInstance().logout();
	}

	public static void addConnectionListener(EMConnectionListener listener) {
		EMChatManager.getInstance().addConnectionListener(listener);
	}

	/**
	 * Unread messages from this user.
	 */
	public static int getUnreadMsgCountTotal(String user) {
		return EMChatManager.getInstance().getUnreadMsgsCount(user);
	}

	public static void startChat(Activity activity, String user, String title) {
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("userId", user);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	/**
	 * Switches the SDK's own new-message notifications. The stand-in SDK shows none of its own (the
	 * app shows its own in MainActivity), so this changes nothing here.
	 */
	public static void setNotificationSwitch(boolean on) {
	}
}
