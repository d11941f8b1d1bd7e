/*
 * Base class for protocol requests. A subclass supplies a sub-function number, a Gson target type
 * and the parameter values, and this class packs them, with fixed main function 17, into a binary
 * packet. The same packet, read as a String, is the key into HttpCacheDao. That lets the cached
 * JSON for identical parameters come back at once while the packet is posted on a pool thread. The
 * reply is parsed into a BestBeen, reported through onSuccess or onFailed with the shared result,
 * and cached only when its state is 0.
 */
package talvifen.core.entity.dao;

import android.content.Context;

import talvifen.core.app.CoreApplication;
import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.NullDataBeen;
import talvifen.core.net.config.Constants;
import talvifen.core.net.config.HttpConfigure;
import talvifen.core.net.http.BaseNetInerface;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.ThreadPoolHelper;
import talvifen.core.net.http.common.ProtocolHTTP;
import talvifen.core.net.http.info.HttpInfo;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.ByteCodeUtil;
import talvifen.core.util.HttpUtils;
import talvifen.core.util.MD5Util;
import talvifen.core.util.MLogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.soundcloud.android.crop.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.util.List;
import java.util.concurrent.TimeoutException;

public abstract class BestDao extends BaseNetInerface {
	public static final int MAIN_FUNCTION_NUMBER = 17;
	/**
	 * A single ResultInfo is filled and passed to every onSuccess and onFailed of this instance.
	 * The network checks set only message, so the other fields keep whatever earlier steps wrote.
	 */
	protected ResultInfo result = new ResultInfo();

	@SuppressWarnings("unchecked")
	public static <T> T getDataFromBeen(BestBeen been) {
		List<T> listFromCache = (List<T>) getListFromBeen(been);
		// Returns null when the bean, its list or the list's contents are absent. The element type
		// is an unchecked cast chosen by the caller.
		return listFromCache != null && !listFromCache.isEmpty() ? listFromCache.get(0) : null;
	}

	public static List<?> getListFromBeen(BestBeen been) {
		return been != null ? been.getData() : null;
	}

	BestDao(CallBackListener callBackListener) {
		super(callBackListener);
	}

	protected abstract int getSubFunctionNumber();

	protected abstract Type getType();

	protected abstract List<HttpInfo> getHttpInfoValuePairs();

	/**
	 * Network only: no cache read, and the result arrives solely through the listener, on the pool
	 * thread.
	 */
	public void requestHttp() {
		onExecutor();
	}

	/**
	 * 从缓存里面获得元素
	 * @return
	 */
	public <T> T requestData() {
		// The cache is read synchronously first, so the caller gets the previous reply (or null)
		// at once while onExecutor fetches a fresh one. The fresh result reaches the caller only
		// through the listener.
		T data = getDataFromCache();
		onExecutor();
		return data;
	}

	/**
	 * 从缓存里面获得列表
	 * @return
	 */
	public <T> T requestList() {
		T data = (T) getListFromCache();
		onExecutor();
		return data;
	}

	/**
	 * 从缓存里面获得bean
	 * @return
	 */
	public <T extends BestBeen> T requestBeen() {
		T data = (T) getBeenFromCache();
		onExecutor();
		return data;
	}

	/**
	 * 把从缓存里面获取的数据转换成bean类
	 * @param httpOutString
	 * @return
	 */
	private <T extends BestBeen> T unparsedDataFromCache(String httpOutString) {
		BestBeen been = null;
		// A missing cache entry gives null. So does any parse failure, including a parse that
		// yields null, because the next log call then throws and is caught below.
		if (httpOutString != null) {
			try {
				MLogUtils.printIMsg("FromCache请求返回的json数据: " + "" + httpOutString.trim());
				Gson gson = new Gson();
				Type type = getType();
				been = gson.fromJson(httpOutString.trim(), type);
				MLogUtils.printIMsg(been.getMessage());
				MLogUtils.printIMsg("FromCache data个数为：" + been.getDataCount());
			} catch (Exception e) {
				e.printStackTrace();
				been = null;
			}
		}
		return (T) been;
	}

