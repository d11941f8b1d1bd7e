/*
 * Response wrapper extending BestBeen that holds a list of FourSShopListData in its data field.
 */
package talvifen.core.entity.been;

import java.util.List;

public class FourSShopListBeen extends BestBeen {
	private List<FourSShopListData> data;

	public List<FourSShopListData> getData() {
		return data;
	}

	public void setData(List<FourSShopListData> data) {
		this.data = data;
	}

}
