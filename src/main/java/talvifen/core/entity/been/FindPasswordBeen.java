/*
 * Lazily created singleton wrapper whose setData stores a FindPasswordData list and assigns that
 * same list to CoreConfig.listFindPassword.
 */
package talvifen.core.entity.been;

import java.util.ArrayList;
import java.util.List;

public class FindPasswordBeen extends BestBeen
{
	static FindPasswordBeen findPassword;
	private List<FindPasswordData> data;

	public List<FindPasswordData> getData()
	{
		return data;
	}

	public void setData(List<FindPasswordData> data)
	{
		this.data = data;
		if (CoreConfig.listFindPassword == null)
		{
			CoreConfig.listFindPassword = new ArrayList<FindPasswordData>();
		}
		// This overwrites the empty list created just above, so the shared field ends up as data
		// itself, null included.
		CoreConfig.listFindPassword = data;
	}

	public static FindPasswordBeen getInstance()
	{
		if (findPassword == null)
		{
			findPassword = new FindPasswordBeen();
		}
		return findPassword;
	}

}
