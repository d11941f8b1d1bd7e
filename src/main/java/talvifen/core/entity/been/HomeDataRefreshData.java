/*
 * Serializable record of three int counts matching the sample JSON keys below: cash coupons,
 * electronic coupons and points.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class HomeDataRefreshData implements Serializable {

	/**{"data":[{"Cashcoupon":1,"electronic":1,"Integral":1}], "code":0, "msg":"success"}
	 */
	
	private int Cashcoupon;//代金券
	/**
	 * Lowercase like its sample key, so its setter needs "this." to tell field from parameter.
	 */
	private int electronic;//电子券
	private int Integral;//积分
	public int getCashcoupon() {
		return Cashcoupon;
	}
	public void setCashcoupon(int cashcoupon) {
		Cashcoupon = cashcoupon;
	}
	public int getElectronic() {
		return electronic;
	}
	public void setElectronic(int electronic) {
		this.electronic = electronic;
	}
	public int getIntegral() {
		return Integral;
	}
	public void setIntegral(int integral) {
		Integral = integral;
	}
	
}
