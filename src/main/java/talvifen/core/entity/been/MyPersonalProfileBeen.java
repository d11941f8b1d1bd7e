/*
 * Wraps a list of MyPersonalProfileData records and publishes each list set on it to
 * CoreConfig.listMyPersonalProfile. getInstance returns a single shared instance built on the
 * first call.
 */
package talvifen.core.entity.been;

import java.util.ArrayList;
import java.util.List;

public class MyPersonalProfileBeen extends BestBeen {
	
	static MyPersonalProfileBeen myPersonalProfileDataList;
	private List<MyPersonalProfileData> data;

	public List<MyPersonalProfileData> getData() {
		return data;
	}

	/**
	 * The static field receives the argument itself, not a copy, and a null argument passes
	 * straight through.
	 */
	public void setData(List<MyPersonalProfileData> data) {
		this.data = data;
		if(CoreConfig.listMyPersonalProfile == null){
			CoreConfig.listMyPersonalProfile = new ArrayList<MyPersonalProfileData>();
		}
		CoreConfig.listMyPersonalProfile = data;
	}

	public static MyPersonalProfileBeen getInstance() {
		if(myPersonalProfileDataList == null) {
			myPersonalProfileDataList = new MyPersonalProfileBeen();
		}
		return myPersonalProfileDataList;
	}
}
