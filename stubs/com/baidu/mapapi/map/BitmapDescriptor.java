/*
 * Stand-in for Baidu's map SDK (not served by Maven Central): an image for a map marker. The
 * stand-in map draws nothing, so it holds nothing.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
