/*
 * Holds one page of MainActivityData records alongside a total page count, extending BestBeen.
 * Both values are set independently through plain setters.
 */
package talvifen.core.entity.been;

import java.util.List;

public class MainActivityBeen extends BestBeen{
	private List<MainActivityData> data;
	private int TotalPage;

	public List<MainActivityData> getData() {
		return data;
	}

	public void setData(List<MainActivityData> data) {
		this.data = data;
	}
	
	public int getTotalPage() {
		return TotalPage;
	}

	public void setTotalPage(int totalPage) {
		TotalPage = totalPage;
	}
}
