package talvifen.toyota.ui.activity;

import static talvifen.toyota.AppRun.pull;
import static talvifen.toyota.AppRun.nextIntent;
import static talvifen.toyota.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;
import talvifen.core.entity.been.CarManagerReminndBeen;
import talvifen.core.entity.been.MyInfoBeen;
import talvifen.core.entity.been.StartAppImgBeen;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.AppRun;
import talvifen.toyota.db.model.StartAppUrlImgMode;
import talvifen.toyota.ui.adapter.CarManagerRemindAdpater;

/** The main tabs' jobs: home, 4S service, activities, my, web page, upgrade, logout, shop change. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {

	/**
	 * These ids come from another library's R class and are reused by the app's main layout for
	 * the four tab buttons, the banner title and the fragment container.
	 */
	private static final int HOME_TAB = com.baidu.navisdk.R.id.bnav_rg_virtual_image;
	private static final int SERVE_TAB = com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_remain_dist;
	private static final int ACTIVITY_TAB = com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_carpos_image;
	private static final int MY_TAB = com.baidu.navisdk.R.id.tts_downloading_percent_tv;
	private static final int BANNER_TITLE = com.baidu.navisdk.R.id.bnav_rg_zoom_and_fullview_panel;
	private static final int TAB_CONTENT = com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_progress;

	@After
	public void tearDown() {
		AppRun.stopBackend();
		System.clearProperty(BackendServer.DATA_PROPERTY);
	}

	@Test
	public void homeShowsBannersCountersAndBadgeKeepsTheStartImageAndItsTilesWork() throws Exception {
		Activity main = AppRun.login("13800138000", "123456");
		// 2.5 s gives the banners, the counters and the start-image request time to be answered
		// before any check.
		AppRun.settle(2500);
		// 轮播：天河店的 3 张图，首尾各加一页
		ViewPager banners = (ViewPager) main.findViewById(R.id.vp);
		// 5 pages means 3 banners, so page 1 is the first real banner.
		assertEquals(5, banners.getAdapter().getCount());
		banners.setCurrentItem(1, false);
		assertEquals("冬季关爱检测月", text(main, BANNER_TITLE));
		// The start image from the login reply is stored in the LitePal table, and the newest row
		// holds its URL.
		assertTrue(DataSupport.findLast(StartAppUrlImgMode.class).getUrl().contains("/img/start-s01.png"));
		// 电子凭证、现金券、积分：登录时的数，下拉刷新时先清零，再换成服务器的数
		String counters = counters(main);
		// The first two counters must be positive and the points must be exactly 3260, the figure
		// the login reply gave.
		assertTrue(counters, counters.matches("[1-9]\\d* [1-9]\\d* 3260"));
		pull(main.findViewById(R.id.main_home_refresh_view));
		// This is read right after the pull, before any reply arrives, so it sees the cleared
		// values.
		assertEquals("0 0 0", counters(main));
		AppRun.settle(1000);
		assertEquals(counters, counters(main));
		AppRun.click(main, HOME_TAB);
		// The home tab shows 4 unread messages in the badge, and the badge is visible.
		assertEquals("4", text(main, R.id.main_unread_no_txt));
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_unread_no_relative).getVisibility());

		assertEquals(MessageCenterActivity.class.getName(), tile(main, R.id.information_linear).getComponent().getClassName());
		assertEquals("tel:02038861234", tile(main, R.id.onlineservice_linear).getDataString());
		assertEquals(CarManagerRemindActivity.class.getName(), tile(main, R.id.daxing_carsteward_linear).getComponent().getClassName());
		// The voucher tiles pass the voucher type in the "CashVoucher" extra: 2 for electronic
		// vouchers and 1 for cash vouchers.
		assertEquals(2, tile(main, R.id.main_electronic_volume_relative).getIntExtra("CashVoucher", 0));
		assertEquals(1, tile(main, R.id.main_cash_volume_relative).getIntExtra("CashVoucher", 0));
		assertEquals(FourSMaintenanceAppointmentActivity.class.getName(),
				tile(main, R.id.main_maintenance_appointment_button1).getComponent().getClassName());

		// 应急救援：定位，拨号框显示救援电话，拨打后记下救援日志
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(113.33);
		here.setLatitude(23.13);
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		AppRun.click(main, R.id.emergencyrelief_linear);
		// 3.5 s lets the location be taken and the rescue number be fetched before the call dialog
		// is read.
		AppRun.settle(3500);
		Dialog call = ShadowDialog.getLatestDialog();
		assertTrue(AppRun.texts(call.getWindow().getDecorView()).contains("020-38861110"));
		call.findViewById(R.id.btn_confirm).performClick();
		// The dialed number is the shown one with its dash removed.
		assertEquals("tel:02038861110", nextIntent(2000).getDataString());
		AppRun.settle(1000);
		// The rescue log must record both the simulated coordinates and the emergency number that
		// was shown.
		String log = rescueLog().get(0);
		assertTrue(log, log.contains("lng=113.33 lat=23.13") && log.contains("emergency=020-38861110"));
	}

	@Test
	public void maintenanceTileOpensTheStateScreenOnceBooked() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.settle(1000);
		Activity booking = AppRun.start(tile(main, R.id.main_maintenance_appointment_button1));
		AppRun.click(booking, R.id.fours_commit_linear);
		// Committing a booking opens the state screen.
		assertEquals(FourSMaintenanceAppointmentStateActivity.class, AppRun.next(3000).getClass());
		// From then on, the same home tile leads to the state screen instead of the booking form.
		assertEquals(FourSMaintenanceAppointmentStateActivity.class.getName(),
				tile(main, R.id.main_maintenance_appointment_button1).getComponent().getClassName());
	}

	@Test
	public void serviceGridOpensItsFiveEntries() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.click(main, SERVE_TAB);
		AppRun.settle(500);
		GridView grid = (GridView) main.findViewById(R.id.main_4sserve_gridView1);
		// The grid's texts list the five entries in order, and screens below follows that order,
		// one class per index.
		assertEquals("保养预约\n违章查询\n咨询热线\n我的4S店\n实时路况\n", AppRun.texts(grid));
		Class<?>[] screens = { FourSMaintenanceAppointmentActivity.class, ViolationIndexActivity.class,
				FourSServeAdvisoryHotlineActivity.class, My4SShopActivity.class, NearRoadConditionActivity.class };
		for (int i = 0; i < screens.length; i++) {
			AppRun.settle(900); // 间隔不到 800 毫秒的点击被当作连击忽略
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertEquals(screens[i].getName(), nextIntent(5000).getComponent().getClassName());
		}
	}

	@Test
	public void activitiesListLoadsMoreShowsStateAndOpensThePage() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.click(main, ACTIVITY_TAB);
		AppRun.settle(1500);
		ListView list = (ListView) main.findViewById(R.id.main_activity_listView);
		List<View> rows = rows(list);
		// The first page holds 5 activities. rows leaves out the header rows and the footer.
		assertEquals(5, rows.size());
		// The first row is running: a state, a title and a day count that remains.
		assertTrue(AppRun.texts(rows.get(0)).matches("进行中\n冬季关爱检测月\n还剩\\d+天\n"));
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// The footer is rebuilt from the adapter, and its "查看更多" text view is clicked, as the user
		// would tap "load more".
		clickText(footer, "查看更多");
		AppRun.settle(1500);
		rows = rows(list);
		// Loading more adds 3 rows, and row 5, the first added row, is an ended activity. It shows
		// the finished image and hides the running part.
		assertEquals(8, rows.size());
		View ended = rows.get(5);
		assertTrue(AppRun.texts(ended).startsWith("金卡会员积分兑换周\n"));
		assertEquals(View.VISIBLE, ended.findViewById(R.id.main_activity_item_finish_img).getVisibility());
		assertEquals(View.GONE, ended.findViewById(R.id.main_activity_item_runing_rv).getVisibility());
		// With nothing left to load, the footer shows no text.
		assertEquals("", AppRun.texts(footer));
		pull(list);
		AppRun.settle(1500);
		// A pull refresh loads only the first page again, so the count drops back to 5.
		assertEquals(5, rows(list).size());

		// rows holds views from before the refresh, but clicking their running part still opens
		// the activity's page.
		rows.get(0).findViewById(R.id.main_activity_item_runing_rv).performClick();
		Intent page = nextIntent(2000);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("WebView").endsWith("/page/A01"));
	}

	@Test
	public void noActivitiesShowNothingAndNoMessage() throws Exception {
		// The activities list in the served data is replaced with an empty array before login.
		serveData(data -> data.add("activities", new JsonArray()));
		Activity main = AppRun.login("13800138000", "123456");
		int toasts = ShadowToast.shownToastCount();
		AppRun.click(main, ACTIVITY_TAB);
		AppRun.settle(1500);
		assertEquals(0, rows((ListView) main.findViewById(R.id.main_activity_listView)).size());
		// An empty list must not raise a toast, so the toast count taken before the click must not
		// change.
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void myTabShowsTheMemberCardAndOpensItsEntries() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.click(main, MY_TAB);
		AppRun.settle(1500);
		String card = AppRun.texts(main.findViewById(R.id.main_my_pull_refresh_listview));
		// The card text starts with the member's name, level, car and card number, and holds
		// points 3260 and a stored-value balance of 1580.00.
		assertTrue(card, card.startsWith("陈志明\n金卡会员\n2.0L 自动豪华版\nJC0010086\n")
				&& card.contains("3260\n积分\n1580.00\n储值卡余额\n"));
		assertEquals(MyPersonalProfileActivity.class.getName(), tile(main, R.id.my_personal_data_rv).getComponent().getClassName());
		// 两辆车：进入车辆列表
		assertEquals(MyCarRecordActivity.class.getName(), tile(main, R.id.my_vehiche_record_rv).getComponent().getClassName());
		assertEquals(AboutOurActivity.class.getName(), tile(main, R.id.my_about_us_rv).getComponent().getClassName());
		assertEquals(SetupActivity.class.getName(), tile(main, R.id.my_set_rv).getComponent().getClassName());
		assertEquals(SetHeadImgActivity.class.getName(), tile(main, R.id.my_head_image).getComponent().getClassName());
	}

	@Test
	public void bannerPageShowsTheWebPageAndSharesIt() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.settle(1500);
		ViewPager banners = (ViewPager) main.findViewById(R.id.vp);
		// Page 2 is the second real banner. The pager has not been laid out, so visiblePage lays
		// it out to find the page on screen.
		banners.setCurrentItem(2, false);
		visiblePage(banners).performClick();
		Activity web = AppRun.next(2000);
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/page/B02"));
		AppRun.click(web, R.id.action_bar_details_image);
		assertEquals(ShareActivity.class, AppRun.next(2000).getClass());
		// next already consumed ShareActivity's intent, so the following started intent is the
		// chooser that ShareActivity opens.
		Intent chooser = shadowOf(AppRun.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("保养套餐限时8.8折", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is the page's description, a space, then the URL the web view loaded.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("8.8折，套餐两年内有效，可转让给家人使用。 " + url));
	}

	@Test
	public void newerVersionIsOfferedAtStartAndDownloadedWithProgress() {
		AppRun.login("13800138000", "123456");
		AppRun.settle(1500);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// The update offer is shown at start, without any click, and its title carries the newer
		// version.
		assertEquals("骏程4S  1.1.0", shadowOf(offer).getTitle().toString());
		assertTrue(shadowOf(offer).getMessage().toString().startsWith("1. 新增保养预约到店提醒；"));
		// The negative button starts the download here, and the install intent is started when the
		// download ends.
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent install = nextIntent(5000);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(progress.getMax(), progress.getProgress());
		assertFalse(progress.isShowing());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The progress maximum equals the downloaded file's length, so progress is counted in
		// bytes, and the dialog is dismissed at 100%.
		assertEquals(progress.getMax(), new File(install.getData().getPath()).length());
	}

	@Test
	public void versionCheckWithNothingNewerSaysSo() throws Exception {
		// Version 1 in the served upgrade block leaves nothing newer to offer.
		serveData(data -> data.getAsJsonObject("upgrade").addProperty("Version", 1));
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.settle(1500);
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// At start, either no dialog is shown or only a progress dialog is shown, never an offer.
		assertTrue(shown == null || shown instanceof ProgressDialog); // 启动时不提示
		AppRun.click(main, MY_TAB);
		AppRun.settle(500);
		Activity setup = AppRun.start(tile(main, R.id.my_set_rv));
		AppRun.click(setup, R.id.rl_version);
		AppRun.settle(1500);
		// Only the manual check in the settings reports that the version is already the newest.
		assertEquals("当前已是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void logoutReturnsToLoginAndTheSplashNoLongerLogsIn() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.settle(1500);
		AppRun.click(main, MY_TAB);
		AppRun.settle(500);
		Activity setup = AppRun.start(tile(main, R.id.my_set_rv));
		AppRun.click(setup, R.id.exit_relative);
		// The positive button confirms the logout.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class, AppRun.next(3000).getClass());
		assertTrue(main.isFinishing() && setup.isFinishing());
		AppRun.launch();
		// After logout, a new launch lands on the login screen, so the stored login was cleared.
		assertEquals(LoginActivity.class, AppRun.next(8000).getClass());
	}

	@Test
	public void changingTheShopRebindsTheAccountAndRefreshesHomeAndActivities() {
		Activity main = AppRun.login("13800138000", "123456");
		// Both tabs are opened first, so their fragments exist and hold the old shop's data before
		// the change.
		AppRun.click(main, ACTIVITY_TAB);
		AppRun.click(main, MY_TAB);
		AppRun.settle(1500);
		Activity profile = AppRun.start(tile(main, R.id.my_personal_data_rv));
		AppRun.settle(1000);
		assertEquals("骏程汽车天河4S店", text(profile, R.id.my_personal_profile_4s_shop));
		AppRun.click(profile, R.id.my_4s_shop_rv);
		Activity shop = AppRun.next(2000);
		AppRun.settle(1000);
		assertEquals("骏程汽车天河4S店", text(shop, R.id.select_4sshop_edt));
		AppRun.click(shop, R.id.select_4sshop_lv);
		// Item 1 is the second shop in the list, the Panyu shop that the toast below names.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppRun.click(shop, com.baidu.navisdk.R.id.confirm_networking_tv);
		AppRun.settle(2500);
		assertEquals("已将骏程汽车番禺4S店设为您的服务店", AppRun.toast());
		// A confirmed change finishes the shop screen, and the profile is opened again to read the
		// new shop.
		assertTrue(shop.isFinishing());
		profile = AppRun.start(tile(main, R.id.my_personal_data_rv));
		AppRun.settle(1000);
		assertEquals("骏程汽车番禺4S店", text(profile, R.id.my_personal_profile_4s_shop));
		// the home tab reloads for the new shop and its phone book now holds the new shop's number
		AppRun.click(main, HOME_TAB);
		AppRun.settle(500);
		Intent dial = tile(main, R.id.onlineservice_linear);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02034561234", dial.getDataString());

		ViewPager banners = (ViewPager) main.findViewById(R.id.vp);
		// Page 3 is the second real banner, which now belongs to the new shop.
		banners.setCurrentItem(3, false);
		assertEquals("番禺店周末试驾日", text(main, BANNER_TITLE));
		StringBuilder names = new StringBuilder();
		for (View row : rows((ListView) main.findViewById(R.id.main_activity_listView))) {
			names.append(AppRun.texts(row));
		}
		// The rows must contain the new shop's activity and none from the old shop, so the list
		// was reloaded and not just appended to.
		assertTrue(names.toString(), names.toString().contains("番禺店周末试驾日") && !names.toString().contains("天河店"));
	}

	/** A reminder reply whose extra block has no expiry date, and a second car with no insurance end time. */
	@Test
	public void carManagerShowsPlaceholdersForMissingExpiryAndInsuranceDates() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.settle(1000);
		Activity remind = AppRun.start(tile(main, R.id.daxing_carsteward_linear));
		AppRun.settle(1500);
		ListView page = (ListView) remind.findViewById(com.baidu.navisdk.R.id.nsdk_rg_space_search_layout_resume_nav);
		// The list wraps its adapter with headers, so the reminder adapter is unwrapped before a
		// hand-made reply is fed to it.
		CarManagerRemindAdpater adapter = (CarManagerRemindAdpater) ((HeaderViewListAdapter) page.getAdapter()).getWrappedAdapter();
		// Insurance for the first car ends 45 days from now, counted in seconds, since the reply
		// holds Unix seconds.
		long soon = System.currentTimeMillis() / 1000 + 45 * 86400;
		adapter.setmReminndBeen(new Gson().fromJson("{\"data\":[{\"Licenseplate\":\"粤A6F2K9\",\"InsuranceEndTime\":"
				+ soon + "},{\"Licenseplate\":\"粤A3Q7M5\"}],\"dataEx\":{}}", CarManagerReminndBeen.class));
		// The outer adapter's row 0 is the whole reminder page; it holds the expiry text and the
		// inner car list.
		View screen = adapter.getView(0, null, page);
		TextView expiry = (TextView) screen.findViewById(com.baidu.navisdk.R.id.nsdk_rg_space_search_parking_btn);
		assertEquals("--/--/--", expiry.getText().toString());
		// the car list hands the first car's row back for the second car
		ListView cars = (ListView) screen.findViewById(com.baidu.navisdk.R.id.nsdk_rg_space_search_line_iv2);
		View row = cars.getAdapter().getView(0, null, cars);
		// Row 1 reuses the view of row 0, as the list would with a recycled view, so the second
		// car must reset both the text and the color that the first car set.
		row = cars.getAdapter().getView(1, row, cars);
		TextView insurance = (TextView) row.findViewById(R.id.car_manager_insurance_expire_txt);
		assertEquals("暂无", insurance.getText().toString());
		assertEquals(Color.BLACK, insurance.getCurrentTextColor());
	}

	@Test
	public void rescueLocatesAgainAfterTheAppReturnsAndAClosedMainScreenIsLetGo() throws Exception {
		ActivityController<?> main = AppRun.loginController("13800138000", "123456");
		AppRun.settle(1000);
		main.pause().stop();
		// Pausing, stopping and then restarting the controller acts as if the app left the screen
		// and came back.
		main.restart().resume();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(113.33);
		here.setLatitude(23.13);
		shadowOf((LocationManager) main.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		AppRun.click(main.get(), R.id.emergencyrelief_linear);
		AppRun.settle(3500);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		nextIntent(2000);
		AppRun.settle(1000);
		String log = rescueLog().get(0);
		// After the return, the rescue must still use the newly simulated position.
		assertTrue(log, log.contains("lng=113.33 lat=23.13"));

		// the closed main screen is no longer held for later notices
		main.pause().stop().destroy();
		// Destroying the main screen must clear the static mainActivity reference.
		assertNull(MainActivity.mainActivity);
	}

	@Test
	public void emptyReplyListsLeaveTheHomeAndMyTabsStanding() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.settle(2500);
		FragmentManager tabs = ((FragmentActivity) main).getSupportFragmentManager();
		// a start-image answer with an empty list keeps the stored image
		ResultInfo<StartAppImgBeen> splash = new ResultInfo<>();
		// A hand-made start-image reply with cmd 81 and an empty data list is fed straight to the
		// home fragment.
		splash.cmd = 81;
		splash.code = "success";
		splash.object = new Gson().fromJson("{\"state\":0,\"data\":[]}", StartAppImgBeen.class);
		((MainHomeFragment) tabs.findFragmentById(TAB_CONTENT)).onSuccess(splash);
		assertTrue(DataSupport.findLast(StartAppUrlImgMode.class).getUrl().contains("/img/start-s01.png"));

		AppRun.click(main, MY_TAB);
		AppRun.settle(1500);
		// a member-card answer with an empty list
		ResultInfo<MyInfoBeen> info = new ResultInfo<>();
		// A member-card reply for the MyInfoBeen impl with an empty list is passed to the my
		// fragment. The test passes if that call throws nothing.
		info.impl = Impl.MyInfoBeen;
		info.code = "0";
		info.object = new Gson().fromJson("{\"state\":0,\"data\":[]}", MyInfoBeen.class);
		((MainMyFragment) tabs.findFragmentById(TAB_CONTENT)).onSuccess(info);
	}

	/** Clicks a view of the screen and returns the intent of the screen it opens. */
	private static Intent tile(Activity activity, int id) {
		AppRun.click(activity, id);
		// nextIntent returns the started intent without starting it, so the target screen does not
		// open.
		return nextIntent(5000);
	}

	private static String counters(Activity main) {
		return text(main, R.id.main_volume_text1) + " " + text(main, R.id.main_volume_text2) + " "
				+ text(main, R.id.main_volume_text3);
	}

	/** The page of the pager on screen (after laying the pager out, as the next frame would). */
	private static View visiblePage(ViewPager pager) {
		// The pager is measured and laid out at its current size, so the children get their
		// positions as the next frame would give them.
		pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
		pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page on screen is the child whose left edge equals the pager's scroll position.
			// If none matches, the AssertionError below is thrown.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page on screen");
	}

	/** The activity rows of the list (without the pull header, the list's top row and the load-more footer). */
	private static List<View> rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new ArrayList<>();
		// Index 2 skips the pull header and the list's top row, and the last index is the
		// load-more footer.
		for (int i = 2; i < adapter.getCount() - 1; i++) {
			rows.add(adapter.getView(i, null, list));
		}
		return rows;
	}

	private static void clickText(View root, String text) {
		// Every matching text view in the tree is clicked, not just the first.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				clickText(((ViewGroup) root).getChildAt(i), text);
			}
		}
	}

	/** Has the next backend stand-in serve the dealer data with a change. */
	private static void serveData(Consumer<JsonObject> change) throws Exception {
		JsonObject data = JsonParser.parseString(
				new String(Files.readAllBytes(Paths.get(BackendServer.DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
		change.accept(data);
		Path file = Files.createTempFile("dealer-data", ".json");
		Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
		file.toFile().deleteOnExit();
		System.setProperty(BackendServer.DATA_PROPERTY, file.toString());
	}

	/** The rescue requests the backend stand-in has logged. */
	@SuppressWarnings("unchecked")
	private static List<String> rescueLog() throws ReflectiveOperationException {
		Field server = AppRun.class.getDeclaredField("server");
		server.setAccessible(true);
		Field log = BackendServer.class.getDeclaredField("rescueLog");
		log.setAccessible(true);
		return (List<String>) log.get(server.get(null));
	}
}
