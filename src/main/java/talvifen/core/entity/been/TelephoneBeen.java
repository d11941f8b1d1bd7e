/*
 * Holds a list of TelephoneData records through a plain getter and setter, extending BestBeen.
 */
package talvifen.core.entity.been;

import java.util.List;

public class TelephoneBeen extends BestBeen{
	private List<TelephoneData> data;

	public List<TelephoneData> getData() {
		return data;
	}

	public void setData(List<TelephoneData> data) {
		this.data = data;
	}
}
