/*
 * Checks the way into the app: login leads to the main tabs, and a relaunch with a stored user
 * goes past the login screen. Guest entry skips the account, and a wrong password keeps the login
 * screen open with a message. Each test starts from AppRun.launch or AppRun.login and follows
 * screens with AppRun.next, and tearDown stops the backend after each.
 */
package talvifen.toyota.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.AppRun;

/** Start: splash, login (account, guest, wrong password) and the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

	@After
	public void tearDown() {
		AppRun.stopBackend();
	}

	@Test
	public void launcherReachesLoginThenMainTabs() {
		Activity main = AppRun.login("13800138000", "123456");
		assertEquals(MainActivity.class, main.getClass());
		AppRun.settle(1000);
		String texts = AppRun.texts(main.getWindow().getDecorView());
		assertTrue(texts, texts.contains("首页") && texts.contains("我的"));
	}

	@Test
	public void splashLogsInByItselfWithTheStoredUser() {
		// The first login stores the user, so the relaunch goes past the login screen by itself.
		AppRun.login("13800138000", "123456");
		AppRun.launch();
		assertEquals(MainActivity.class, AppRun.next(8000).getClass());
	}

	@Test
	public void guestLoginReachesMainTabs() {
		AppRun.launch();
		Activity login = AppRun.next(8000);
		AppRun.click(login, R.id.new_user_relative);
		assertEquals(MainActivity.class, AppRun.next(8000).getClass());
	}

	@Test
	public void wrongPasswordStaysOnLoginWithMessage() {
		AppRun.launch();
		Activity login = AppRun.next(8000);
		((EditText) login.findViewById(R.id.login_edit_name)).setText("13800138000");
		((EditText) login.findViewById(R.id.login_edit_password)).setText("000000");
		AppRun.click(login, com.baidu.navisdk.R.id.nav_hud_direction);
		// Within 3 s, no new screen may open.
		assertNull(AppRun.next(3000));
		// Only the word for password is checked, not the toast's whole text.
		assertTrue(AppRun.toast(), AppRun.toast().contains("密码"));
		assertTrue(!login.isFinishing());
	}
}
