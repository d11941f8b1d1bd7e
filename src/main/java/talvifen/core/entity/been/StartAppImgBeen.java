/*
 * Holds a list of StartAppImgData records through a plain getter and setter on top of BestBeen.
 */
package talvifen.core.entity.been;

import java.util.List;

public class StartAppImgBeen extends BestBeen{

	private List<StartAppImgData> data;

	public List<StartAppImgData> getData() {
		return data;
	}

	public void setData(List<StartAppImgData> data) {
		this.data = data;
	}
}