	@SuppressWarnings("unchecked")
	private <T> T getDataFromCache() {
		List<T> listFromCache = (List<T>) getListFromCache();
		return listFromCache != null ? listFromCache.get(0) : null;
	}

	private List<?> getListFromCache() {
		BestBeen been = getBeenFromCache();
		return been != null ? been.getData() : null;
	}

	public <T extends BestBeen> T getBeenFromCache() {
		// The key is the whole request packet decoded with the default charset. Two requests share
		// an entry only when their command numbers and every parameter match byte for byte.
		byte[] bytes = getHttpRequestParameter();
		String httpOutString = HttpCacheDao.selectCache(new String(bytes));
		return unparsedDataFromCache(httpOutString);
	}

	private static byte[] getHttpRequestParameter(byte[] cmd, byte[] subCmd, List<HttpInfo> values) {
		byte[] head = ProtocolHTTP.sendHeartPackage(cmd, subCmd);
		byte[] contentByte = new byte[0];
		for (int i = 0; i < values.size(); i++) {
			String content = "";
			// Each value is terminated by a NUL character. Values flagged Encript are replaced by
			// their MD5 string before the terminator.
			if (values.get(i).Encript) {
				byte[] bytes = values.get(i).contnet.getBytes();
				content = MD5Util.getMD5(bytes) + "\0";
			} else {
				content = values.get(i).contnet + "\0";
			}
			// Each terminated value goes to a hex string and back to bytes, then is appended, so
			// the values keep their order in the body.
			contentByte = ByteCodeUtil.byteMerger(contentByte, ByteCodeUtil.hexStr2Bytes_(ByteCodeUtil.str2HexStr(content)));
		}
		byte[] data = ByteCodeUtil.byteMerger(head, contentByte);
		// The length passed is everything after the header. Example: a 10-byte header plus 7
		// appended bytes gives 17 bytes in data, and 7 is passed.
		return ProtocolHTTP.setBodyLen(data.length - head.length, data);
	}

	private byte[] getHttpRequestParameter() {
		List<HttpInfo> values = getHttpInfoValuePairs();
		byte[] subCmd = HttpConfigure.getHttpCmd(getSubFunctionNumber());
		byte[] cmd = HttpConfigure.getHttpCmd(MAIN_FUNCTION_NUMBER);
		return getHttpRequestParameter(cmd, subCmd, values);
	}

	private void onExecutor() {
		// The context is taken before the task is queued. The checks and the post run on a
		// ThreadPoolHelper thread, so the callbacks fire there too.
		final Context context = CoreApplication.getApplication().getApplicationContext();
		// 如果wifi打开，还要检测wifi的数据是否能用
		ThreadPoolHelper.newInstance().execute(new Runnable() {

			@Override
			public void run() {
				// 当前连接网络并且能正常使用情况下才请求数据
				if (HttpUtils.isWifiActive(context)) {
					// When Wi-Fi is active, mobile data is not consulted: a Wi-Fi link that fails
					// this check stops the request even if mobile data is available.
					if (!HttpUtils.isWifiDataEnable(context)) {
						result.message = "你当前的WiFi不能正常使用，请检查WiFi是否可用。";
						onFailed(result);
						return;
					}
				} else {
					if (!HttpUtils.isMobileDataEnable(context)) {
						result.message = "你当前的网络不能正常使用，请检查网络是否可用。";
						onFailed(result);
						return;
					}
				}

				// Every instance posts to this one URL; only the packet differs.
				String baseHttp = Constants.UrlConfig.Default_HESSIAN_URL;
				doPostNow(baseHttp);
			}
		});
	}

