/*
 * Lets the user book a service visit: maintenance or repair, a date and half-hour slot, one of
 * their cars and a store, then submits the booking over HTTP. initData fills the car and store
 * name arrays from CoreConfig.listMyCarRecord and the intent's shop list, and pre-fills a default
 * slot from getTime. Tapping the date row opens a picker whose listener checks the day with
 * compareDateEq, compareDate and getMonthSpace, then builds the slots with setHours and shows them
 * through showDialog(). The commit tap reads dateText, myCarRecordId and fourSShopId, and
 * onSuccess moves to the state screen when the server answers "success".
 */
package talvifen.toyota.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.FourSMaintenanceAppointmentBeen;
import talvifen.core.entity.been.FourSMaintenanceAppointmentData;
import talvifen.core.entity.been.FourSShopListBeen;
import talvifen.core.entity.been.FourSShopListData;
import talvifen.core.net.config.Constants;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.util.DateHelper;
import talvifen.toyota.util.TelephoneHelper;

import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 4S保养预约
 */
public class FourSMaintenanceAppointmentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Ids passed to showDialog(int) and matched in onCreateDialog: DIALOG1 is the date picker,
	 * DIALOG2 an hour list, DIALOG3 the car list and DIALOG4 the store list.
	 */
	private static final int DIALOG1 = 1;
	private static final int DIALOG2 = 2;
	private static final int DIALOG3 = 3;
	private static final int DIALOG4 = 4;

	private ImageView _mBackImage;
	private View _mActionBarPhoneImage;

	private LinearLayout _mFoursCommitLinear;// 提交

	private LinearLayout _mFoursMaintenanceReservationLinear;// 保养预约
	private LinearLayout _mFoursRepairReservationLinear;// 维修预约

	private LinearLayout _mFoursReservationDateLinear;// 预约日期
	private LinearLayout _mFoursReservation4sLinear;// 预约4S店
	private LinearLayout _mFoursMyCarLinear;// 我的爱车

	private TextView _mFoursReservationDateTxt;// 预约日期
	private TextView _mFoursReservation4sTxt;// 预约4S店
	private TextView _mFoursMyCarTxt;// 我的爱车

	// 上一次选择日期
	String date;
	// 当前选择日期
	String dateText;

	// 保养
	private String _mReservationType = "0";

	// 时间
	private String[] hours;
	// 爱车
	private String[] myCarRecord;
	// 4S店
	private String[] fourSShop;

	/**
	 * Indexes into myCarRecord and fourSShop, and also into CoreConfig.listMyCarRecord and
	 * fourSShopListBeen.getData() at submit time; this works because the arrays are filled in list
	 * order. The starting value 0 preselects the first car and store.
	 */
	int hoursId = 0;
	int myCarRecordId = 0;
	int fourSShopId = 0;

	/**
	 * Set just before showDialog() is called from the date listener; showDialog() builds the slot
	 * list only while this is true and then clears it.
	 */
	boolean isShow;

	FourSShopListBeen fourSShopListBeen;
	FourSMaintenanceAppointmentBeen fourSMaintenanceAppointmentBeen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fours_maintenance_appointment_layout);

		// initView must come first, since initData writes into the text views it looks up.
		initView();
		initData();
	}

	/**
	 * dialog holds whatever onCreateDialog built last; dialog1 holds the slot list built by
	 * showDialog().
	 */
	Dialog dialog1 = null;
	Dialog dialog = null;

	private void initView() {
		// The back button id comes from com.baidu.navisdk.R rather than the app's own R class.
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);
		// The cast requires this view to be an ImageView, even though the field is typed as View.
		_mActionBarPhoneImage = (ImageView) findViewById(R.id.action_bar_phone_image);
		_mActionBarPhoneImage.setOnClickListener(this);

		_mFoursCommitLinear = (LinearLayout) findViewById(R.id.fours_commit_linear);
		_mFoursMaintenanceReservationLinear = (LinearLayout) findViewById(R.id.fours_maintenance_reservation_linear);
		_mFoursRepairReservationLinear = (LinearLayout) findViewById(R.id.fours_repair_reservation_linear);
		_mFoursReservationDateLinear = (LinearLayout) findViewById(R.id.fours_reservation_date_linear);
		_mFoursReservation4sLinear = (LinearLayout) findViewById(R.id.fours_reservation_4s_linear);
		_mFoursReservationDateTxt = (TextView) findViewById(R.id.fours_reservation_date_txt);
		_mFoursReservation4sTxt = (TextView) findViewById(R.id.fours_reservation_4s_txt);

		_mFoursMyCarLinear = (LinearLayout) findViewById(R.id.fours_my_car_linear);
		_mFoursMyCarTxt = (TextView) findViewById(R.id.fours_my_car_txt);

		_mFoursCommitLinear.setOnClickListener(this);
		_mFoursMaintenanceReservationLinear.setOnClickListener(this);
		_mFoursRepairReservationLinear.setOnClickListener(this);
		_mFoursReservationDateLinear.setOnClickListener(this);
		_mFoursReservation4sLinear.setOnClickListener(this);
		_mFoursMyCarLinear.setOnClickListener(this);
	}

	private void initData() {
		Intent intent = getIntent();
		fourSShopListBeen = (FourSShopListBeen) intent
				.getSerializableExtra("FourSMaintenanceAppointment");

		fourSMaintenanceAppointmentBeen = (FourSMaintenanceAppointmentBeen) intent
				.getSerializableExtra("fourSMaintenanceAppointmentBeen");

		// If the car list is null, myCarRecord stays null, the car text stays empty and the commit
		// tap shows toast_txt15 instead of submitting.
		if (CoreConfig.listMyCarRecord != null) {
			myCarRecord = new String[CoreConfig.listMyCarRecord.size()];
			for (int i = 0; i < CoreConfig.listMyCarRecord.size(); i++) {
				myCarRecord[i] = CoreConfig.listMyCarRecord.get(i).getLicenseplate();
			}
		}

		if (fourSShopListBeen != null) {
			fourSShop = new String[fourSShopListBeen.getData().size()];
			for (int i = 0; i < fourSShopListBeen.getData().size(); i++) {
				fourSShop[i] = ((FourSShopListData) fourSShopListBeen.getData().get(i)).getStoreName();
			}
		}

		// getTime(true) gives "yyyy年M月d日 H:mm", which is parsed with the matching pattern and
		// re-rendered by MMDDEHHMM_C. A failure is only printed, so the view keeps its layout
		// text.
		try {
			_mFoursReservationDateTxt.setText(DateHelper.Format.MMDDEHHMM_C.str2date(getTime(true),
					"yyyy年MM月dd日 HH:mm"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The dash form "yyyy-M-d H:mm" is what gets submitted if the user never picks a slot.
		dateText = getTime(false);

		_mFoursMyCarTxt.setText(myCarRecord != null && myCarRecord.length != 0 ? myCarRecord[myCarRecordId] : "");
		_mFoursReservation4sTxt
				.setText(fourSShop != null && fourSShop.length != 0 ? fourSShop[fourSShopId] : "");
	}

	/**
	 * 显示时间
	 * 
	 * @param isChinese true 为中文年月日格式，false 为 yyyy-M-d 格式
	 * @return 默认预约时间
	 */
	private String getTime(Boolean isChinese) {
		// Default slot: tomorrow, moved forward to the next half-hour mark inside 8:00–19:30.
		Calendar calendarTime = Calendar.getInstance();
		int minute = calendarTime.get(Calendar.MINUTE);
		int hour = calendarTime.get(Calendar.HOUR_OF_DAY);

		// The day always moves ahead once before any other rule, so the default is never today.
		calendarTime.add(Calendar.DATE, 1);

		// Traces: 6:15 gives 8:00 tomorrow; 14:10 gives 14:30; 14:00 and 14:30 both give 15:00,
		// because minute 0 or 30 falls outside (0,30); 19:20 gives 19:30; 19:45 or 21:00 give 8:00
		// the day after tomorrow.
		if (hour < 8) {
			hour = 8;
			minute = 0;
		} else if (hour > 19) {
			calendarTime.add(Calendar.DATE, 1);
			hour = 8;
			minute = 0;
		} else {
			if (hour == 19) {
				if (minute <= 30) {
					minute = 30;
				} else {
					calendarTime.add(Calendar.DATE, 1);
					hour = 8;
					minute = 0;
				}
			} else {
				if (minute > 0 && minute < 30) {
					minute = 30;
				} else {
					hour++;
					minute = 0;
				}
			}
		}

		// Read after every add, so a month or year rollover is already applied by Calendar.
		int day = calendarTime.get(Calendar.DAY_OF_MONTH);

		// MONTH is zero-based, hence the +1. Only minute 0 is padded, by appending "0", so 9:30
		// comes out as "9:30" and 9:00 as "9:00".
		return isChinese ? calendarTime.get(Calendar.YEAR) + "年"
				+ (calendarTime.get(Calendar.MONTH) + 1) + "月" + day + "日" + " " + hour + ":"
				+ (minute == 0 ? minute + "0" : minute) : calendarTime.get(Calendar.YEAR) + "-"
				+ (calendarTime.get(Calendar.MONTH) + 1) + "-" + day + " " + hour + ":"
				+ (minute == 0 ? minute + "0" : minute);
	}

	/**
	 * Fills hours with the 24 half-hour labels from "8:00" to "19:30".
	 */
	private void setHours(String date) {

		List<String> list = new ArrayList<String>();
		Calendar calendarTime = Calendar.getInstance();
		calendarTime.get(Calendar.MINUTE);
		calendarTime.get(Calendar.HOUR_OF_DAY);

		// 8:00 到 19:30，每半小时一个时段
		int hour = 8;
		int minute = 0;
		// minute steps by 30 and rolls into hour at 60, so the loop stops once 19:30 has been
		// added and hour reaches 20.
		while (hour != 20) {
			list.add(hour + ":" + (minute == 0 ? minute + "0" : minute));
			minute += 30;
			if (minute == 60) {
				hour++;
				minute = 0;
			}
		}

		hours = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			hours[i] = list.get(i);
		}
	}

	/**
	 * True when the current hour is before 19, or when it is 20 with the minute under 30. At 19:10
	 * or 20:45 it returns false.
	 */
	private boolean isHours() {
		boolean isHour = false;
		Calendar calendarTime = Calendar.getInstance();
		int minute = calendarTime.get(Calendar.MINUTE);
		int hour = calendarTime.get(Calendar.HOUR_OF_DAY);
		if (hour < 19 || (hour == 20 && minute < 30)) {
			isHour = true;
		}
		return isHour;
	}

	// implementation of View.OnClickListener interface
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The click source is matched by identity against the stored views.
		if (_mBackImage == v) {
			finish();
		} else if (_mActionBarPhoneImage == v) {
			TelephoneHelper.Area.FOURS_MAINTENANCE.call(this, null);
		} else if (_mFoursCommitLinear == v) {

			// Submitting needs both a car and a store; their texts are empty only when the
			// matching array was null or empty.
			if (_mFoursMyCarTxt.getText().toString().trim().length() == 0) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_txt15),
						Toast.LENGTH_LONG).show();
			} else if (_mFoursReservation4sTxt.getText().toString().trim().length() == 0) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_txt16),
						Toast.LENGTH_LONG).show();
			} else {
				// Sends the first login entry's terminal id, the type, dateText, the vehicle id at
				// myCarRecordId and the store id at fourSShopId. The reply arrives in onSuccess or
				// onFailed.
				HttpImpl.getMaintenanceAppointmentCommit(this, CoreConfig.listUserLoginData.get(0)
						.getTerminalid(), _mReservationType, dateText, CoreConfig.listMyCarRecord
						.get(myCarRecordId).getVehicleId(), ((FourSShopListData) fourSShopListBeen.getData()
						.get(fourSShopId)).getStoreID());
			}

		} else if (_mFoursMaintenanceReservationLinear == v) {
			// Swapping the two backgrounds marks which booking type is currently selected.
			_mFoursMaintenanceReservationLinear.setBackgroundDrawable(getResources().getDrawable(
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_side_main_s));
			_mFoursRepairReservationLinear.setBackgroundDrawable(getResources().getDrawable(
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_side_s));
			// "0" marks a maintenance booking and "1" a repair booking.
			_mReservationType = "0";
		} else if (_mFoursRepairReservationLinear == v) {
			_mFoursRepairReservationLinear.setBackgroundDrawable(getResources().getDrawable(
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_side_main_s));
			_mFoursMaintenanceReservationLinear.setBackgroundDrawable(getResources().getDrawable(
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_side_s));
			_mReservationType = "1";
		} else if (_mFoursReservationDateLinear == v) {
			showDialog(DIALOG1);
		} else if (_mFoursMyCarLinear == v) {
			showDialog(DIALOG3);
		} else if (_mFoursReservation4sLinear == v) {
			showDialog(DIALOG4);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The list cases call show() on the builder themselves before returning the dialog.
		switch (id) {
		case DIALOG1:
			// Get the calendar
			final Calendar calendar = Calendar.getInstance();
			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// Month and day are not zero-padded; the "yyyy-MM-dd" parsers still read them,
					// because numeric fields accept fewer digits when parsed.
					date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

					// Today is rejected here, earlier dates just below.
					if (compareDateEq(Constants.Date.date_formate5.format(new Date(System
							.currentTimeMillis())), date)) {
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.toast_txt53), Toast.LENGTH_LONG)
								.show();
					} else if (compareDate(Constants.Date.date_formate5.format(new Date(System
							.currentTimeMillis())), date)) {
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.toast_txt53), Toast.LENGTH_LONG)
								.show();
					} else {
						// Mirrors getTime's cutoff: after 19:30 tomorrow has no slot left to
						// offer, so it gets toast_txt54.
						if ((calendar.get(Calendar.HOUR_OF_DAY) > 19 || (calendar
								.get(Calendar.HOUR_OF_DAY) == 19 && calendar.get(Calendar.MINUTE) > 30))
								&& compareDateEq(getTomorrowTime(), date)) {
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.toast_txt54),
									Toast.LENGTH_LONG).show();
						} else {
							// The limit is appointMax from the first data entry, or 31 when the
							// bean, its data or that value is missing or zero. Example: with no
							// limit, a date 40 days out gives 40 > 31 and shows toast_txt14.
							if (!getMonthSpace(Constants.Date.date_formate5.format(new Date(System
									.currentTimeMillis())), date,
									(fourSMaintenanceAppointmentBeen == null
											|| fourSMaintenanceAppointmentBeen.getData() == null || ((FourSMaintenanceAppointmentData) fourSMaintenanceAppointmentBeen
											.getData().get(0)).getAppointMax() == 0) ? 31
											: ((FourSMaintenanceAppointmentData) fourSMaintenanceAppointmentBeen.getData().get(0))
													.getAppointMax())) {
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.toast_txt14),
										Toast.LENGTH_LONG).show();
							}else{
								isShow = true;
								// dateText keeps the last full choice until an hour is picked. The
								// hour dialog then replaces it with the "yyyy-M-d H:mm" form that
								// is submitted.
								// The date dialog is removed rather than dismissed, so the next
								// showDialog(DIALOG1) builds it again with a fresh "now" calendar.
								removeDialog(DIALOG1);
								setHours(date);
								showDialog();
							}
						}
					}
				}
			};
			// Preselects the day after the current day of the month.
			dialog = new CustomerDatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), (calendar.get(Calendar.DATE) + 1));
			dialog.setTitle(getResources().getString(R.string.dialog_txt9));
			return dialog;
		case DIALOG2:
			// Unlike showDialog(), this shows the raw dash form in the date text.
			dialog = new AlertDialog.Builder(FourSMaintenanceAppointmentActivity.this)
					.setTitle(getResources().getString(R.string.dialog_title_txt))
					.setItems(hours, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Sets the field to the display text, then stores the dash-separated
							// value in dateText.
							_mFoursReservationDateTxt.setText(date + " " + hours[which]);
							dateText = date + " " + hours[which];
							hoursId = which;
						}
					}).show();
			return dialog;
		case DIALOG3:
			dialog = new AlertDialog.Builder(
					FourSMaintenanceAppointmentActivity.this).setTitle(
					getResources().getString(R.string.dialog_title_txt)).setItems(myCarRecord,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The index, not the label, is what the commit step uses to look up
							// the vehicle id.
							_mFoursMyCarTxt.setText(myCarRecord[which]);
							myCarRecordId = which;
						}
					}).show();
			return dialog;
		case DIALOG4:

			dialog = new AlertDialog.Builder(FourSMaintenanceAppointmentActivity.this)
					.setTitle(getResources().getString(R.string.dialog_title_txt))
					.setItems(fourSShop, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// fourSShopId selects the store id sent on commit.
							_mFoursReservation4sTxt.setText(fourSShop[which]);
							fourSShopId = which;
						}
					}).show();

			return dialog;
		}
		return dialog;
	}

	/**
	 * 两个时间比较大小
	 * 
	 * @param DATE1
	 * @param DATE2
	 * @return DATE1 晚于 DATE2 时返回 true
	 */
	public boolean compareDate(String DATE1, String DATE2) {
		// True only when DATE1 is a strictly later day than DATE2; an equal day or a parse failure
		// gives false.
		boolean result = false;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				result = true;
			} else if (dt1.getTime() < dt2.getTime()) {
				result = false;
			} else {
				result = false;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}

	public boolean compareDateEq(String DATE1, String DATE2) {
		// True only when both strings parse to the same day; a parse failure gives false, so a bad
		// string is never treated as today.
		boolean result = false;
		DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df1.parse(DATE1);
			Date dt2 = df1.parse(DATE2);
			if (dt1.getTime() == dt2.getTime()) {
				result = true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}

	/**
	 * 判断两个日期间隔天数是否不超过指定天数
	 * 
	 * @param date1
	 * @param date2
	 * @param day
	 * @return
	 */
	public static boolean getMonthSpace(String date1, String date2, int day) {
		// Days are counted as (d2 − d1 + 1,000,000 ms) / 86,400,000, truncated. Example: 31 days
		// apart gives 2,679,400,000 / 86,400,000 = 31, which is allowed against 31; 32 days is
		// not. A parse failure returns false.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long daysBetween = 0;
		boolean isShow = false;
		try {
			Date d1 = sdf.parse(date1);
			Date d2 = sdf.parse(date2);

			daysBetween = (d2.getTime() - d1.getTime() + 1000000) / (24 * 3600 * 1000);
			if (daysBetween <= day) {
				isShow = true;
			} else {
				isShow = false;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return isShow;
	}

	/**
	 * 获取明天时间
	 * 
	 * @return
	 */
	private String getTomorrowTime() {

		// Formats today as "yyyy-MM-dd" and parses it back to get midnight, then adds one day.
		// Returns null if that fails.
		String nextDate_1 = null;
		try {
			Date date = new Date();// 取时间
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			String nowDate = sf.format(date);

			Calendar cal = Calendar.getInstance();
			cal.setTime(sf.parse(nowDate));
			cal.add(Calendar.DAY_OF_YEAR, 1);
			nextDate_1 = sf.format(cal.getTime());

			// 第二种方法
			cal.setTime(sf.parse(nowDate));
			long time = (date.getTime() / 1000) + 60 * 60 * 24;// 秒
			date.setTime(time * 1000);// 毫秒数
			String date_2 = sf.format(date).toString();
		} catch (Exception e) {
		}
		return nextDate_1;
	}

	/**
	 * Re-sets the fixed dialog_txt9 title on every date change, replacing any title the base
	 * dialog sets.
	 */
	private class CustomerDatePickerDialog extends DatePickerDialog {

		public CustomerDatePickerDialog(Context context, OnDateSetListener callBack, int year,
				int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
		}

		public void onDateChanged(DatePicker view, int year, int month, int day) {
			super.onDateChanged(view, year, month, day);
			setTitle(getResources().getString(R.string.dialog_txt9));
		}
	}

	/**
	 * Builds a new slot list on each call, so the labels always match the latest hours array.
	 */
	private void showDialog() {
		if (isShow) {
			dialog1 = new AlertDialog.Builder(FourSMaintenanceAppointmentActivity.this)
					.setTitle(getResources().getString(R.string.dialog_txt10))
					.setItems(hours, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								// If str2date throws, dateText and hoursId are skipped as well, so
								// the previous full choice stays.
								_mFoursReservationDateTxt.setText(DateHelper.Format.MMDDEHHMM_C.str2date
										(date + " " + hours[which], "yyyy-M-d H:mm"));
								dateText = date + " " + hours[which];
								hoursId = which;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).show();
			isShow = false;
		}
	}

	@Override
	public void onSuccess(ResultInfo result) {
		// Only the appointment command is handled. Any code other than "success" leaves the form
		// open without a message here.
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_MAINTENANCE_APPOINTMENT:// 预约提交
			if (result.code.equals("success")) {
				Intent intent = new Intent(FourSMaintenanceAppointmentActivity.this,
						FourSMaintenanceAppointmentStateActivity.class);
				startActivity(intent);
				// Finishing means Back from the state screen does not return to the filled-in
				// form.
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo result) {
		// The message is taken from the result as is, with no mapping.
		Toast.makeText(getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are called as a pair, so this screen's session timing
		// is recorded.
		MobclickAgent.onResume(FourSMaintenanceAppointmentActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(FourSMaintenanceAppointmentActivity.this);
	}
}
