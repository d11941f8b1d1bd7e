/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): starts the (stand-in)
 * navigation engine and creates its map view. There is no engine to load and no key to check
 * against Baidu's servers, so start-up and the key check report success, on the main thread, as
 * the real SDK reports them asynchronously.
 */
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BaiduNaviManager {

	private static BaiduNaviManager sInstance;

	public static synchronized BaiduNaviManager getInstance() {
		if (sInstance == null) {
			sInstance = new BaiduNaviManager();
		}
		return sInstance;
	}

	public void initEngine(Activity activity, String sdcardDir, final BNaviEngineManager.NaviEngineInitListener listener,
			final LBSAuthManagerListener authListener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				authListener.onAuthResult(0, "");
				listener.engineInitStart();
				listener.engineInitSuccess();
			}
		});
	}

	public MapGLSurfaceView createNMapView(Activity activity) {
		return new MapGLSurfaceView(activity);
	}

	public void destroyNMapView() {
	}
}
