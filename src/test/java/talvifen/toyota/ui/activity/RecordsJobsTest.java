/*
 * Covers voucher lists, the message center and vehicle records. Each test logs in with
 * AppRun.login, opens a screen from the main activity and checks list rows as the adapter builds
 * them. freshProcess runs before each test and stopBackend after it. rows and row skip header rows
 * so that indexes count data rows only. back replays the lifecycle of an activity that is shown
 * again after another covered it, which lets screens that reload at that point refresh.
 */
package talvifen.toyota.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.AppRun;

/** Vouchers, message center and vehicle records, reached from the main tabs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {

	@Before
	public void freshProcess() {
		AppRun.freshProcess();
	}

	@After
	public void tearDown() {
		AppRun.stopBackend();
	}

	@Test
	public void vouchersFromHomeCounterPagedWithStatesDetailsAndRoute() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.settle(1000);
		// 12 cash vouchers: 2 used, 1 expired
		assertEquals("9", AppRun.text(main, R.id.main_volume_text2));
		AppRun.click(main, R.id.main_cash_volume_relative);
		Activity list = AppRun.next(8000);
		assertEquals(CashAndCertificateVoucherListActivity.class, list.getClass());
		ListView lv = (ListView) list.findViewById(R.id.cash_xlistview1);
		// The first page holds 10 of the 12 vouchers.
		assertEquals(10, rows(lv));
		assertEquals("CV202610150877", text(row(lv, 2), R.id.certificate_voucher_code_text));
		// Row 2 carries the near-expiry mark, row 0 does not, and rows 4 and 5 carry the expired
		// seal.
		assertEquals(View.VISIBLE, row(lv, 2).findViewById(R.id.soon_expire_image).getVisibility());
		assertEquals(View.GONE, row(lv, 0).findViewById(R.id.soon_expire_image).getVisibility());
		assertEquals(View.VISIBLE, row(lv, 4).findViewById(R.id.seal_expired_image).getVisibility());
		assertEquals(View.VISIBLE, row(lv, 5).findViewById(R.id.seal_expired_image).getVisibility());

		// "view more" loads page 2, the last one; pulling down reloads page 1
		find(lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv),
				v -> v instanceof TextView && "查看更多".contentEquals(((TextView) v).getText())).performClick();
		AppRun.settle(1500);
		// Page 2 adds the last 2 vouchers: 10 + 2 = 12 rows.
		assertEquals(12, rows(lv));
		assertEquals("CV202612100733", text(row(lv, 11), R.id.certificate_voucher_code_text));
		// left by the back key, the counter opens the list at page 1 again (not page 2 added twice)
		list.onBackPressed();
		AppRun.click(main, R.id.main_cash_volume_relative);
		list = AppRun.next(8000);
		lv = (ListView) list.findViewById(R.id.cash_xlistview1);
		// Reopened from the counter, the list starts again at 10 rows rather than 12 or 14.
		assertEquals(10, rows(lv));
		AppRun.pull(lv);
		AppRun.settle(1500);
		// Pulling down replaces page 1 instead of appending it, so the count stays 10.
		assertEquals(10, rows(lv));

		AppRun.click(list, R.id.certificate_voucher_textbutton);
		AppRun.settle(1500);
		// The certificate tab lists 5 e-certificates.
		assertEquals(5, rows(lv));
		assertEquals("EC202611018801", text(row(lv, 0), R.id.certificate_voucher_code_text));

		// the near-expiry e-certificate, then a route to its shop
		lv.performItemClick(null, 3, 3);
		Activity details = AppRun.next(3000);
		assertEquals(CertificateVoucherDetailsListActivity.class, details.getClass());
		assertEquals("EC202609208803", AppRun.text(details, R.id.cash_details_code_text));
		assertEquals(View.VISIBLE, details.findViewById(R.id.soon_expire_details_image).getVisibility());
		assertEquals("广州市天河区黄埔大道东668号", AppRun.text(details, R.id.cash_details_straddress_text));
		AppRun.click(details, R.id.cash_details_straddress_text);
		Activity route = AppRun.next(3000);
		assertEquals(RoutePlanActivity.class, route.getClass());
		// The route screen gets the shop's coordinates as string extras.
		assertEquals("113.3712", route.getIntent().getStringExtra("longitude"));
		assertEquals("23.1268", route.getIntent().getStringExtra("latitude"));
	}

	@Test
	public void messageCenterReadDeleteSwipeDeleteAndMarkAllRead() {
		Activity main = AppRun.login("13800138000", "123456");
		AppRun.settle(1000);
		// The home badge counts 4 unread messages.
		assertEquals("4", AppRun.text(main, R.id.main_unread_no_txt));
		AppRun.click(main, R.id.information_linear);
		Activity center = AppRun.next(3000);
		ListView lv = (ListView) center.findViewById(R.id.message_center_listView1);
		assertEquals(4, rows(lv));
		assertEquals(4, unread(lv));

		// the alerts tab holds the violation notice; reading it marks it read
		AppRun.click(center, R.id.horizontal_scrollview_item2_text);
		assertEquals(1, rows(lv));
		lv.performItemClick(null, 1, 1);
		Activity details = AppRun.next(3000);
		assertEquals("违章提醒", AppRun.text(details, R.id.message_center_details_title));
		assertEquals("您的车辆粤A6F2K9有新的违章记录，请及时处理。", AppRun.text(details, R.id.message_center_details_content));
		AppRun.click(details, com.baidu.navisdk.R.id.text_view);
		// Replaying the lifecycle makes the center redraw, so the read message loses its unread
		// mark.
		back(center);
		assertEquals(0, unread(lv));

		// delete it from its details, swipe-delete the first activity, and neither comes back
		lv.performItemClick(null, 1, 1);
		details = AppRun.next(3000);
		// Deleting from the details screen also closes it.
		AppRun.click(details, com.baidu.navisdk.R.id.dl_offline_data_tv);
		assertTrue(details.isFinishing());
		back(center);
		assertEquals(0, rows(lv));
		AppRun.click(center, R.id.horizontal_scrollview_item3_text);
		assertEquals(2, rows(lv));
		// The row's swipe menu deletes that activity message.
		row(lv, 0).findViewById(R.id.ll_menu).performClick();
		assertEquals(1, rows(lv));
		// Leaving and reselecting tab 1 after a settle reloads it, so deleted messages would show
		// again if they had been kept.
		AppRun.click(center, R.id.horizontal_scrollview_item1_text);
		AppRun.settle(1000);
		AppRun.click(center, R.id.horizontal_scrollview_item1_text);
		// Of the 4 messages, 2 were deleted, and the one that was read is among them, so 2 rows
		// remain and both are unread.
		assertEquals(2, rows(lv));
		assertEquals(2, unread(lv));

		AppRun.click(center, R.id.action_bar_more_image);
		// Confirming the dialog marks every message read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(200);
		assertEquals(0, unread(lv));
		AppRun.click(center, com.baidu.navisdk.R.id.text_view);
		back(main);
		// With nothing unread, the badge on main is hidden after it comes back.
		assertEquals(View.GONE, main.findViewById(R.id.main_unread_no_relative).getVisibility());
	}

	@Test
	public void vehicleRecordsFromMyTabListThenDetails() {
		Activity main = AppRun.login("13800138000", "123456");
		// Switches main to the my tab.
		AppRun.click(main, com.baidu.navisdk.R.id.tts_downloading_percent_tv);
		AppRun.settle(1500);
		main.findViewById(R.id.my_vehiche_record_rv).performClick();
		Activity list = AppRun.next(3000);
		assertEquals(MyCarRecordActivity.class, list.getClass());
		AppRun.settle(1000);
		String cars = AppRun.texts(list.getWindow().getDecorView());
		assertTrue(cars, cars.contains("粤A6F2K9") && cars.contains("粤A3Q7M5"));
		ListView lv = (ListView) list.findViewById(R.id.my_car_record_mylistView);
		// Row 1 is the second vehicle, whose details follow.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		Activity details = AppRun.next(3000);
		assertEquals(MyCarRecordDetailsActivity.class, details.getClass());
		AppRun.settle(1000);
		assertEquals("粤A3Q7M5", AppRun.text(details, R.id.my_car_licenseplate_txt));
		assertEquals("1.5T 四驱尊享版", AppRun.text(details, R.id.my_car_name_txt));
		assertEquals("LJC4C6D28N0093512", AppRun.text(details, R.id.my_car_frame_txt));
	}

	/** A customer with no vouchers and no vehicle: empty lists show their empty state; the failed record load keeps its screen with the message. */
	@Test
	public void emptyVoucherListsAndFailedVehicleLoad() {
		// A second seed account with no vouchers and no vehicle.
		Activity main = AppRun.login("13700137000", "654321");
		AppRun.settle(1000);
		AppRun.click(main, R.id.main_cash_volume_relative);
		Activity cash = AppRun.next(3000);
		assertEquals(View.VISIBLE, cash.findViewById(R.id.cash_norecord_linear).getVisibility());
		assertEquals("您还没有现金券", AppRun.text(cash, R.id.cash_norecord_text));

		// This click switches main to the activities tab.
		AppRun.click(main, com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_carpos_image);
		AppRun.settle(1500);
		// the list on screen: the activities tab has a hidden copy of its list header
		find(main.getWindow().getDecorView(), v -> v.getId() == R.id.main_activity_electron_lv && v.isShown())
				.performClick();
		Activity certificates = AppRun.next(3000);
		assertEquals(CashAndCertificateVoucherListActivity.class, certificates.getClass());
		assertEquals("您还没有电子凭证", AppRun.text(certificates, R.id.cash_norecord_text));

		AppRun.click(main, com.baidu.navisdk.R.id.tts_downloading_percent_tv);
		AppRun.settle(1500);
		main.findViewById(R.id.my_vehiche_record_rv).performClick();
		Activity details = AppRun.next(3000);
		assertEquals(MyCarRecordDetailsActivity.class, details.getClass());
		AppRun.settle(1000);
		assertEquals("未找到车辆信息", AppRun.toast());
		// The failed load shows a toast but keeps the details screen open.
		assertFalse(details.isFinishing());
	}

	/** The user comes back to an activity that another one covered: it is paused, stopped, restarted, resumed. */
	private static void back(Activity previous) {
		// Instrumentation calls the callbacks directly, in the order Android uses to bring a
		// stopped activity back.
		Instrumentation in = new Instrumentation();
		in.callActivityOnPause(previous);
		in.callActivityOnStop(previous);
		in.callActivityOnRestart(previous);
		in.callActivityOnStart(previous);
		in.callActivityOnResume(previous);
		AppRun.settle(300);
	}

	/** Data rows of a list with header and footer rows. */
	private static int rows(ListView lv) {
		// For example, an adapter count of 12 with 1 header and 1 footer gives 10 data rows.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** Data row i as the list draws it. */
	private static View row(ListView lv, int i) {
		// A null convertView makes the adapter build a fresh row, offset past the header rows.
		return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
	}

	/**
	 * Counts the rows whose unread marker image is visible.
	 */
	private static int unread(ListView lv) {
		int n = 0;
		for (int i = 0; i < rows(lv); i++) {
			n += row(lv, i).findViewById(R.id.message_center_img1).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return n;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The first view in this tree that the test accepts. */
	private static View find(View view, Predicate<View> test) {
		// A depth-first, pre-order search that returns null when no view in the tree matches.
		if (test.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
