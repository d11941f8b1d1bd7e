/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): the route planner. There is
 * no routing engine: a request with a start and an end point "plans" the route as those two
 * points. On the main thread it reports onRoutePlanStart, publishes a RoutePlanModel with the
 * first and last point in NaviDataEngine under "RoutePlanModel", then reports onRoutePlanSuccess
 * to the observer set at that time. A point at 0,0 has no position (a location fix that failed
 * comes as that), so a route with such a start or end is refused.
 */
package com.baidu.navisdk.comapi.routeplan;

import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

import java.util.ArrayList;

public class BNRoutePlaner {

	private static BNRoutePlaner sInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private IRouteResultObserver mRouteResultObserver;
	private int mCalcMode;

	public static synchronized BNRoutePlaner getInstance() {
		if (sInstance == null) {
			sInstance = new BNRoutePlaner();
		}
		return sInstance;
	}

	public void setObserver(RoutePlanObserver observer) {
	}

	public void setCalcMode(int calcMode) {
		mCalcMode = calcMode;
	}

	public int getCalcMode() {
		return mCalcMode;
	}

	public void setRouteResultObserver(IRouteResultObserver observer) {
		mRouteResultObserver = observer;
	}

	/**
	 * Returns false, and plans nothing, when fewer than two points are given or the start or the end
	 * has no position.
	 */
	public boolean setPointsToCalcRoute(ArrayList<RoutePlanNode> nodes, int netMode) {
		if (nodes == null || nodes.size() < 2 || !hasPosition(nodes.get(0)) || !hasPosition(nodes.get(nodes.size() - 1))) {
			return false;
		}
		final RoutePlanModel model = new RoutePlanModel(nodes.get(0), nodes.get(nodes.size() - 1));
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mRouteResultObserver != null) {
					mRouteResultObserver.onRoutePlanStart();
				}
				NaviDataEngine.getInstance().putModel("RoutePlanModel", model);
				if (mRouteResultObserver != null) {
					mRouteResultObserver.onRoutePlanSuccess();
				}
			}
		});
		return true;
	}

	private static boolean hasPosition(RoutePlanNode node) {
		return node.getLatitudeE6() != 0 || node.getLongitudeE6() != 0;
	}
}
