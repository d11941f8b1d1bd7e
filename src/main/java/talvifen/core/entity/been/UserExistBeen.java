/*
 * Holds a list of UserExistData records through a plain getter and setter, extending BestBeen.
 */
package talvifen.core.entity.been;

import java.util.List;

public class UserExistBeen extends BestBeen{

	private List<UserExistData> data;

	public List<UserExistData> getData() {
		return data;
	}

	public void setData(List<UserExistData> data) {
		this.data = data;
	}
}
