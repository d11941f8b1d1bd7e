/*
 * Stand-in for the Easemob chat SDK (not served by Maven Central): the chat manager. No chat
 * service delivers messages here, so the new-message broadcast is never sent and no message is
 * known.
 */
package com.easemob.chat;

public class EMChatManager {

	private static final String NEW_MESSAGE_ACTION = "easemob.newmsg";

	private static EMChatManager sInstance;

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
	 * The message with this id; null, as no message is ever received.
	 */
	public EMMessage getMessage(String msgId) {
		return null;
	}
}
