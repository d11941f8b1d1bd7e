/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): a map point in scaled integer
 * coordinates (longitude, latitude).
 */
package com.baidu.nplatform.comapi.basestruct;

public class GeoPoint {

	public GeoPoint(int longitudeE6, int latitudeE6) {
	}
}
