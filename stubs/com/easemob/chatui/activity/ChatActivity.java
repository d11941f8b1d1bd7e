/*
 * Stand-in for the Easemob chat demo UI (not served by Maven Central): the chat screen with one
 * user, opened by ChatImpl.startChat with the extras "userId" and "title". It shows only its title;
 * opening it marks the conversation read. activityInstance is the open chat screen, or null.
 */
package com.easemob.chatui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.easemob.chat.EMChatManager;

public class ChatActivity extends Activity {

	public static ChatActivity activityInstance;

	private String toChatUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityInstance = this;
		toChatUsername = getIntent().getStringExtra("userId");
		setTitle(getIntent().getStringExtra("title"));
		EMChatManager.getInstance().markAllMessagesAsRead(toChatUsername);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityInstance == this) {
			activityInstance = null;
		}
	}

	public String getToChatUsername() {
		return toChatUsername;
	}
}
