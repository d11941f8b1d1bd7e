/*
 * Stand-in for Baidu's location SDK (not served by Maven Central): the callback that receives a
 * location fix from LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
