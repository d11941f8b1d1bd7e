/*
 * Exercises tool screens reached from the 4S grid or started directly. These cover violation
 * queries against a local rules server, the road-condition map, route planning with and without a
 * position, the second-hand car estimate, and chat events. Violation tests point the JVM's HTTP
 * proxy properties at that server. tearDown clears them, stops the server and restores the static
 * province the query screen changes. Location is fed through Robolectric's LocationManager shadow,
 * and time is driven by idling the main looper.
 */
package talvifen.toyota.ui.activity;

import static talvifen.toyota.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import com.easemob.chat.EMChatManager;

import backend.ViolationRulesServer;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.AppRun;
import talvifen.toyota.net.config.IConfig;

/** Violation query, road condition, route plan, second-hand car and chat. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

	/**
	 * Set by violationQueries and null in tests that never query, so tearDown checks before
	 * stopping it.
	 */
	private ViolationRulesServer rules;
	/**
	 * Read at construction, before any test picks a province.
	 */
	private final String province = IConfig.violationCityName;

	@After
	public void tearDown() {
		IConfig.violationCityName = province; // the query screen keeps the last picked province
		AppRun.stopBackend();
		if (rules != null) {
			rules.stop();
		}
		// Without this, later tests in the same JVM would send HTTP through the port of a stopped
		// server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void violationQueryForOwnCarShowsItsViolations() {
		// Row 0 is a saved car, so its frame number comes filled in.
		Activity cx = violationQueries(0);
		pickCity(cx, 0);
		assertEquals("广州", text(cx, R.id.city_text));
		assertEquals("218763", text(cx, R.id.frame_number_edit));
		AppRun.click(cx, R.id.violation_queries_linear);
		Activity results = AppRun.next(8000);
		assertEquals(ViolationQueryResultsActivity.class, results.getClass());
		String texts = AppRun.texts(results.getWindow().getDecorView());
		assertTrue(texts, texts.contains("粤A6F2K9") && texts.contains("机动车违反禁令标志指示的")
				&& texts.contains("天河路体育中心段"));
	}

	@Test
	public void violationQueryNeedsPlateAndTheCitysFrameAndEngineNumbers() {
		Activity cx = violationQueries(2);
		pickCity(cx, 0);
		AppRun.click(cx, R.id.violation_queries_linear);
		assertEquals(ViolationQueryResultsActivity.class, AppRun.next(8000).getClass());
		assertEquals("请输入车牌号", AppRun.toast());
		((EditText) cx.findViewById(R.id.license_plate_number_edit)).setText("A3Q7M5");
		AppRun.click(cx, R.id.violation_queries_linear);
		AppRun.next(8000);
		assertEquals("请输入后6位车架号", AppRun.toast());
		// City 1 also asks for the engine number, so a frame number alone still fails.
		pickCity(cx, 1);
		((EditText) cx.findViewById(R.id.frame_number_edit)).setText("093512");
		AppRun.click(cx, R.id.violation_queries_linear);
		AppRun.next(8000);
		assertEquals("请输入后6位发动机号", AppRun.toast());
	}

	@Test
	public void roadConditionShowsMyPositionAndSwitchesTraffic() {
		locateAt(23.1291, 113.2644);
		Activity road = serviceGrid(4);
		assertEquals(NearRoadConditionActivity.class, road.getClass());
		AppRun.settle(300);
		// The map controls are visible once the screen opens with the simulated position.
		assertEquals(View.VISIBLE, road.findViewById(com.baidu.navisdk.R.id.map_control_panel).getVisibility());
		View sw = road.findViewById(R.id.near_road_condition_sw_btn);
		sw.performClick();
		// The shadow records which drawable resource made the background, showing the switch goes
		// off, then on.
		assertEquals(R.drawable.near_road_condition_off, shadowOf(sw.getBackground()).getCreatedFromResId());
		sw.performClick();
		assertEquals(R.drawable.near_road_condition_on, shadowOf(sw.getBackground()).getCreatedFromResId());
	}

	@Test
	public void routeToMy4SShopFailsWithoutMyPosition() {
		// A fix at 0,0 is what this test treats as no position.
		locateAt(0, 0);
		Activity shop = serviceGrid(3);
		assertEquals(My4SShopActivity.class, shop.getClass());
		// This polls up to 40 times 200 ms, about 8 s, until the shop's address is shown.
		for (int i = 0; i < 40 && AppRun.text(shop, R.id.my4s_shop_address_tv).isEmpty(); i++) {
			AppRun.settle(200); // the shop's reply, with its position
		}
		AppRun.click(shop, R.id.my4s_shop_address_tv);
		assertEquals(RoutePlanActivity.class, AppRun.next(8000).getClass());
		AppRun.settle(300);
		// With no start point, planning fails, shown as a toast on the route screen.
		assertEquals("规划失败", AppRun.toast());
	}

	@Test
	public void secondHandCarEstimatesThePriceAndSwitchesTabs() {
		Activity car = AppRun.start(new Intent(AppRun.app(), SecondHandCarActivity.class));
		// idle advances only the main looper's virtual clock and runs what becomes due; no real
		// time passes.
		idle(100);
		AppRun.click(car, R.id.round_progress_valuations);
		// This is long enough for the estimate to finish and write its price.
		idle(6000);
		String texts = AppRun.texts(car.getWindow().getDecorView());
		assertTrue(texts, texts.contains("雷凌 预估成交价：126.87万元") && texts.contains("我要卖车/置换"));
		AppRun.click(car, com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_remain_dist);
		idle(100);
		assertTrue(AppRun.texts(car.getWindow().getDecorView()).contains("置换新车"));
		AppRun.click(car, com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_carpos_image);
		idle(100);
		texts = AppRun.texts(car.getWindow().getDecorView());
		assertTrue(texts, texts.contains("买二手车") && !texts.contains("我要卖车/置换"));
	}

	@Test
	@Config(shadows = PostedNotifications.class)
	public void chatLoginThenNewMessageNotifies() {
		// posted is static, so notifications left by earlier tests are dropped first.
		PostedNotifications.posted.clear();
		AppRun.login("13800138000", "123456");
		AppRun.settle(500);
		// An incoming text arrives from a chat user. Exactly one notification must follow, its
		// ticker being the sender, a colon and the text.
		EMChatManager.getInstance().receiveTextMessage("jc1001a01", "您的爱车保养已完成");
		AppRun.settle(300);
		assertEquals(1, PostedNotifications.posted.size());
		assertEquals("jc1001a01: 您的爱车保养已完成", PostedNotifications.posted.get(0).tickerText.toString());
	}

	@Test
	public void chatConflictShowsDialogThenLogsOut() {
		AppRun.login("13800138000", "123456");
		AppRun.settle(1500); // past the main screen's start-image request, sent a second after it opens
		// A lost connection with this error code must raise the dialog asserted next, whose
		// confirm returns to login.
		EMChatManager.getInstance().connectionLost(-1014);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的帐号已在其他设备登录，请重新登录", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class, AppRun.next(8000).getClass());
	}

	@Test
	public void violationQueryLeftCityListQueriesTheNewProvincesFirstCity() {
		Activity cx = violationQueries(2);
		pickCity(cx, 0);
		((EditText) cx.findViewById(R.id.license_plate_number_edit)).setText("A3Q7M5");
		((EditText) cx.findViewById(R.id.frame_number_edit)).setText("093512");
		AppRun.click(cx, R.id.province_linear);
		// Picking a province opens that province's city list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 湖南
		ShadowAlertDialog.getLatestAlertDialog().cancel(); // its city list, left without a pick
		idle(100);
		// Cancelling the city list leaves the new province's first city selected.
		assertEquals("长沙", text(cx, R.id.city_text));
		AppRun.click(cx, R.id.violation_queries_linear);
		AppRun.next(8000);
		assertEquals("请输入后6位发动机号", AppRun.toast()); // 长沙 asks for the engine number too
	}

	@Test
	public void secondHandCarEstimateEndsWithItsScreen() {
		// The screen is built through a controller so the test can end its lifecycle itself.
		ActivityController<SecondHandCarActivity> car = Robolectric.buildActivity(SecondHandCarActivity.class).setup();
		idle(100);
		AppRun.click(car.get(), R.id.round_progress_valuations);
		idle(1000);
		// The screen closes while the estimate still runs; the test fails only if anything throws
		// during the idling after it.
		car.pause().stop().destroy();
		idle(6000); // the estimate's end would read the closed screen's resources
	}

	/** Logs in, opens the violation query from the 4S grid, picks a car row (or the "add" row). */
	private Activity violationQueries(int row) {
		// The rules server runs on a fixed local port. The proxy properties route plain HTTP
		// requests that honour them through it.
		rules = ViolationRulesServer.start(18766);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "18766");
		Activity index = serviceGrid(1);
		assertEquals(ViolationIndexActivity.class, index.getClass());
		AdapterView<?> cars = (AdapterView<?>) index.findViewById(R.id.violation_index_mylistView);
		// There are three rows, of which row 2 acts as the add row with empty fields.
		assertEquals(3, cars.getAdapter().getCount());
		cars.performItemClick(cars.getAdapter().getView(row, null, cars), row, row);
		Activity cx = AppRun.next(8000);
		assertEquals(ViolationQueriesCxActivity.class, cx.getClass());
		return cx;
	}

	private static void pickCity(Activity cx, int index) {
		AppRun.click(cx, R.id.city_linear);
		// clickOnItem acts on the latest dialog, which the city tap just opened.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		idle(100);
	}

	/** Logs in, opens the 4S service tab and taps a grid item; returns the screen it opens. */
	private static Activity serviceGrid(int position) {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.settle(500);
		AppRun.click(main, com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_remain_dist);
		idle(100);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.main_4sserve_gridView1);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return AppRun.next(8000);
	}

	private static void locateAt(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// Pushes the fix to the app's location listeners through the shadow.
		shadowOf((LocationManager) AppRun.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Keeps every notification the app posts, also those it cancels at once. */
	@Implements(NotificationManager.class)
	public static class PostedNotifications extends ShadowNotificationManager {

		/**
		 * The list is static so the test method can read what the shadow instance recorded; it is
		 * shared across tests and cleared by the one that uses it.
		 */
		static final List<Notification> posted = new ArrayList<>();

		@Implementation
		@Override
		protected void notify(int id, Notification notification) {
			posted.add(notification);
			// Still calls through, so the standard shadow keeps its own record.
			super.notify(id, notification);
		}
	}
}
