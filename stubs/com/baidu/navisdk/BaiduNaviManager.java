/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): starts the (stand-in)
 * navigation engine and creates its map view. The key check is Baidu's licence check and there is
 * no key server here, so it always refuses (a non-zero status); the engine still starts. Both are
 * reported on the main thread, as the real SDK reports them asynchronously.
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
				authListener.onAuthResult(-1, "no key server");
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
