/*
 * Wraps a list of MessageCenterListData records. getInstance hands out one shared instance,
 * created on the first call and returned by every later call.
 */
package talvifen.core.entity.been;

import java.util.List;

public class MessageCenterListBeen extends BestBeen{
	static MessageCenterListBeen messageCenterList;
	private List<MessageCenterListData> data;
	public List<MessageCenterListData> getData() {
		return data;
	}
	public void setData(List<MessageCenterListData> data, String isAdd) {
		this.data = data;
	}
	
	public static MessageCenterListBeen getInstance() {
		if(messageCenterList == null) {
			messageCenterList = new MessageCenterListBeen();
		}
		return messageCenterList;
	}
}
