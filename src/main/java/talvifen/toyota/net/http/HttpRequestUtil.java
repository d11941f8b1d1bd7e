package talvifen.toyota.net.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 第三方接口（违章查询等）的 HTTP 请求
 */
public class HttpRequestUtil {

	/**
	 * Used for both the connect and the read timeout, each 10 s (10 * 1000 ms).
	 */
	private static final int TIMEOUT = 10 * 1000;

	/**
	 * Requests url and returns the response body (UTF-8), or null when the request fails or the
	 * status is not 200.
	 *
	 * @param url    地址
	 * @param params 查询参数；调用方传 ""，不使用
	 * @param body   请求体；GET 请求没有请求体，调用方传 null
	 * @param context
	 * @param header 请求方式放在 "headers" 中（"GET"/"POST"），缺省为 GET
	 */
	public static String requestURL(String url, String params, Object body, Context context, Map<String, Object> header) {
		HttpURLConnection conn = null;
		try {
			String method = "GET";
			if (header != null && header.get("headers") != null) {
				// Any non-null value is used through toString; a name setRequestMethod rejects
				// throws, and the call then returns null.
				method = header.get("headers").toString();
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Any status other than 200, other 2xx codes included, gives null without reading the
			// body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the server declares.
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early non-200 return.
				conn.disconnect();
			}
		}
	}
}
