package talvifen.toyota.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import talvifen.core.entity.been.UserLoginBeen;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.toyota.db.model.MessageCenterMode;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.info.MessagePushDao;

/**
 * The message center's job: the terminal's messages are fetched from the backend (command 38)
 * and kept in the local store, unread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class PushUtilTest {

	private BackendServer server;

	@Before
	public void startServer() {
		server = BackendServer.start(0);
		CoreApplication.setHessianIp(server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void fetchesTheTerminalsMessagesIntoTheLocalStore() throws Exception {
		final AtomicReference<ResultInfo<BestBeen>> login = new AtomicReference<>();
		Impl.UserLoginBeen.requestHttp(new CallBackListener() {
			@Override
			public void onSuccess(ResultInfo<BestBeen> result) {
				login.set(result);
			}

			@Override
			public void onFailed(ResultInfo<BestBeen> result) {
				login.set(result);
			}
		}, "13800138000", "123456", IConfig.applicationID, "1", "null", IConfig.systemType, "imei-push");
		idleUntil(() -> login.get() != null);
		assertNotNull(login.get());
		String terminal = ((UserLoginBeen) login.get().object).getData().get(0).getTerminalid();

		PushUtil.getPushImpl(terminal);
		idleUntil(() -> !MessagePushDao.selectMessagePush(terminal).isEmpty());

		// the seeded messages for every shop and for this customer's shop, all unread
		List<MessageCenterMode> messages = MessagePushDao.selectMessagePush(terminal, 0);
		assertEquals(4, messages.size());
		assertEquals(4, MessagePushDao.unReadPushNo("1", terminal));
		assertEquals(1, MessagePushDao.selectMessagePush(terminal, 1).size());
		assertEquals(0, MessagePushDao.selectMessagePush("other", 0).size());
	}
}
