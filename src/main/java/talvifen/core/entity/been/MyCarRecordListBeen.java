/*
 * Wraps a list of MyCarRecordListData records and mirrors each list passed to setData into
 * CoreConfig.listMyCarRecord. getInstance gives one lazily created shared instance.
 */
package talvifen.core.entity.been;

import java.util.ArrayList;
import java.util.List;

public class MyCarRecordListBeen extends BestBeen {

	static MyCarRecordListBeen myCarRecordList;
	private List<MyCarRecordListData> data;

	public List<MyCarRecordListData> getData() {
		return data;
	}

	/**
	 * After this runs, data and CoreConfig.listMyCarRecord hold the same list reference. A null
	 * argument leaves both null.
	 */
	public void setData(List<MyCarRecordListData> data) {
		this.data = data;
		if (CoreConfig.listMyCarRecord == null) {
			CoreConfig.listMyCarRecord = new ArrayList<MyCarRecordListData>();
		}
		CoreConfig.listMyCarRecord = data;
	}

	public static MyCarRecordListBeen getInstance() {
		if (myCarRecordList == null) {
			myCarRecordList = new MyCarRecordListBeen();
		}
		return myCarRecordList;
	}

}
