/*
 * Response wrapper extending BestBeen that holds a list of HotTelephoneData in its data field.
 */
package talvifen.core.entity.been;

import java.util.List;

public class HotTelephoneBeen extends BestBeen {
	private List<HotTelephoneData> data;

	public List<HotTelephoneData> getData() {
		return data;
	}

	public void setData(List<HotTelephoneData> data) {
		this.data = data;
	}

}
