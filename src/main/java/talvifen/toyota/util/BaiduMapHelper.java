package talvifen.toyota.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度地图帮助类
 */
public class BaiduMapHelper {

	/** 地球平均半径（千米） */
	private static final double EARTH_RADIUS = 6371.0;

	/**
	 * 两点间的球面距离（千米，haversine 公式）
	 */
	public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double dLat = radLat2 - radLat1;
		double dLng = Math.toRadians(lng2) - Math.toRadians(lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
	}

	/**
	 * 创建定位客户端：打开GPS，bd09ll 坐标，注册监听并开始定位；之后只需 requestLocation()/stop()
	 */
	public static LocationClient initLocClient(Context context, BDLocationListener listener) {
		LocationClient client = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		client.setLocOption(option);
		client.registerLocationListener(listener);
		client.start();
		return client;
	}
}
