/*
 * Stand-in for Baidu's location SDK (not served by Maven Central): a location client that reports
 * what Android's LocationManager knows, i.e. the last known location of the GPS provider (when
 * the option opens GPS) or else of the network provider. Fixes are delivered to the registered
 * listeners on the main thread, once after start() and again on each requestLocation() while
 * started; when no provider knows a location nothing is delivered, as with no fix. Coordinates are
 * passed on as they are (no conversion to Baidu's coordinate systems).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;

	public LocationClient(Context context) {
		mContext = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		mStarted = true;
		deliver();
	}

	public void stop() {
		mStarted = false;
	}

	/**
	 * Returns 0 when the request was accepted, 6 when the client is not started.
	 */
	public int requestLocation() {
		if (!mStarted) {
			return 6;
		}
		deliver();
		return 0;
	}

	private void deliver() {
		final Location location = lastKnownLocation();
		if (location == null) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!mStarted) {
					return;
				}
				BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude());
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
					listener.onReceiveLocation(bdLocation);
				}
			}
		});
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		if (mOption.openGps) {
			location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		if (location == null) {
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}
}
