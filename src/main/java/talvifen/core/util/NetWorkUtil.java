/*
 * Answers connectivity questions from the system ConnectivityManager; each check looks up either
 * one network type or the active network, and treats a missing entry as not connected.
 */
package talvifen.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state read from ConnectivityManager.
 */
public class NetWorkUtil {

	private static NetworkInfo getNetworkInfo(Context context, int type) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when the device has no network of that type, which is why each caller
		// checks for null.
		return cm.getNetworkInfo(type);
	}

	/***
	 * 移动数据是否已连接可用
	 */
	public static boolean isMobileDataEnable(Context context) {
		NetworkInfo info = getNetworkInfo(context, ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnected();
	}

	/***
	 * wifi是否已连接，能传输数据
	 */
	public static boolean isWifiDataEnable(Context context) {
		NetworkInfo info = getNetworkInfo(context, ConnectivityManager.TYPE_WIFI);
		// Unlike isWiFiActive, this is true only once the link is fully connected, not while it is
		// still connecting.
		return info != null && info.isConnected();
	}

	/***
	 * wifi是否正在连接或已连接
	 */
	public static boolean isWiFiActive(Context context) {
		NetworkInfo info = getNetworkInfo(context, ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnectedOrConnecting();
	}

	/***
	 * 打开或关闭移动数据（需要系统权限）
	 */
	public static void setMobileDataEnabled(Context context, boolean enabled) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without the privileged permission the system throws SecurityException, which is not
		// caught here and reaches the caller.
		tm.setDataEnabled(enabled);
	}

	/***
	 * 当前网络是否漫游，没有网络时为false
	 */
	public static boolean isNetworkRoaming(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Looks at the active network, whatever its type, rather than at one specific type.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isRoaming();
	}
}
