/*
 * Lazily created singleton wrapper extending BestBeen that holds a list of ChatServiceListData;
 * getInstance returns the one shared instance, creating it on the first call.
 */
package talvifen.core.entity.been;

import java.util.List;

public class ChatServiceListBeen extends BestBeen {
	static ChatServiceListBeen chatServiceList;
	private List<ChatServiceListData> data;

	public List<ChatServiceListData> getData() {
		return data;
	}

	public void setData(List<ChatServiceListData> data) {
		this.data = data;
	}

	public static ChatServiceListBeen getInstance() {
		if (chatServiceList == null) {
			chatServiceList = new ChatServiceListBeen();
		}
		return chatServiceList;
	}
}
