package talvifen.core.entity.been;

import java.util.List;

/**
 * Response wrapper that holds the about-us entry.
 */
public class AboutUsBeen extends BestBeen {
	/**
	 * Named data so the reply's "data" array fills this list; the base class has no such field.
	 */
	private List<AboutUsData> data;

	/**
	 * Overrides BestBeen.getData, which returns null, so getDataCount counts this list.
	 */
	public List<AboutUsData> getData() {
		return data;
	}

}
