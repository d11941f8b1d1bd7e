/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): holds the callback interface
 * of the navigation engine's start-up.
 */
package com.baidu.navisdk;

public class BNaviEngineManager {

	public interface NaviEngineInitListener {

		void engineInitStart();

		void engineInitSuccess();

		void engineInitFail();
	}
}
