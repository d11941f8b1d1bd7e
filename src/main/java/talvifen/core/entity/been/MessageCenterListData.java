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
	public void setID(String iD) {
		ID = iD;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getKind() {
		return Kind;
	}
	public void setKind(String kind) {
		Kind = kind;
	}
}
