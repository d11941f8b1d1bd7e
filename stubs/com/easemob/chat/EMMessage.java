/*
 * Stand-in for the Easemob chat SDK (not served by Maven Central): a chat message, made by the
 * stand-in chat manager when the chat service delivers one; only text messages occur.
 */
package com.easemob.chat;

public class EMMessage {

	public enum ChatType {
		Chat, GroupChat
	}

	public enum Type {
		TXT
	}

	private final String msgId;
	private final ChatType chatType;
	private final Type type;
	private final String from;
	private final String to;
	private final String text;

	EMMessage(String msgId, ChatType chatType, Type type, String from, String to, String text) {
		this.msgId = msgId;
		this.chatType = chatType;
		this.type = type;
		this.from = from;
		this.to = to;
		this.text = text;
	}

	public String getMsgId() {
		return msgId;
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

	/**
	 * The text of a text message (the SDK keeps it in the message body).
	 */
	public String getText() {
		return text;
	}
}
