/*
 * Stand-in for the Easemob chat SDK (not served by Maven Central): the chat manager. There is no
 * chat server; the manager keeps what the SDK would keep on the device: the logged-in account, the
 * messages received, the unread count of each conversation and the connection listeners.
 * receiveTextMessage and connectionLost are the chat service's side: a run calls them where the
 * server would push a message or drop the connection. A received message is stored and counted
 * unread before the new-message broadcast (an ordered broadcast with the extras "msgid", "from" and
 * "type") is sent to the app, as the SDK does.
 */
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

	private static final String NEW_MESSAGE_ACTION = "easemob.newmsg";

	private static EMChatManager sInstance;

	private final Map<String, EMMessage> mMessages = new HashMap<String, EMMessage>();
	private final Map<String, Integer> mUnread = new HashMap<String, Integer>();
	private final List<EMConnectionListener> mConnectionListeners = new ArrayList<EMConnectionListener>();
	private String mCurrentUser;
	private int mSeq;

	public static synchronized EMChatManager getInstance() {
		if (sInstance == null) {
			sInstance = new EMChatManager();
		}
		return sInstance;
	}

	public String getNewMessageBroadcastAction() {
		return NEW_MESSAGE_ACTION;
	}

	/**
	 * The received message with this id, or null.
	 */
	public EMMessage getMessage(String msgId) {
		return mMessages.get(msgId);
	}

	/**
	 * Logs the account in (no password check: there is no server) and reports the connection.
	 */
	public void login(String username) {
		mCurrentUser = username;
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(mConnectionListeners)) {
			listener.onConnected();
		}
	}

	public void logout() {
		mCurrentUser = null;
		mMessages.clear();
		mUnread.clear();
	}

	public void addConnectionListener(EMConnectionListener listener) {
		mConnectionListeners.add(listener);
	}

	/**
	 * Unread messages of the conversation with this user.
	 */
	public int getUnreadMsgsCount(String username) {
		Integer count = mUnread.get(username);
		return count == null ? 0 : count;
	}

	public void markAllMessagesAsRead(String username) {
		mUnread.remove(username);
	}

	/**
	 * Chat service side: a text message from a user to the logged-in account. Returns the message, or
	 * null when no account is logged in (nothing is delivered then).
	 */
	public EMMessage receiveTextMessage(String from, String text) {
		if (mCurrentUser == null) {
			return null;
		}
		EMMessage message = new EMMessage("msg" + (++mSeq), EMMessage.ChatType.Chat, EMMessage.Type.TXT, from,
				mCurrentUser, text);
		mMessages.put(message.getMsgId(), message);
		mUnread.put(from, getUnreadMsgsCount(from) + 1);
		Context context = EMChat.getInstance().getAppContext();
		Intent intent = new Intent(NEW_MESSAGE_ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra("msgid", message.getMsgId());
		intent.putExtra("from", from);
		intent.putExtra("type", message.getType().ordinal());
		context.sendOrderedBroadcast(intent, null);
		return message;
	}

	/**
	 * Chat service side: the connection is dropped with this error (-1014: the account logged in on
	 * another device), reported to the connection listeners.
	 */
	public void connectionLost(int error) {
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(mConnectionListeners)) {
			listener.onDisconnected(error);
		}
	}
}
