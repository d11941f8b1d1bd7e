/*
 * Stand-in for Baidu's map SDK (not served by Maven Central): the map view, a plain View (it can
 * be declared in a layout) that holds a BaiduMap; nothing is rendered.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private final BaiduMap mMap = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return mMap;
	}

	public void showScaleControl(boolean show) {
	}

	/**
	 * Lifecycle calls do nothing here; Baidu's MapView needs them to pause and free its map.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
