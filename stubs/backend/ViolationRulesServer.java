/*
 * Stand-in for the violation-rules web service (http://test.cx580.com:9000/QueryAndOrderRules.aspx) that the
 * app's ViolationIndexActivity reads at a fixed address: a small HTTP server on this machine that a run uses as its
 * HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=18766), so the code's URL stays. It answers GETs whose path ends
 * with QueryAndOrderRules.aspx with the provinces/cities list of stubs/backend/violation-rules.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ViolationRulesServer {

	private static final String DATA_FILE = "stubs/backend/violation-rules.json";

	private final HttpServer http;

	/** 启动服务（port 为 0 时取空闲端口） */
	public static ViolationRulesServer start(int port) {
		try {
			ViolationRulesServer server = new ViolationRulesServer(port);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		http.stop(0);
	}

	/** 省份及城市列表 */
	static JsonArray load() {
		try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private ViolationRulesServer(int port) throws IOException {
		String json = BackendServer.ascii(load().toString());
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// 代理方式的请求行是绝对地址（GET http://test.cx580.com:9000/QueryAndOrderRules.aspx），按路径判断
		http.createContext("/", (HttpExchange ex) -> {
			boolean rules = "GET".equals(ex.getRequestMethod())
					&& ex.getRequestURI().getPath().endsWith("QueryAndOrderRules.aspx");
			byte[] body = (rules ? json : "not found").getBytes(StandardCharsets.US_ASCII);
			ex.getResponseHeaders().set("Content-Type", rules ? "application/json; charset=utf-8" : "text/plain");
			ex.sendResponseHeaders(rules ? 200 : 404, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
			ex.close();
		});
	}
}
