/*
 * Wraps a list of MyFourSData records. getInstance builds one shared instance on first use and
 * returns that same object afterwards.
 */
package talvifen.core.entity.been;

import java.util.List;

public class MyFourSBeen extends BestBeen {

	static MyFourSBeen myFourSList;
	private List<MyFourSData> data;

	public List<MyFourSData> getData() {
		return data;
	}

	public void setData(List<MyFourSData> data) {
		this.data = data;
	}

	public static MyFourSBeen getInstance() {
		if (myFourSList == null) {
			myFourSList = new MyFourSBeen();
		}
		return myFourSList;
	}
}
