/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): the callbacks of a route
 * calculation.
 */
package com.baidu.navisdk.comapi.routeplan;

public interface IRouteResultObserver {

	void onRoutePlanYawingSuccess();

	void onRoutePlanYawingFail();

	void onRoutePlanSuccess();

	void onRoutePlanStart();

	void onRoutePlanFail();

	void onRoutePlanCanceled();
}
