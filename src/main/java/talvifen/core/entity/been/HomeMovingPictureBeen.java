/*
 * Lazily created singleton wrapper extending BestBeen that holds a list of HomeMovingPictureData;
 * setData only stores it, and getInstance creates the single instance on the first call.
 */
package talvifen.core.entity.been;

import java.util.List;

public class HomeMovingPictureBeen extends BestBeen
{
	static HomeMovingPictureBeen homeMovingPictureList;
	private List<HomeMovingPictureData> data;

	public List<HomeMovingPictureData> getData()
	{
		return data;
	}

	public void setData(List<HomeMovingPictureData> data)
	{
		this.data = data;
	}


	public static HomeMovingPictureBeen getInstance()
	{
		if (homeMovingPictureList == null)
		{
			homeMovingPictureList = new HomeMovingPictureBeen();
		}
		return homeMovingPictureList;
	}
}
