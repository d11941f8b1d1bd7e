/*
 * Wraps a list of ViolationQueryResultsData records and publishes every list set on it to
 * CoreConfig.listViolationQueryResults. getInstance returns one lazily created shared instance.
 */
package talvifen.core.entity.been;

import java.util.ArrayList;
import java.util.List;

public class ViolationQueryResultsBeen extends BestBeen{

	static ViolationQueryResultsBeen violationQueryResults;
	private List<ViolationQueryResultsData> data;
	
	public List<ViolationQueryResultsData> getData() {
		return data;
	}
	/**
	 * After the call, CoreConfig.listViolationQueryResults is the argument itself, null included,
	 * so changes made through either reference are visible through the other.
	 */
	public void setData(List<ViolationQueryResultsData> data) {
		this.data = data;
		if(CoreConfig.listViolationQueryResults == null){
			CoreConfig.listViolationQueryResults = new ArrayList<ViolationQueryResultsData>();
		}
		CoreConfig.listViolationQueryResults = data;
	}
	public static ViolationQueryResultsBeen getInstance() {
		if(violationQueryResults == null) {
			violationQueryResults = new ViolationQueryResultsBeen();
		}
		return violationQueryResults;
	}
}
