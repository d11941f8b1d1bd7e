package talvifen.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import talvifen.core.app.CoreApplication;
import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.CashVoucherListBeen;
import talvifen.core.entity.been.CashVoucherListData;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;

/**
 * The app's own network classes (HttpImpl/HttpRequestDao and Impl/BestDao) given a reply that is not JSON, or a
 * successful reply with an empty or no data list.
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

	@Test
	public void successWithEmptyOrNoDataListGivesNothing() throws Exception {
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", ex -> {
			byte[] body = (ex.getRequestURI().getPath().equals("/nodata") ? "{\"state\":0,\"message\":\"OK\"}"
					: "{\"state\":0,\"message\":\"OK\",\"data\":[]}").getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		empty.start();
		try {
			String base = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
			CoreApplication.setHessianIp(base);
			Impl.cleanAllBeen();
			Reply first = new Reply();
			assertNull(Impl.AboutUsBeen.requestData(first, "T1"));
			assertTrue(first.await().success);
			// The second call answers from the empty reply the first one kept.
			assertNull(Impl.AboutUsBeen.requestData(new Reply(), "T1"));

			// A next voucher page whose reply has no data list leaves the list shown so far as it is.
			CoreApplication.setHessianIp(base + "nodata");
			Reply page = new Reply();
			HttpImpl.getCashVoucherList(page, "T1", "10", "2");
			assertTrue(page.await().success);
			CoreConfig.listCashVoucher = new ArrayList<CashVoucherListData>();
			CoreConfig.listCashVoucher.add(new CashVoucherListData());
			CashVoucherListBeen.getInstance().setData(((CashVoucherListBeen) page.result.get().object).getData(), "2");
			assertEquals(1, CoreConfig.listCashVoucher.size());
		} finally {
			Impl.cleanAllBeen();
			CoreConfig.listCashVoucher = null;
			empty.stop(0);
		}
	}
}