	/**
	 * 开始请求
	 * @param baseHttp
	 */
	private void doPostNow(String baseHttp) {
		try {
			// The packet is rebuilt here and again before caching, so getHttpInfoValuePairs must
			// return the same values each time for the cache key to match.
			byte[] new_data = getHttpRequestParameter();
			MLogUtils.printIMsg("发送http请求: " + ByteCodeUtil.byte2HexStr(new_data));
			String httpOutString = HttpUtils.postByHttpURLConnectionString(baseHttp, new_data);
			if (httpOutString != null) {
				unparsedData(httpOutString);
			} else {
				result.message = "网络不给力，请重试...";
				onFailed(result);
			}
		} catch (TimeoutException e) {
			result.message = "网络不给力，请重试...";
			Log.e("请求错误，请联系开发人员");
			onFailed(result);
		} catch (UnsupportedEncodingException e) {
			result.message = "网络不给力，请重试...";
			Log.e("解析返回数据失败，请联系开发人员");
			onFailed(result);
		} catch (ConnectException e) {
			result.message = "网络不给力，请重试...";
			Log.e("连接服务器超时，请联系开发人员");
			onFailed(result);
		} catch (IOException e) {
			result.message = "网络不给力，请重试...";
			if (CoreApplication.isDebug()) {
				Log.e("程序当前连接的是测试服务器，请联系开发人员");
				onFailed(result);
			} else {
				Log.e("连接服务器失败，请联系开发人员");
				onFailed(result);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			result.message = "网络不给力，请重试...";
			Log.e("数组越界，请联系开发人员");
			onFailed(result);
		} catch (Exception e) {
			result.message = "网络不给力，请重试...";
			Log.e("请求错误，请联系开发人员");
			e.printStackTrace();
			onFailed(result);
		}

	}

	/**
	 * 预处理数据
	 * @param httpOutString
	 */
	private void unparsedData(String httpOutString) {
		// cmd is set before parsing, so every outcome below reports which sub-function replied.
		result.cmd = getSubFunctionNumber();
		httpOutString = httpOutString.trim();
		MLogUtils.printIMsg("http请求返回的json数据: " + httpOutString);
		try {
			Gson gson = new Gson();
			Type type = getType();
			BestBeen been = null;
			try {
				Object object = gson.fromJson(httpOutString, type);
				// Gson returns null for empty input. Null fails instanceof and lands in the else
				// branch, not the catch.
				if (object instanceof BestBeen){
					been = (BestBeen) object;
				} else {
					MLogUtils.printEMsg(type.toString());
					// A reply that is not the expected bean type is read as NullDataBeen and
					// reported as success with the server's state and message. result.object stays
					// unset and nothing is cached.
					type = new TypeToken<NullDataBeen>() {
					}.getType();
					NullDataBeen nullDataBeen = gson.fromJson(httpOutString, type);
					result.code = nullDataBeen.getState() + "";
					result.message = nullDataBeen.getMessage();
					onSuccess(result);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 兼容不同类型的数据内容<{"data":[],"message":"OK","state":0}>
				MLogUtils.printEMsg(type.toString());
				// A reply the target type cannot parse is also read as NullDataBeen, but reported
				// as failure. If this second parse throws as well, the outer catch reports the
				// failure.
				type = new TypeToken<NullDataBeen>() {
				}.getType();
				NullDataBeen nullDataBeen = gson.fromJson(httpOutString, type);
				result.code = nullDataBeen.getState() + "";
				result.message = nullDataBeen.getMessage();
				onFailed(result);
				return;
			}
			result.object = been;
			result.message = been.getMessage();
			result.code = been.getState() + "";
			MLogUtils.printIMsg(been.getMessage());
			MLogUtils.printIMsg("data个数为：" + been.getDataCount());
			// State 0 is the only success. Example: state 0 calls onSuccess and caches the reply;
			// state 3 calls onFailed with code "3" and leaves the cache untouched.
			if (been.getState() == 0) {
				// 返回成功
				onSuccess(result);
				// The cache write follows onSuccess and is keyed on a freshly rebuilt packet under
				// this sub-function number. If the listener throws, the outer catch also calls
				// onFailed and nothing is cached.
				HttpCacheDao.insertCache(result.cmd, new String(getHttpRequestParameter()), httpOutString);
			} else {
				// 失败
				onFailed(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("解析返回数据失败，请联系开发人员");
			onFailed(result);
		}

	}

}
