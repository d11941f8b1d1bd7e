/*
 * Drives the profile screens of the app end to end under Robolectric. Each test logs in through
 * myTab, clicks through to a screen and acts on it. It then checks the toast and the drawn texts,
 * and also what the backend now returns for the same request the app itself uses, read through
 * server. Screens the app opens for a result (gallery, crop, city list) are built by hand, and
 * their results are fed back with receiveResult. myTab stores the main screen's controller in
 * mainCtl, and the avatar test pauses and resumes it; tearDown stops the backend after every test.
 */
package talvifen.toyota.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MyInfoData;
import talvifen.core.entity.been.MyPersonalProfileAddressData;
import talvifen.core.entity.been.MyPersonalProfileData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.AppRun;
import talvifen.toyota.db.model.entity.Mode4Data;

/** The "my" tab's jobs: profile and birthday, nickname, avatar, addresses, settings, about, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	@After
	public void tearDown() {
		// JUnit runs this after each test, whether it passed or failed, so a failed test still has
		// its backend stopped.
		AppRun.stopBackend();
	}

	@Test
	public void profileShowsAndSavesBirthday() {
		Activity main = myTab();
		AppRun.click(main, R.id.my_personal_data_rv);
		// Robolectric does not start activities on its own, so nextController hands back a
		// controller for the activity the click asked for, with 5000 as its wait limit.
		Activity profile = AppRun.nextController(5000).get();
		AppRun.settle(1000);
		String texts = AppRun.texts(profile.getWindow().getDecorView());
		// The whole drawn text is the failure message, so a failing run shows what the profile
		// screen actually displayed.
		assertTrue(texts, texts.contains("陈志明") && texts.contains("阿明") && texts.contains("1986-7-15")
				&& texts.contains("广州市天河区天河路385号1203房"));

		AppRun.click(profile, R.id.my_personal_profile_birthday_rv);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 4 is May; the app formats the date without
		// zero padding, which gives 1990-5-20 below.
		dialog.updateDate(1990, 4, 20);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(1000);
		assertEquals("保存成功", AppRun.toast());
		assertTrue(AppRun.texts(profile.getWindow().getDecorView()).contains("1990-5-20"));
		// The same getMyDatum request the app uses reads the birthday back, so the check shows the
		// change reached the backend and was not only drawn on screen.
		assertEquals("1990-5-20", ((MyPersonalProfileData) server(l -> HttpImpl.getMyDatum(l, terminal())).get(0)).getBirthday());
	}

	@Test
	public void nicknameIsSaved() {
		Activity main = myTab();
		AppRun.click(main, R.id.my_personal_data_rv);
		ActivityController<?> profile = AppRun.nextController(5000);
		AppRun.settle(1000);
		AppRun.click(profile.get(), R.id.my_personal_profile_nickname_rv);
		// The profile is paused while the nickname screen covers it and is resumed after it
		// closes, so the name check after resume depends on what the profile does when it comes
		// back.
		profile.pause();
		Activity nick = AppRun.nextController(5000).get();
		((EditText) nick.findViewById(R.id.txt_name)).setText("小陈");
		AppRun.click(nick, com.baidu.navisdk.R.id.confirm_networking_tv);
		AppRun.settle(1000);
		assertEquals("保存成功", AppRun.toast());
		assertTrue(nick.isFinishing());
		profile.resume();
		assertTrue(AppRun.texts(profile.get().getWindow().getDecorView()).contains("小陈"));
		assertEquals("小陈", ((MyPersonalProfileData) server(l -> HttpImpl.getMyDatum(l, terminal())).get(0)).getAlias());
	}

	@Test
	public void avatarFromGalleryIsCroppedUploadedAndShown() throws Exception {
		Activity main = myTab();
		AppRun.click(main, R.id.my_personal_data_rv);
		// Pausing main here lets the end of the test resume it and check that the my tab redraws
		// the new avatar.
		mainCtl.pause();
		ActivityController<?> profile = AppRun.nextController(5000);
		AppRun.click(profile.get(), R.id.my_personal_profile_head_portrait_rv);
		Activity head = AppRun.nextController(5000).get();
		AppRun.click(head, R.id.owner_avatar);
		// Item 1 of the avatar chooser starts the gallery pick that the next lines intercept.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		// the gallery hands back a picture
		Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File picture = new File(head.getCacheDir(), "picked.png");
		// A 400 by 300 PNG in the cache dir plays the picked picture; its file Uri is returned as
		// the gallery's result.
		Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			source.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		// android-crop crops it to a square
		Intent cropIntent = shadowOf(head).getNextStartedActivityForResult().intent;
		// The crop screen is built from the exact intent the avatar screen started, so its result
		// matches that request when it is fed back.
		Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
		AppRun.settle(1000);
		AppRun.click(crop, com.soundcloud.android.crop.R.id.btn_done);
		// Cropping runs off the main thread, so the loop settles in 100 ms steps up to 50 times
		// (about 5 s) until the crop screen finishes and its result is ready.
		for (int i = 0; i < 50 && !crop.isFinishing(); i++) {
			AppRun.settle(100);
		}
		shadowOf(head).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		AppRun.settle(3000);
		assertEquals("图像上传服务器成功", AppRun.toast());

		// The avatar URL the backend now holds for this user; it must name the avatar path the
		// upload wrote.
		String url = ((MyInfoData) server(l -> HttpImpl.getMyInfo(l, terminal())).get(0)).getUrl();
		assertTrue(url, url.contains("/avatar/"));
		assertShows((ImageView) head.findViewById(R.id.user_image), url);
		// Closing both covering screens and resuming main simulates the user going back to the my
		// tab.
		head.finish();
		profile.get().finish();
		mainCtl.resume();
		AppRun.settle(1500);
		assertShows((ImageView) main.findViewById(R.id.my_head_image), url);
	}

	@Test
	public void addressesAreAddedEditedAndDeleted() {
		Activity main = myTab();
		AppRun.click(main, R.id.my_personal_data_rv);
		Activity profile = AppRun.nextController(5000).get();
		AppRun.settle(1000);
		AppRun.click(profile, R.id.my_personal_profile_delivery_address_rv);
		ActivityController<?> addresses = AppRun.nextController(5000);
		AppRun.settle(1000);

		AppRun.click(addresses.get(), R.id.my_address_add_rv);
		addresses.pause();
		Activity form = AppRun.nextController(5000).get();
		// with a field still empty, save sends nothing
		TextView save = (TextView) form.findViewById(R.id.bnav_rg_btn_quit_guidance);
		save.performClick();
		AppRun.settle(500);
		assertFalse(form.isFinishing());
		assertEquals(0.5f, save.getAlpha(), 0.01f);
		// Position 4 in the city list is the city the edit step later expects to read back.
		fillAndSave(form, "陈志明", "13800138000", 4, "天河路385号1203房", "510630");
		addresses.resume();

		AppRun.click(addresses.get(), R.id.my_address_add_rv);
		addresses.pause();
		fillAndSave(AppRun.nextController(5000).get(), "陈太太", "13800138001", 4, "体育西路1号", "510620");
		addresses.resume();
		AppRun.settle(1000);
		ListView rows = (ListView) addresses.get().findViewById(R.id.my_address_mylistView);
		assertEquals(2, rows.getCount());

		// edit the second address (the first is the default one, which is read-only)
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		addresses.pause();
		Activity edit = AppRun.nextController(5000).get();
		assertEquals("广州市", ((TextView) edit.findViewById(R.id.my_set_address_city_tv)).getText().toString());
		((EditText) edit.findViewById(R.id.my_set_address_detailedaddress_et)).setText("体育西路191号");
		AppRun.click(edit, R.id.bnav_rg_btn_quit_guidance);
		AppRun.settle(1000);
		assertTrue(edit.isFinishing());
		addresses.resume();
		AppRun.settle(1000);
		String texts = AppRun.texts(rows);
		assertTrue(texts, texts.contains("天河路385号1203房") && texts.contains("体育西路191号"));

		// swipe the first row open and delete it
		rows.getChildAt(0).findViewById(R.id.ll_menu).performClick();
		AppRun.settle(1000);
		assertEquals(1, rows.getCount());
		// The app's own address-list request, run against the backend to read what is stored.
		List<?> left = server(l -> Impl.MyPersonalProfileAddressBeen.requestHttp(l, terminal()));
		assertEquals(1, left.size());
		assertEquals("体育西路191号", ((MyPersonalProfileAddressData) left.get(0)).getAddress());
	}

	@Test
	public void settingsSwitchesCacheAndShare() throws Exception {
		Activity main = myTab();
		// a picture the image loader has kept on disc
		Files.write(ImageLoader.getInstance().getDiscCache().get("http://127.0.0.1/img/x.png").toPath(), new byte[2048]);
		AppRun.click(main, R.id.my_set_rv);
		Activity setup = AppRun.nextController(5000).get();
		assertTrue(AppRun.texts(setup.getWindow().getDecorView()).contains("1.0"));

		AppRun.click(setup, R.id.sbtn_get_pup);
		AppRun.click(setup, R.id.sbtn_not_wifi_down);
		// After one click on each switch, both stored modes read "2"; a second click on the same
		// switch sets its mode back to "1".
		assertEquals("2", Mode4Data.getSetupMode(terminal(), "1", null, 2));
		assertEquals("2", Mode4Data.getSetupMode(terminal(), null, "1", 3));
		AppRun.click(setup, R.id.sbtn_not_wifi_down);
		assertEquals("1", Mode4Data.getSetupMode(terminal(), null, "1", 3));

		TextView size = (TextView) setup.findViewById(R.id.set_up_rem_img_cache_size_txt);
		// The size label counts the cache file written above.
		assertNotEquals("0B", size.getText().toString());
		AppRun.click(setup, R.id.rl_rem_cache);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(200);
		assertEquals("缓存已清除", AppRun.toast());
		assertEquals("0B", size.getText().toString());

		AppRun.click(setup, R.id.rl_to_friend);
		Activity share = AppRun.nextController(5000).get();
		assertEquals(ShareActivity.class, share.getClass());
		// The chooser is read from the application's shadow, which records activities started
		// anywhere in the app; it wraps an ACTION_SEND share intent.
		Intent chooser = shadowOf(AppRun.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void feedbackNeedsTextThenShowsSending() {
		Activity main = myTab();
		AppRun.click(main, R.id.my_set_rv);
		AppRun.click(AppRun.nextController(5000).get(), R.id.rl_feedback);
		Activity feedback = AppRun.nextController(5000).get();
		assertEquals(FeedBackActivity.class, feedback.getClass());
		// With empty text only a toast appears: the latest dialog is still the same object as
		// before the click.
		Dialog before = ShadowDialog.getLatestDialog();
		AppRun.click(feedback, com.baidu.navisdk.R.id.confirm_networking_tv);
		assertEquals("请输入您的意见或建议", AppRun.toast());
		assertSame(before, ShadowDialog.getLatestDialog());

		((EditText) feedback.findViewById(com.baidu.navisdk.R.id.bnav_rg_btn_zoom_out)).setText("希望增加夜间预约时段");
		AppRun.click(feedback, com.baidu.navisdk.R.id.confirm_networking_tv);
		// With text, a ProgressDialog is shown; the test checks only that it shows and stops
		// before any reply.
		ProgressDialog sending = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(sending.isShowing());
		assertEquals("正在发送...", shadowOf(sending).getMessage().toString());
	}

	@Test
	public void aboutShowsVersionHotlineAndWebsite() {
		Activity main = myTab();
		AppRun.click(main, R.id.my_about_us_rv);
		Activity about = AppRun.nextController(5000).get();
		AppRun.settle(1000);
		String texts = AppRun.texts(about.getWindow().getDecorView());
		assertTrue(texts, texts.contains("1.0") && texts.contains("400-830-6688") && texts.contains("/about"));

		AppRun.click(about, com.baidu.navisdk.R.id.infor_imageview);
		Intent dial = shadowOf(AppRun.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The hotline is dialed with its dashes removed.
		assertEquals("tel:4008306688", dial.getDataString());

		AppRun.click(about, com.baidu.navisdk.R.id.titleTV);
		Intent browser = shadowOf(AppRun.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The website points at the local backend on whatever port it bound, so only the form of
		// the URL is matched.
		assertTrue(browser.getDataString(), browser.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/about"));
	}

	/** Fills the address form, picks the city from the city list and saves; the form closes. */
	private static void fillAndSave(Activity form, String linkman, String telephone, int city, String address,
			String postCode) {
		((EditText) form.findViewById(R.id.my_set_address_linkman_et)).setText(linkman);
		((EditText) form.findViewById(R.id.my_set_address_telephone_et)).setText(telephone);
		((EditText) form.findViewById(R.id.my_set_address_detailedaddress_et)).setText(address);
		((EditText) form.findViewById(R.id.my_set_address_postcode_et)).setText(postCode);
		// The city row starts the city list for a result, which is intercepted on the next line.
		AppRun.click(form, R.id.my_set_address_city_rv);
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		// The city list is built from the intercepted intent, and its result code and intent are
		// handed back to the form.
		Activity cities = Robolectric.buildActivity(CitiesActivity.class, pick).setup().get();
		// The list is the first child of the content frame, so it is found by position rather than
		// by id.
		ListView list = (ListView) ((ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0);
		// With a null view, the city argument serves as both the position and the row id.
		list.performItemClick(null, city, city);
		shadowOf(form).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		AppRun.click(form, R.id.bnav_rg_btn_quit_guidance);
		AppRun.settle(1000);
		assertEquals("保存成功", AppRun.toast());
		assertTrue(form.isFinishing());
	}

	/** The image view shows the picture the image loader fetched from url. */
	private static void assertShows(ImageView view, String url) {
		// The loader's memory cache can hold several bitmaps for one URL, one per target size; the
		// drawn bitmap must be one of them, which shows it came from the loader for that URL.
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertTrue(MemoryCacheUtil.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache())
				.contains(shown));
	}

	/**
	 * Set by myTab for each test; only the avatar test uses it after myTab returns.
	 */
	private ActivityController<?> mainCtl;

	/** Logs in with the seed account (as AppRun.login) and opens the "my" tab. */
	private Activity myTab() {
		AppRun.launch();
		Activity login = AppRun.next(8000);
		((EditText) login.findViewById(R.id.login_edit_name)).setText("13800138000");
		((EditText) login.findViewById(R.id.login_edit_password)).setText("123456");
		// This click submits the login form; the next controller is the main screen.
		login.findViewById(com.baidu.navisdk.R.id.nav_hud_direction).performClick();
		mainCtl = AppRun.nextController(5000);
		// This click on the main screen switches to the my tab.
		AppRun.click(mainCtl.get(), com.baidu.navisdk.R.id.tts_downloading_percent_tv);
		AppRun.settle(1500);
		return mainCtl.get();
	}

	/** The data the backend now gives the app's own request (to read its state). */
	private static List<?> server(Consumer<CallBackListener> request) {
		// A one-slot array lets the anonymous callback hand its data out to this method.
		final List<?>[] out = new List<?>[1];
		request.accept(new CallBackListener() {
			@Override
			public void onSuccess(ResultInfo result) {
				out[0] = result.object.getData();
			}

			@Override
			public void onFailed(ResultInfo result) {
			}
		});
		// The request may answer on another thread, so the loop settles in 100 ms steps, up to 50
		// times; on failure onFailed leaves the slot empty and null is returned.
		for (int i = 0; i < 50 && out[0] == null; i++) {
			AppRun.settle(100);
		}
		return out[0];
	}

	private static String terminal() {
		// The terminal id of the first logged-in user, so it needs a completed login before it is
		// called.
		return CoreConfig.listUserLoginData.get(0).getTerminalid();
	}
}
