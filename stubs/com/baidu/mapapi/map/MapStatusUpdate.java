/*
 * Stand-in for Baidu's map SDK (not served by Maven Central): a change of the map's centre or
 * zoom level. The stand-in map draws nothing, so it holds nothing.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

	MapStatusUpdate() {
	}
}
