package talvifen.core.util;

import android.content.Context;

import talvifen.core.net.http.CustomHttpURLConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Static wrappers over CustomHttpURLConnection and NetWorkUtil. The network-state checks return
 * false on any exception.
 */
public class HttpUtils {
	/**
	 * @param strUrl http访问服务的url地址
	 * @param data 请求的bytes字符串
	 * @return 网络访问得到的结果字符串
	 * @throws IOException
	 * @throws Exception
	 * @throws TimeoutException
	 */
	public static String postByHttpURLConnectionString(final String strUrl, final byte[] data) throws IOException, Exception, TimeoutException {
		return CustomHttpURLConnection.sendRequestbyHttpURLConnectionString(strUrl, data);
	}

	/**
	 * @param strUrl http访问服务的url地址
	 * @param data 请求的bytes字符串
	 * @return 网络访问得到的结果内容ByteArrayOutputStream
	 * @throws IOException
	 * @throws Exception
	 * @throws TimeoutException
	 */
	public static ByteArrayOutputStream postByHttpURLConnection(final String strUrl, final byte[] data) throws IOException, Exception, TimeoutException {
		return CustomHttpURLConnection.sendRequestbyHttpURLConnection(strUrl, data);
	}
	
	/***
	 * 当前移动数据是否是开启状态
	 * @return： true：开启   false：关闭
	 */
	public static boolean isMobileDataEnable(Context context) {
		boolean isMobileDataEnable = false;
		// An exception is treated as data being off, so false can mean either state or an error.
		try {
			isMobileDataEnable = NetWorkUtil.isMobileDataEnable(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isMobileDataEnable;
	}
		
	/***
	 * 当前wifi是否处于工作状态
	 * @return： true：可用   false：不可用
	 */
	public static boolean isWifiDataEnable(Context context) {
		boolean isWifiDataEnable = false;
		try {
			isWifiDataEnable = NetWorkUtil.isWifiDataEnable(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isWifiDataEnable;
	}
		
	/***
	 * wifi是否处于可用状态或已连接状态
	 * @return： true：可用   false：不可用
	 */
	public static boolean isWifiActive(Context context) {
		boolean isWifiActive = false;
		try {
			isWifiActive = NetWorkUtil.isWiFiActive(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isWifiActive;
	}
		
	/***
	 * 设置移动数据是否可用
	 * @param context：应用的环境
	 * @param enabled：为true表示设置移动数据可用
	 */
	public static void setMobileDataEnable(Context context, boolean enabled) {
		// Errors are only printed; the caller cannot tell whether the change took effect.
		try {
			NetWorkUtil.setMobileDataEnabled(context, enabled);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/***
	 * 网络是否处于漫游状态
	 * @param context
	 * @return
	 */
	public static boolean isNetWorkRoaming(Context context) {
		
		// Unlike the other checks, this one has no try block, so exceptions reach the caller.
		return NetWorkUtil.isNetworkRoaming(context);
	}
}
