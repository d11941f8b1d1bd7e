/*
 * Row model for the shop picker: display name, display distance text, an int distance for sorting,
 * and the FourSShopListData record the row was built from.
 */
package talvifen.toyota.ui.info;

import talvifen.core.entity.been.FourSShopListData;

/**
 * 注册时选择的4S店（店名、与当前位置的距离）
 */
public class ShopNameInfo {

	private String name;
	/** 显示的距离文本 */
	private String distance;
	/** 排序用的距离（百分之一千米），没有距离时为 Integer.MAX_VALUE */
	private int distanceNum;
	/**
	 * Kept with the display fields so that a chosen row still carries the full shop record.
	 */
	private FourSShopListData fourSShopListData;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getDistanceNum() {
		return distanceNum;
	}

	public void setDistanceNum(int distanceNum) {
		this.distanceNum = distanceNum;
	}

	public FourSShopListData getFourSShopListData() {
		return fourSShopListData;
	}

	public void setFourSShopListData(FourSShopListData fourSShopListData) {
		this.fourSShopListData = fourSShopListData;
	}
}
