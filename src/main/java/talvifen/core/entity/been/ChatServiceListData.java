/*
 * Read-only chat account row; IsOnline is an int, so callers test it against 0 rather than parsing
 * text.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * One chat service account; IsOnline 0 means offline.
 */
public class ChatServiceListData implements Serializable {

	private int IsOnline;
	private String MessageId;
	private String Name;

	public int getIsOnline() {
		return IsOnline;
	}
	public String getMessageId() {
		return MessageId;
	}
	public String getName() {
		return Name;
	}
}
