/*
 * Read-only message row; Mode4Data.getMessageCenter copies its four fields into a
 * MessageCenterMode stored as unread under a terminal.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * One message of the message center.
 */
public class MessageCenterListData implements Serializable {

	private String ID;
	private String Content;
	private String CreateTime;
	private String Kind;

	public String getID() {
		return ID;
	}
	public String getContent() {
		return Content;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getKind() {
		return Kind;
	}
}
