package talvifen.core.net.soket.impl;

import android.content.Context;

import talvifen.core.net.soket.entity.CityInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Legacy socket violation service (province -> cities). No socket address is ever configured
 * (Constants.UrlConfig.DEFAULT_SOCKET_IP is never assigned) and its reply format is not known, so
 * there is no city map: getCitys returns null, which the caller reports as a failed load.
 */
public class ViolationImpl {

	/**
	 * Always null, so callers must treat the result as a failed load.
	 */
	public static HashMap<String, ArrayList<CityInfo>> getCitys(Context context) {
		return null;
	}
}
