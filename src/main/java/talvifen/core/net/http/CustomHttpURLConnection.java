/*
 * Sends one binary request body by POST and collects the full reply in memory; the String variant
 * simply decodes that buffer as UTF-8.
 */
package talvifen.core.net.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a raw byte frame to the server and reads the whole reply body.
 */
public class CustomHttpURLConnection {
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * @return 服务器返回的内容（UTF-8）
	 */
	public static String sendRequestbyHttpURLConnectionString(String strUrl, byte[] data) throws Exception {
		return sendRequestbyHttpURLConnection(strUrl, data).toString("UTF-8");
	}

	/**
	 * 发送POST请求，连接超时10秒，读取超时30秒；状态码>=400时抛出IOException
	 */
	public static ByteArrayOutputStream sendRequestbyHttpURLConnection(String strUrl, byte[] data) throws Exception {
		HttpURLConnection urlConn = (HttpURLConnection) new URL(strUrl).openConnection();
		try {
			urlConn.setRequestMethod("POST");
			urlConn.setConnectTimeout(CONNECT_TIMEOUT);
			urlConn.setReadTimeout(READ_TIMEOUT);
			urlConn.setDoOutput(true);
			urlConn.setDoInput(true);
			urlConn.setUseCaches(false);
			urlConn.setRequestProperty("Content-Type", "application/octet-stream");
			// Must come before getOutputStream; it sends an exact Content-Length from data.length
			// and streams the body instead of buffering it, and a null data array fails here with
			// NullPointerException.
			urlConn.setFixedLengthStreamingMode(data.length);
			OutputStream out = urlConn.getOutputStream();
			out.write(data);
			out.flush();
			out.close();

			// When the reply status is 400 or above, getInputStream throws, so the exception
			// reaches the caller and no partial body is returned.
			InputStream in = urlConn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			// Reads in 1024-byte chunks until the end of the stream, so a reply of any length is
			// collected whole.
			while ((length = in.read(buffer)) != -1) {
				body.write(buffer, 0, length);
			}
			in.close();
			return body;
		} finally {
			// Runs on success and on any exception, so the connection is released in both cases.
			urlConn.disconnect();
		}
	}
}
