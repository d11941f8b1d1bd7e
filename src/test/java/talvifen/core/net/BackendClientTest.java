package talvifen.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import talvifen.core.app.CoreApplication;
import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;

/**
 * The app's own network classes (HttpImpl/HttpRequestDao and Impl/BestDao) given a reply that is not JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class BackendClientTest {

	/** Records the first callback; success or failure plus the result. */
	private static class Reply implements CallBackListener {
		final AtomicReference<ResultInfo<BestBeen>> result = new AtomicReference<>();
		boolean success;

		@Override
		public void onSuccess(ResultInfo<BestBeen> r) {
			success = true;
			result.compareAndSet(null, r);
		}

		@Override
		public void onFailed(ResultInfo<BestBeen> r) {
			result.compareAndSet(null, r);
		}

		/** The client answers on the main looper from its thread pool. */
		Reply await() throws InterruptedException {
			long end = System.currentTimeMillis() + 10000;
			while (result.get() == null && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			assertNotNull("no callback within 10 s", result.get());
			return this;
		}

		String code() {
			return result.get().code;
		}
	}

	@Test
	public void replyThatIsNotJsonFails() throws Exception {
		HttpServer garbage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		garbage.createContext("/", ex -> {
			byte[] body = "<html>502 Bad Gateway</html>".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		garbage.start();
		try {
			CoreApplication.setHessianIp("http://127.0.0.1:" + garbage.getAddress().getPort() + "/");
			Reply info = new Reply();
			HttpImpl.getMyInfo(info, "20001001");
			assertFalse(info.await().success);
			assertEquals("parse_failed", info.code());

			Reply shops = new Reply();
			Impl.FourSShopListBeen.requestHttp(shops, "app", "");
			assertFalse(shops.await().success);
		} finally {
			garbage.stop(0);
		}
	}
}
