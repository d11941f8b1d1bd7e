package talvifen.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import talvifen.core.app.CoreApplication;
import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.CashVoucherListData;
import talvifen.core.entity.been.UserLoginBeen;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;

/**
 * The app's own network classes (HttpImpl/HttpRequestDao and Impl/BestDao) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class BackendClientTest {

	private BackendServer server;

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

	@Before
	public void startServer() throws Exception {
		server = BackendServer.start(0);
		CoreApplication.setHessianIp(server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static Reply login(String name, String password) throws InterruptedException {
		Reply r = new Reply();
		Impl.UserLoginBeen.requestHttp(r, name, password, "app", "1", "null", "1", "imei-test");
		return r.await();
	}

	@Test
	public void registerThenLogIn() throws Exception {
		String phone = "13512340001";
		Reply exists = new Reply();
		HttpImpl.getUserExist(exists, phone, "app", "1");
		assertEquals("12", exists.await().code());

		Reply sms = new Reply();
		HttpImpl.getRegisteredCode(sms, phone, "274913");
		assertTrue(sms.await().success);
		Reply register = new Reply();
		HttpImpl.getRegistered(register, phone, "pass88", phone, "app", "1001", "1");
		assertTrue(register.await().success);

		Reply ok = login(phone, "pass88");
		assertTrue(ok.success);
		assertEquals("0", ok.code());
		String terminal = ((UserLoginBeen) ok.result.get().object).getData().get(0).getTerminalid();
		assertFalse(terminal.isEmpty());

		Reply wrong = login(phone, "pass99");
		assertFalse(wrong.success);
		assertEquals("31", wrong.code());
		assertFalse(wrong.result.get().message.isEmpty());

		Reply unknown = login("13512340002", "pass88");
		assertFalse(unknown.success);
		assertEquals(30, ((UserLoginBeen) unknown.result.get().object).getState());
	}

	@Test
	public void pagedListAndEmptyPageState() throws Exception {
		String terminal = ((UserLoginBeen) login("13800138000", "123456").result.get().object).getData().get(0)
				.getTerminalid();

		Reply cash = new Reply();
		HttpImpl.getCashVoucherList(cash, terminal, "5", "3");
		assertTrue(cash.await().success);
		@SuppressWarnings("unchecked")
		List<CashVoucherListData> page = (List<CashVoucherListData>) cash.result.get().object.getData();
		assertEquals(2, page.size());
		assertEquals("3", page.get(0).getTotal());

		// no activities on page 3 of 4-item pages: state 27 reaches onFailed
		Reply activities = new Reply();
		Impl.MainActivityBeen.requestHttp(activities, terminal, "4", "3");
		assertFalse(activities.await().success);
		assertEquals("27", activities.code());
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
