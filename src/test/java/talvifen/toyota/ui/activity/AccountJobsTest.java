package talvifen.toyota.ui.activity;

import static talvifen.toyota.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.UserExistBeen;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.AppRun;

/** Account jobs from the login screen: register, activate, recover a password, and the input checks on the way. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@After
	public void tearDown() {
		// stopBackend first waits for the app's requests in flight, so a late reply cannot land in
		// the next test's screens.
		AppRun.stopBackend();
	}

	@Test
	public void unknownUserRegistersWithNearestShopAndReachesMainTabs() {
		// 位置在白云4S店附近：最近的店应排在第一
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(113.2800);
		here.setLatitude(23.1900);
		// The location must be set before launch, because the shop list on the second step is
		// ordered by distance from it.
		shadowOf((LocationManager) AppRun.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

		AppRun.launch();
		Activity login = AppRun.next(8000);
		type(login, R.id.login_edit_name, "13612345678");
		type(login, R.id.login_edit_password, "abc123");
		// The login button's id comes from another library's R class, which the app's layout
		// reuses. An unknown phone leads to the first registration step instead of the main
		// screen.
		AppRun.click(login, R.id.nav_hud_direction);
		Activity first = AppRun.next(8000);
		assertEquals(RegistrationFirstStepActivity.class, first.getClass());
		// The first step is prefilled with the phone number typed on the login screen.
		assertEquals("13612345678", text(first, R.id.bnav_rg_btn_hud));

		Activity second = verifyPhone(first, "13612345678");
		assertEquals(RegistrationSecondStepActivity.class, second.getClass());
		AppRun.click(second, R.id.registration_select_4sshop_edt);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog can be shown before its shop list arrives. This polls up to 80 times with 100
		// ms of settling each time, about 8 s, until the list view exists.
		for (int i = 0; i < 80 && (dialog == null || dialog.getListView() == null); i++) {
			AppRun.settle(100);
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertEquals(3, dialog.getListView().getAdapter().getCount());
		String nearest = AppRun.texts(dialog.getListView().getAdapter().getView(0, null, dialog.getListView()));
		// Row 0 must be the shop nearest the simulated location. The row's texts are joined with
		// newlines, so the name line is followed by the distance line.
		assertTrue(nearest, nearest.startsWith("骏程汽车白云4S店\n距您0."));
		shadowOf(dialog).clickOnItem(0);
		assertEquals("骏程汽车白云4S店", text(second, R.id.registration_select_4sshop_edt));

		type(second, R.id.registration_set_name_edt, "赵新");
		type(second, R.id.registration_set_password_edt, "abc123");
		AppRun.click(second, R.id.nav_hud_direction);
		Activity main = AppRun.next(8000);
		assertEquals(MainActivity.class, main.getClass());
		// 注册时填写的姓名随注册请求送到服务器
		assertEquals("赵新", CoreConfig.listUserLoginData.get(0).getNickName());
		AppRun.settle(1000);
		assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("首页"));
	}

	@Test
	public void dormantAccountIsActivatedWithTheCodeSentToThePhone() {
		Activity activation = verifyPhone(openRegistration(), "13900139000");
		assertEquals(AccountActivationActivity.class, activation.getClass());
		// The activation screen masks the middle four digits of the phone number.
		assertEquals("账号：139****9000", text(activation, R.id.bnav_rg_btn_hud));
		AppRun.click(activation, R.id.nav_hud_head_miles);
		// The activation screen requests its own code, so the code read next is the newest one for
		// this phone.
		awaitToast("验证码已发送，请注意查收短信");
		type(activation, R.id.nav_hud_ui, smsCode("13900139000"));
		AppRun.click(activation, R.id.nav_hud_direction);
		assertEquals(MainActivity.class, AppRun.next(8000).getClass());
	}

	@Test
	public void selfRegisteredPhoneOffersHotlineRecoveryAndReRegistration() {
		Activity reselect = verifyPhone(openRegistration(), "13700137000");
		assertEquals(ActivationReSelectActivity.class, reselect.getClass());
		assertEquals("手机号137****7000已经注册过，请选择以下操作", text(reselect, R.id.nav_hud_gps_status));

		AppRun.click(reselect, R.id.bnav_rg_main_layout);
		// nextIntent returns the dial intent without starting it, because no app activity handles
		// it.
		Intent dial = AppRun.nextIntent(8000);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008306688", dial.getDataString());

		AppRun.click(reselect, R.id.navi_hud_gps_hint);
		Activity again = AppRun.next(3000);
		assertEquals(RegistrationFirstStepActivity.class, again.getClass());
		// Choosing to register again opens a new first step and finishes the reselect screen, so
		// verifyPhone has to run on the new screen.
		assertTrue(reselect.isFinishing());

		reselect = verifyPhone(again, "13700137000");
		AppRun.click(reselect, R.id.navi_hud_loading);
		assertEquals(FindFirstPasswordActivity.class, AppRun.next(3000).getClass());
	}

	@Test
	public void passwordRecoveredBySmsCodeThenLogsInWithIt() {
		AppRun.launch();
		Activity login = AppRun.next(8000);
		// The login activity stays open beneath the recovery screens and is reused later to log in
		// with the new password.
		Activity ems = recoveryWay(login, R.id.find_password_first_ems_rl);
		assertEquals(FindPasswordEmsActivity.class, ems.getClass());
		type(ems, R.id.bnav_rg_btn_hud, "13800138000");
		AppRun.click(ems, R.id.nav_hud_head_miles);
		type(ems, R.id.nav_hud_ui, smsCode("13800138000"));
		AppRun.click(ems, R.id.nav_hud_direction);
		setPasswordThenLogIn(login, "newpw88");
	}

	@Test
	public void passwordHelpDialsTheHotline() {
		AppRun.launch();
		Activity ems = recoveryWay(AppRun.next(8000), R.id.find_password_first_ems_rl);
		AppRun.click(ems, com.baidu.navisdk.R.id.bnav_rg_item_id);
		Intent dial = AppRun.nextIntent(8000);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008306688", dial.getDataString());
	}

	@Test
	public void passwordRecoveredByPlateAndFrameNumber() {
		AppRun.launch();
		Activity login = AppRun.next(8000);
		Activity problem = recoveryWay(login, R.id.find_password_first_problems_rl);
		assertEquals(FindPasswordProblemActivity.class, problem.getClass());
		pickProvince(problem, "粤");
		// The plate is typed in lower case here. The next test types it in upper case, so this
		// pair covers both cases on the plate field.
		type(problem, R.id.find_password__plate_number_edit, "a6f2k9");
		type(problem, R.id.find_password_frame_number_edit, "218763");
		AppRun.click(problem, R.id.find_password_submit_linear);
		setPasswordThenLogIn(login, "plate66");
	}

	@Test
	public void registeredPhoneGoesToSetPasswordAndLogsIn() {
		Activity set = verifyPhone(openRegistration(), "13800138000");
		assertEquals(FindSetPasswordActivity.class, set.getClass());
		type(set, R.id.registration_set_password_edt, "again77");
		AppRun.click(set, R.id.nav_hud_direction);
		assertEquals(MainActivity.class, AppRun.next(8000).getClass());
	}

	@Test
	public void screensRejectBadPhoneWrongCodeBadPasswordAndUnknownPlate() {
		AppRun.launch();
		Activity login = AppRun.next(8000);
		Activity problem = recoveryWay(login, R.id.find_password_first_problems_rl);
		// No province is picked, and the frame number has only 5 digits, so the local check toasts
		// before any request is sent.
		type(problem, R.id.find_password__plate_number_edit, "A6F2K9");
		type(problem, R.id.find_password_frame_number_edit, "21876");
		AppRun.click(problem, R.id.find_password_submit_linear);
		assertEquals("请输入车牌号和车架号后6位", AppRun.toast());
		type(problem, R.id.find_password_frame_number_edit, "218763");
		AppRun.click(problem, R.id.find_password_submit_linear);
		// Six digits and a province that the dealer data has no user for lead to the backend's
		// not-found reply.
		awaitToast("未找到对应的用户");

		AppRun.click(login, R.id.stroll_linear);
		Activity first = AppRun.next(3000);
		AppRun.click(first, R.id.registration_get_code_btn);
		// An empty phone and a 7-digit phone are both rejected locally with the same toast.
		assertEquals("请输入正确的手机号码", AppRun.toast());
		type(first, R.id.bnav_rg_btn_hud, "1381234");
		AppRun.click(first, R.id.registration_get_code_btn);
		assertEquals("请输入正确的手机号码", AppRun.toast());
		type(first, R.id.bnav_rg_btn_hud, "13612345678");
		AppRun.click(first, R.id.registration_get_code_btn);
		awaitToast("验证码已发送，请注意查收短信");
		// Picks a code that surely differs from the real one: 111111 when the real code is 000000,
		// else 000000.
		type(first, R.id.nav_hud_ui, "000000".equals(smsCode("13612345678")) ? "111111" : "000000");
		AppRun.click(first, R.id.registration_commit_lv);
		assertEquals("验证码错误，请重新输入", AppRun.toast());

		type(first, R.id.nav_hud_ui, smsCode("13612345678"));
		AppRun.click(first, R.id.registration_commit_lv);
		Activity second = AppRun.next(8000);
		// "abc" is too short for the 6 to 16 character rule, so the local check toasts and no
		// request is made.
		type(second, R.id.registration_set_password_edt, "abc");
		AppRun.click(second, R.id.nav_hud_direction);
		assertEquals("密码须为6～16位字母或数字", AppRun.toast());
	}

	@Test
	public void registeredPhoneWhoseReplyHasNoUserNameStillGoesToSetPassword() {
		// This test starts the first step directly and feeds onSuccess a hand-made cmd 28 reply.
		// It needs no backend, and it covers a success reply whose data list is empty.
		RegistrationFirstStepActivity first = (RegistrationFirstStepActivity) AppRun.start(
				new Intent(AppRun.app(), RegistrationFirstStepActivity.class).putExtra("phoneNumber", "13800138000"));
		UserExistBeen been = new UserExistBeen();
		been.setData(new ArrayList<>());
		ResultInfo<UserExistBeen> reply = new ResultInfo<>();
		reply.cmd = 28;
		reply.code = "success";
		reply.object = been;
		first.onSuccess(reply);
		// The set-password screen must still open and carry the phone number that the screen was
		// started with.
		Intent set = AppRun.nextIntent(1000);
		assertEquals(FindSetPasswordActivity.class.getName(), set.getComponent().getClassName());
		assertEquals("13800138000", set.getStringExtra("phoneNumber"));
	}

	/** Login screen → "forgot password" → the chosen way of recovery. */
	private static Activity recoveryWay(Activity login, int wayId) {
		// Each next call waits for the screen just clicked to start the following activity, or
		// returns null after the timeout.
		AppRun.click(login, R.id.find_password_rv);
		Activity choose = AppRun.next(3000);
		AppRun.click(choose, wayId);
		return AppRun.next(3000);
	}

	/** The set-password screen that recovery opens: a new password, then logging in with it. */
	private static void setPasswordThenLogIn(Activity login, String password) {
		Activity set = AppRun.next(8000);
		assertEquals(FindSetPasswordActivity.class, set.getClass());
		type(set, R.id.registration_set_password_edt, password);
		AppRun.click(set, R.id.nav_hud_direction);
		// The success toast comes from a server reply, so it is awaited rather than read at once.
		awaitToast("密码修改成功");
		// A successful change finishes the set-password screen, which returns the user to the
		// login screen kept by the caller.
		assertTrue(set.isFinishing());

		type(login, R.id.login_edit_name, "13800138000");
		type(login, R.id.login_edit_password, password);
		AppRun.click(login, R.id.nav_hud_direction);
		assertEquals(MainActivity.class, AppRun.next(8000).getClass());
	}

	private static Activity openRegistration() {
		AppRun.launch();
		Activity login = AppRun.next(8000);
		// The registration entry on the login screen opens the first registration step.
		AppRun.click(login, R.id.stroll_linear);
		return AppRun.next(3000);
	}

	/** First step: phone, get the SMS code, type what the phone received, commit; returns the screen the 28 reply opens. */
	private static Activity verifyPhone(Activity first, String phone) {
		type(first, R.id.bnav_rg_btn_hud, phone);
		AppRun.click(first, R.id.registration_get_code_btn);
		awaitToast("验证码已发送，请注意查收短信");
		type(first, R.id.nav_hud_ui, smsCode(phone));
		AppRun.click(first, R.id.registration_commit_lv);
		return AppRun.next(8000);
	}

	private static void pickProvince(Activity activity, String province) {
		// 用户先点了车牌输入框（收起键盘时要用到当前焦点）
		shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.find_password__plate_number_edit));
		AppRun.click(activity, R.id.find_password_regional_linear);
		PopupWindow popup = shadowOf(AppRun.app()).getLatestPopupWindow();
		GridView grid = (GridView) popup.getContentView().findViewById(R.id.myGridView1);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Grid items are matched by their toString text containing "=" + province + "}". Every
			// match is clicked, not only the first.
			if (grid.getAdapter().getItem(i).toString().contains("=" + province + "}")) {
				grid.performItemClick(null, i, i);
			}
		}
		assertEquals(province, text(activity, R.id.find_password_regional_text));
	}

	/** The code in the latest SMS the backend stand-in sent to this phone (what the user reads on it); waits up to 8 s for it. */
	@SuppressWarnings("unchecked")
	private static String smsCode(String phone) {
		try {
			Field serverField = AppRun.class.getDeclaredField("server");
			serverField.setAccessible(true);
			Object server = serverField.get(null);
			Field logField = server.getClass().getDeclaredField("smsLog");
			logField.setAccessible(true);
			List<String> log = (List<String>) logField.get(server);
			for (int i = 0; i < 80; i++) {
				synchronized (server) {
					// Entries are scanned from newest to oldest, so a code sent again wins over an
					// older one for the same phone.
					for (int k = log.size() - 1; k >= 0; k--) {
						// The pattern needs exactly six digits with no digit on either side. The
						// search starts after the phone number, so the phone's own digits are
						// never matched; for example, a log line "13900139000: 123456" gives
						// "123456".
						Matcher m = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(log.get(k));
						if (log.get(k).startsWith(phone + ": ") && m.find(phone.length())) {
							return m.group();
						}
					}
				}
				AppRun.settle(100);
			}
			// Returns null after 80 rounds with no entry; typing null into an EditText then leaves
			// the field empty.
			return null;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Lets the reply to the request just sent arrive until the screen shows this toast (or 8 s pass). Replies are
	 * handled on the main looper only, so earlier toasts are dropped first: an equal earlier one does not count.
	 */
	private static void awaitToast(String expected) {
		// Clearing the toast record first makes a toast from an earlier step with the same text
		// unable to satisfy this wait.
		ShadowToast.reset();
		for (int i = 0; i < 80 && !expected.equals(AppRun.toast()); i++) {
			AppRun.settle(100);
		}
		assertEquals(expected, AppRun.toast());
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}
}
