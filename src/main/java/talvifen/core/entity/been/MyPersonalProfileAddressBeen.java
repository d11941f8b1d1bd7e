/*
 * Holds a list of MyPersonalProfileAddressData records through a plain getter and setter, with no
 * shared instance.
 */
package talvifen.core.entity.been;

import java.util.List;

public class MyPersonalProfileAddressBeen extends BestBeen{

	private List<MyPersonalProfileAddressData> data;

	public List<MyPersonalProfileAddressData> getData() {
		return data;
	}

	public void setData(List<MyPersonalProfileAddressData> data) {
		this.data = data;
	}
}
