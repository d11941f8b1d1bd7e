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
	public void setIsOnline(int isOnline) {
		IsOnline = isOnline;
	}
	public String getMessageId() {
		return MessageId;
	}
	public void setMessageId(String messageId) {
		MessageId = messageId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
}
