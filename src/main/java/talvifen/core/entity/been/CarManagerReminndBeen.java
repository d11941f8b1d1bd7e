/*
 * Response wrapper extending BestBeen that carries two things: a list of CarManagerReminndData in
 * data and a single CarManagerReminndDataEx object in dataEx, each with its own getter and setter.
 */
package talvifen.core.entity.been;

import java.util.List;

public class CarManagerReminndBeen extends BestBeen {
	private List<CarManagerReminndData> data;
	public CarManagerReminndDataEx getDataEx() {
		return dataEx;
	}

	public void setDataEx(CarManagerReminndDataEx dataEx) {
		this.dataEx = dataEx;
	}

	private CarManagerReminndDataEx dataEx ;
	public List<CarManagerReminndData> getData() {
		return data;
	}

	public void setData(List<CarManagerReminndData> data) {
		this.data = data;
	}

}
