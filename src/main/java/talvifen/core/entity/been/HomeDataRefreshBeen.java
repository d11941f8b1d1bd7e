/*
 * Response wrapper extending BestBeen whose data field holds the HomeDataRefreshData list, with a
 * plain getter and setter.
 */
package talvifen.core.entity.been;

import java.util.List;

public class HomeDataRefreshBeen extends BestBeen {
	private List<HomeDataRefreshData> data;

	public List<HomeDataRefreshData> getData() {
		return data;
	}

	public void setData(List<HomeDataRefreshData> data) {
		this.data = data;
	}

}
