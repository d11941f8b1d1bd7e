/*
 * Wraps a list of MyCarRecordDetailsData records on top of BestBeen. getInstance creates one
 * shared instance on its first call, so callers going through it read and write the same list.
 */
package talvifen.core.entity.been;

import java.util.List;

public class MyCarRecordDetailsBeen extends BestBeen {

	static MyCarRecordDetailsBeen myCarRecordDetails;
	private List<MyCarRecordDetailsData> data;

	public List<MyCarRecordDetailsData> getData() {
		return data;
	}

	public void setData(List<MyCarRecordDetailsData> data) {
		this.data = data;
	}

	public static MyCarRecordDetailsBeen getInstance() {
		if (myCarRecordDetails == null) {
			myCarRecordDetails = new MyCarRecordDetailsBeen();
		}
		return myCarRecordDetails;
	}
}
