/*
 * Stand-in for the Easemob chat SDK (not served by Maven Central): a chat message. No chat service
 * delivers messages here, so none is ever created.
 */
package com.easemob.chat;

public class EMMessage {

	public enum ChatType {
		Chat, GroupChat
	}

	public enum Type {
		TXT
	}

	private ChatType chatType;
	private Type type;
	private String from;
	private String to;

	EMMessage() {
	}

	public ChatType getChatType() {
		return chatType;
	}

	public Type getType() {
		return type;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}
}
