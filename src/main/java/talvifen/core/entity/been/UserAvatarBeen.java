package talvifen.core.entity.been;

import java.util.List;

/**
 * Response wrapper that holds the address of the uploaded avatar.
 */
public class UserAvatarBeen extends BestBeen {
	/**
	 * Named data so the reply's "data" array fills it.
	 */
	private List<UserAvatarData> data;

	/**
	 * Overrides BestBeen.getData, so getDataCount sees this list.
	 */
	public List<UserAvatarData> getData() {
		return data;
	}

}
