/*
 * Drives the 4S service screens end to end under Robolectric. Each test logs in through AppRun,
 * opens a tile of the main screen's 4S grid, taps views by id, and reads back texts, toasts,
 * dialogs and the intents the app starts. Booking tests move the device time zone and the shared
 * date formatter's zone together. tearDown puts both back, since both are process-wide statics
 * that later tests would otherwise inherit. The helpers at the end act on the latest dialog, so
 * each must follow the tap that opens its dialog.
 */
package talvifen.toyota.ui.activity;

import static talvifen.toyota.AppRun.pull;
import static talvifen.toyota.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import talvifen.core.net.config.Constants;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.AppRun;
import talvifen.toyota.ui.view.pullrefresh.PullToRefreshLayout;
import talvifen.toyota.util.DateHelper;

/** 4S service jobs: booking, advisors, my 4S shop, car steward, calls and routes. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

	/**
	 * Both zones are captured when JUnit builds the instance for a test, before moveZone runs.
	 * JUnit makes a new instance for every test, so tearDown restores the values each test started
	 * from.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final TimeZone formatZone = Constants.Date.date_formate5.getTimeZone();

	@Before
	public void freshProcess() {
		AppRun.freshProcess();
	}

	@After
	public void tearDown() {
		// This runs even when the test fails, since the default zone and the formatter are shared
		// by every later test in the JVM.
		TimeZone.setDefault(zone);
		Constants.Date.date_formate5.setTimeZone(formatZone);
		AppRun.stopBackend();
	}

	/** Moves this device's zone; the booking screen's static "today" formatter was made under an earlier one. */
	private static void moveZone(TimeZone to) {
		// Both must move because the formatter keeps its own zone. Changing only the default would
		// leave the booking screen's today on the old zone.
		TimeZone.setDefault(to);
		Constants.Date.date_formate5.setTimeZone(to);
	}

	@Test
	public void bookRepairSeeItConfirmedCallRouteAndCancel() {
		// the shop confirms a slot in its opening hours, which are Beijing time
		moveZone(TimeZone.getTimeZone("Asia/Shanghai"));
		Activity main = AppRun.login("13800138000", "123456");
		Activity book = serviceGrid(main, 0);
		assertEquals(FourSMaintenanceAppointmentActivity.class, book.getClass());
		AppRun.click(book, R.id.fours_repair_reservation_linear);
		// The slot is two days on at 10:00, with minutes and seconds cleared by day(). That is
		// past the cut-off for tomorrow and inside the 15-day window.
		Calendar slot = day(2);
		slot.set(Calendar.HOUR_OF_DAY, 10);
		pickDate(book, slot);
		pickItem(4); // 10:00
		// The expected label comes from the app's own formatter fed epoch seconds, so it follows
		// the zone moved above.
		String when = DateHelper.Format.MMDDEHHMM_C.s2date(slot.getTimeInMillis() / 1000);
		assertEquals(when, text(book, R.id.fours_reservation_date_txt));
		AppRun.click(book, R.id.fours_my_car_linear);
		// Index 1 of the vehicle list is the car whose plate is asserted next.
		pickItem(1);
		assertEquals("粤A3Q7M5", text(book, R.id.fours_my_car_txt));
		AppRun.click(book, R.id.fours_commit_linear);
		// Commit goes to the server and opens the pending-state screen; next waits up to 8 s for
		// it.
		Activity pending = AppRun.next(8000);
		assertEquals(FourSMaintenanceAppointmentStateActivity.class, pending.getClass());
		assertTrue(AppRun.texts(pending.getWindow().getDecorView()).contains("正在等待4S店审核"));

		// 22 now finds the booking; a slot in opening hours is confirmed by the shop
		Activity state = serviceGrid(main, 0);
		String texts = AppRun.texts(state.getWindow().getDecorView());
		assertTrue(texts, texts.contains("您已成功预约维修服务") && texts.contains(when)
				&& texts.contains("骏程汽车天河4S店") && texts.contains("广州市天河区黄埔大道东668号"));
		AppRun.click(state, R.id.fours_commit_vifrification_bottom_linear);
		// started() captures the route intent without launching it. The coordinates are the
		// shop's, passed as strings.
		Intent route = started();
		assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("113.3712", route.getStringExtra("longitude"));
		assertEquals("23.1268", route.getStringExtra("latitude"));
		AppRun.click(state, R.id.action_bar_phone_image);
		// The number is dialed with its dash stripped: the shop screen writes 020-38861234, and
		// the dial data is tel:02038861234.
		assertEquals("tel:02038861234", dialed().getDataString());

		AppRun.click(state, R.id.fours_cancel_vifrification_bottom_linear);
		// This confirms the cancel dialog; settle then gives the cancel request time to return
		// before the toast is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(1500);
		assertEquals("预约已取消", AppRun.toast());
		assertTrue(state.isFinishing());
		// booking again: the new screen shows maintenance selected and books maintenance
		Activity again = serviceGrid(main, 0);
		assertEquals(FourSMaintenanceAppointmentActivity.class, again.getClass());
		// Nothing is picked before this commit, so the form's defaults alone must be enough to
		// book.
		AppRun.click(again, R.id.fours_commit_linear);
		AppRun.next(8000);
		// Opening tile 0 again reads the state screen of the new booking.
		String booked = AppRun.texts(serviceGrid(main, 0).getWindow().getDecorView());
		assertTrue(booked, booked.contains("您已成功预约保养服务"));
	}

	@Test
	public void bookingScreenRefusesBadDatesAndMissingVehicle() {
		// 21:00 on this device: tomorrow has no half-hour slot left
		long minutes = System.currentTimeMillis() / 60000 % 1440;
		// offset is the zone offset in minutes that puts local time at 21:00, kept within
		// -720..719. For example, at 10:00 UTC minutes is 600, and floorMod(1260 - 600 + 720,
		// 1440) is 1380. That gives an offset of 660, which is GMT+11:00 and 21:00 locally.
		long offset = Math.floorMod(21 * 60 - minutes + 720, 1440) - 720;
		// This builds a custom zone ID such as GMT-03:30, with a sign and two-digit hours and
		// minutes, in the form TimeZone.getTimeZone parses.
		moveZone(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+",
				Math.abs(offset) / 60, Math.abs(offset) % 60)));
		Activity main = AppRun.login("13700137000", "654321");
		Activity book = serviceGrid(main, 0);
		// This account has no car picked, so commit is refused before any date is checked.
		assertEquals("", text(book, R.id.fours_my_car_txt));
		AppRun.click(book, R.id.fours_commit_linear);
		assertEquals("请选择您的车辆", AppRun.toast());
		pickDate(book, day(0));
		assertEquals("只能预约明天及以后的日期", AppRun.toast());
		// day(1) is refused only because the local time, set to 21:00 above, is past the 19:30
		// cut-off.
		pickDate(book, day(1));
		assertEquals("今天19:30以后不能预约明天，请选择其他日期", AppRun.toast());
		pickDate(book, day(16)); // the shop takes bookings 15 days ahead
		assertEquals("超出可预约的日期范围，请重新选择", AppRun.toast());
	}

	@Test
	public void advisorHotlineListsAdvisorsByRoleAndCallsOne() {
		Activity main = AppRun.login("13800138000", "123456");
		Activity hotline = serviceGrid(main, 2);
		AppRun.settle(1500);
		// The role tabs sit in the scroll view's first child, and their texts come one per line in
		// tab order.
		ViewGroup roles = (ViewGroup) ((ViewGroup) hotline.findViewById(R.id.id_horizontalScrollView)).getChildAt(0);
		assertEquals("销售顾问\n服务顾问\n保险顾问\n二手车顾问\n", AppRun.texts(roles));
		ListView advisors = (ListView) hotline.findViewById(R.id.advisory_listview1);
		assertTrue(rows(advisors), rows(advisors).contains("王俊杰") && rows(advisors).contains("刘诗琪"));
		// Tapping the third tab replaces the first role's advisors with that role's list.
		roles.getChildAt(2).performClick();
		AppRun.settle(1500);
		assertTrue(rows(advisors), rows(advisors).contains("陈国栋") && !rows(advisors).contains("王俊杰"));
		// Tapping a row asks first, with the number as the dialog message; only the positive
		// button dials.
		advisors.performItemClick(null, 0, 0);
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("13602011805", shadowOf(call).getMessage().toString());
		call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("tel:13602011805", dialed().getDataString());
	}

	@Test
	public void my4SShopShowsTheShopDialsItAndPlansTheRouteThere() {
		// This is the start point the route plan must use; setTime gives it a current timestamp.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(113.3245);
		here.setLatitude(23.1064);
		here.setTime(System.currentTimeMillis());
		Activity main = AppRun.login("13800138000", "123456");
		Activity shop = serviceGrid(main, 3);
		AppRun.settle(1500);
		String texts = AppRun.texts(shop.getWindow().getDecorView());
		assertTrue(texts, texts.contains("骏程汽车天河4S店") && texts.contains("020-38861234")
				&& texts.contains("广州市天河区黄埔大道东668号") && texts.contains("展厅面积3200平方米"));
		AppRun.click(shop, R.id.my4s_shop_phone_tv);
		assertEquals("tel:02038861234", dialed().getDataString());

		// The fix is simulated only after the shop screen has loaded, and before the address tap
		// that plans the route.
		shadowOf((LocationManager) AppRun.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		AppRun.click(shop, R.id.my4s_shop_address_tv);
		Activity route = AppRun.next(8000);
		assertEquals(RoutePlanActivity.class, route.getClass());
		AppRun.settle(500);
		// The navigation SDK's engine holds the planned route. Its start node must be the
		// simulated fix, and its end node the shop's coordinates seen in the booking test.
		RoutePlanModel plan = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
		assertEquals(11332450, plan.getStartNode().getLongitudeE6());
		assertEquals(2310640, plan.getStartNode().getLatitudeE6());
		assertEquals(11337120, plan.getEndNode().getLongitudeE6());
		assertEquals(2312680, plan.getEndNode().getLatitudeE6());
		assertEquals(View.VISIBLE, route.findViewById(R.id.mapview_layout).getVisibility());
	}

	@Test
	public void carStewardShowsRemindersAndItsRowsLeadToViolationsAndBooking() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.settle(500);
		AppRun.click(main, R.id.daxing_carsteward_linear);
		Activity steward = AppRun.next(8000);
		AppRun.settle(1500);
		String texts = AppRun.texts(steward.getWindow().getDecorView());
		// The insurance date is 66 days on, formatted by the app's own formatter so the match
		// holds in any zone.
		String insurance = DateHelper.Format.YYYYMMDD_X.s2date(day(66).getTimeInMillis() / 1000);
		// There are two cars' reminders. Each pairs a plate with its next service at 45000 km or a
		// date, plus an unpaid-violation count; the first car's next service is 27 days on.
		assertTrue(texts, texts.contains("张伟\n服务顾问\n020-38861203") && texts.contains("2027/09/30")
				&& texts.contains("粤A6F2K9") && texts.contains("45000公里或" + month(day(27)))
				&& texts.contains(insurance + "到期，还剩66天") && texts.contains("您有3条违章未处理")
				&& texts.contains("2027/05/31") && texts.contains("粤A3Q7M5") && texts.contains("您有1条违章未处理"));

		// The violations row starts the violation index, which started() only captures.
		AppRun.click(steward, R.id.car_manager_Illegal_remind_rv);
		AppRun.settle(1000);
		assertEquals(ViolationIndexActivity.class.getName(), started().getComponent().getClassName());
		AppRun.click(steward, R.id.car_manager_next_maintain_rv);
		Activity book = AppRun.next(8000);
		assertEquals(FourSMaintenanceAppointmentActivity.class, book.getClass());
		pickDate(book, day(3));
		pickItem(2); // 9:00
		AppRun.click(book, R.id.fours_commit_linear);
		assertEquals(FourSMaintenanceAppointmentStateActivity.class, AppRun.next(8000).getClass());
		// Pulling down refreshes the steward screen. It must now show the date just booked, three
		// days on, in place of the 27-day one.
		pull((PullToRefreshLayout) steward.findViewById(com.baidu.navisdk.R.id.pickpoint_title_tv));
		AppRun.settle(1500);
		texts = AppRun.texts(steward.getWindow().getDecorView());
		assertTrue(texts, texts.contains("45000公里或" + month(day(3))));
	}

	@Test
	public void bookingADateWithoutAnHourBooksTheTimeShown() {
		Activity main = AppRun.login("13800138000", "123456");
		Activity book = serviceGrid(main, 0);
		// This is the label shown before any pick; it must survive a date pick whose hour list is
		// cancelled.
		String shown = text(book, R.id.fours_reservation_date_txt);
		pickDate(book, day(3));
		ShadowAlertDialog.getLatestAlertDialog().cancel(); // the hour list, left without a pick
		AppRun.click(book, R.id.fours_commit_linear);
		AppRun.next(8000);
		String booked = AppRun.texts(serviceGrid(main, 0).getWindow().getDecorView());
		// The booking carries the time first shown, not the day picked in the cancelled flow.
		assertTrue(booked, booked.contains(shown));
	}

	@Test
	public void savingTheShopBeforeItsListHasComeDoesNothing() {
		AppRun.login("13800138000", "123456");
		AppRun.settle(500);
		AppRun.stopBackend(); // the shop list never comes
		Activity shop = AppRun.start(new Intent(AppRun.app(), Set4SShopActivity.class));
		AppRun.settle(500);
		// With no list loaded, this confirm must neither save nor close the screen.
		AppRun.click(shop, com.baidu.navisdk.R.id.confirm_networking_tv);
		assertFalse(shop.isFinishing());
	}

	// ------------------------------------------------------------------------------------------

	/** The 4S tab, then a tile of its grid; returns the screen the tile leads to. */
	private static Activity serviceGrid(Activity main, int position) {
		AppRun.click(main, com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_remain_dist);
		AppRun.settle(300);
		GridView grid = (GridView) main.findViewById(R.id.main_4sserve_gridView1);
		AppRun.settle(900); // the grid ignores taps closer than 800 ms
		// getView with a null convertView builds a fresh tile to pass as the clicked view, and the
		// position doubles as the row id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return AppRun.next(8000);
	}

	/** The texts of every row of a list, as its adapter makes them. */
	private static String rows(AdapterView<?> list) {
		StringBuilder sb = new StringBuilder();
		// A fresh view is built for each adapter position, so rows never laid out on screen are
		// read too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(AppRun.texts(list.getAdapter().getView(i, null, list)));
		}
		return sb.toString();
	}

	/**
	 * This is the month-and-day label the steward screen uses for the next-service date; s2date
	 * takes epoch seconds.
	 */
	private static String month(Calendar day) {
		return DateHelper.Format.MMDD_C.s2date(day.getTimeInMillis() / 1000);
	}

	/**
	 * Returns today plus fromToday days at the current hour, with minutes and seconds cleared.
	 * Milliseconds stay, but second-based formatting drops them; callers set the hour when it
	 * matters.
	 */
	private static Calendar day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, fromToday);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		return c;
	}

	private static void pickDate(Activity book, Calendar date) {
		AppRun.click(book, R.id.fours_reservation_date_linear);
		// The cast fails unless the tap opened a DatePickerDialog.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		// The positive button fires the screen's date listener, which either toasts a refusal or
		// opens the hour list.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(200);
	}

	private static void pickItem(int index) {
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// This acts on whatever alert dialog was shown last, so it must follow the tap that opened
		// the list.
		list.getListView().performItemClick(null, index, index);
		AppRun.settle(200);
	}

	/** The next intent the app starts, without starting it. */
	private static Intent started() {
		// Waits up to 3 s and fails the test if the app starts nothing.
		Intent intent = AppRun.nextIntent(3000);
		assertNotNull(intent);
		return intent;
	}

	/** The dial intent: what leaves the app when it calls. */
	private static Intent dialed() {
		Intent intent = started();
		// The action is ACTION_DIAL rather than ACTION_CALL, so the dialer opens with the number
		// filled in.
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		return intent;
	}
}
