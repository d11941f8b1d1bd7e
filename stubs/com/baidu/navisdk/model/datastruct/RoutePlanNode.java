/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): a point of a route in scaled
 * integer coordinates, with its kind and name.
 */
package com.baidu.navisdk.model.datastruct;

public class RoutePlanNode {

	private final int mLatitudeE6;
	private final int mLongitudeE6;
	private final String mName;

	public RoutePlanNode(int latitudeE6, int longitudeE6, int from, String name, String description) {
		mLatitudeE6 = latitudeE6;
		mLongitudeE6 = longitudeE6;
		mName = name;
	}

	public int getLatitudeE6() {
		return mLatitudeE6;
	}

	public int getLongitudeE6() {
		return mLongitudeE6;
	}

	public String getName() {
		return mName;
	}
}
