/*
 * Wraps a list of UserLoginData records and mirrors each list given to setData into
 * CoreConfig.listUserLoginData. getInstance exposes one lazily created shared instance.
 */
package talvifen.core.entity.been;

import java.util.ArrayList;
import java.util.List;

public class UserLoginBeen extends BestBeen{
	static UserLoginBeen loginList;
	private List<UserLoginData> data;
	public List<UserLoginData> getData() {
		return data;
	}
	/**
	 * The argument reference itself is stored in both places, so a null argument leaves both null.
	 */
	public void setData(List<UserLoginData> data) {
		this.data = data;
		if(CoreConfig.listUserLoginData == null ){
			CoreConfig.listUserLoginData = new ArrayList<UserLoginData>();
		}
		CoreConfig.listUserLoginData = data;
	}
	public static UserLoginBeen getInstance() {
		if(loginList == null){
			loginList = new UserLoginBeen();
		}
		return loginList;
	}
}
