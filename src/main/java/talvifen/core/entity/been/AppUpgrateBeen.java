/*
 * Response wrapper extending BestBeen that holds a list of AppUpgrateData entries in its data
 * field.
 */
package talvifen.core.entity.been;

import java.util.List;

public class AppUpgrateBeen extends BestBeen {
	private List<AppUpgrateData> data;

	public List<AppUpgrateData> getData() {
		return data;
	}

	public void setData(List<AppUpgrateData> data) {
		this.data = data;
	}

}
