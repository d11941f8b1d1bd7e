/*
 * Resolves a phone number for each app area and passes it to the system dialer, either directly or
 * through a confirmation dialog. Each Area constant carries a code, and numbers are looked up by
 * that code in three places. They come from the list held by Impl.TelephoneBeen, which init
 * requests, from a server request (FIND_PASSWORD), or from MyPreferences, where a successfully
 * dialed number is cached under the same code. Because the cache is keyed by code, every area
 * sharing C010 also shares one cached number. The dialer is only opened with the number filled in,
 * never called directly.
 */
package talvifen.toyota.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.HotTelephoneBeen;
import talvifen.core.entity.been.HotTelephoneData;
import talvifen.core.entity.been.TelephoneData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.config.MyPreferences;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;

import java.util.List;

public class TelephoneHelper {

	/**
	 * <Key,Value><BR>
	 * C005:关于我们<BR>
	 * C010:4S店电话<BR>
	 */
	public enum Area {

		/** 忘记密码 */
		FIND_PASSWORD("C010") {
			// Ignores the passed number and always asks the server, so the result arrives
			// asynchronously in the callback.
			public void call(Context context, String phone) {
				callHttpHotTelephone(context, this);
			}
		},
		/** 车辆管理 */
		CAR_MANAGER("C010") {
			// A number passed in by the caller is dialed without being cached; only a number found
			// in the list is cached.
			public void call(Context context, String phone) {
				String phoneDB = getTelephone();
				if (StringHelper.notEmptyString(phone)) {
					callPhone(context, phone);
				} else if (StringHelper.notEmptyString(phoneDB)) {
					callPhoneAndCache(context, phoneDB, this);
				} else {
					ToastHelper.showLongToast(context, "4S店电话未设置，请通知4S店设置号码");
				}
			}
		},
		/** 4S店电话顾问 */
		FOURS_ADVISORY("C010") {
			// Only the caller's number is used, shown in a titled dialog, with no fallback to the
			// list or the cache.
			public void call(Context context, String phone) {
				if (StringHelper.notEmptyString(phone)) {
					showPhoneDialog(context, phone, "顾问电话");
				} else {
					ToastHelper.showShortToast(context, R.string.toast_not_telephone);
				}
			}
		},
		/** 打开主界面的电话拨打 */
		MAIN_HOME("C015") {
			// Overrides the listener variant only, so the two-argument call on MAIN_HOME is the
			// inherited default; the listed number serves as both the number and the dialog
			// message.
			@Override
			public void call(Context context, String phone, OnCallListener onCallListener) {
				String phoneDB = getTelephone();
				if (StringHelper.notEmptyString(phoneDB)) {
					showViewPhoneDialog(context, phoneDB, phoneDB, onCallListener);
				} else {
					ToastHelper.showLongToast(context, R.string.toast_not_telephone);
				}
			}
		},
		/** 维修 */
		FOURS_MAINTENANCE("C010"),
		/** 关于我们 */
		ABOUT_OUR("C005");
		/** 拨打电话的code */
		String code;

		Area(String code) {
			this.code = code;
		}

		/**
		 * Order is caller number, then listed number, then (inside callPhoneAndCache) nothing
		 * more, since both are non-empty. Example: phone "" and listed "0571-123" dials 0571123
		 * and caches "0571-123" under the code.
		 */
		public void call(Context context, String phone) {
			String phoneDB = getTelephone();
			if (StringHelper.notEmptyString(phone)) {
				callPhoneAndCache(context, phone, Area.this);
			} else if (StringHelper.notEmptyString(phoneDB)) {
				callPhoneAndCache(context, phoneDB, Area.this);
			} else {
				ToastHelper.showLongToast(context, R.string.toast_not_telephone);
			}
		}

		/**
		 * Does nothing unless overridden, which only MAIN_HOME does.
		 */
		public void call(Context context, String phone, OnCallListener onCallListener) {
		}

		public String getTelephone() {
			// The raw List cast lets getList's result pass as List<TelephoneData>; null comes back
			// when no entry has this area's code.
			return TelephoneHelper.getTelephone((List) Impl.TelephoneBeen.getList(), Area.this);
		}
	}

	public static void init() {
		// get(0) needs at least one logged-in user entry, or it throws; the list read later by
		// getTelephone comes from Impl.TelephoneBeen.
		String userid = CoreConfig.listUserLoginData.get(0).getTerminalid();
		Impl.TelephoneBeen.requestBeen(null, userid, "");
	}

	/**
	 * 输入对应的地区，返回此地区的电话 code<BR>
	 * C005:关于我们<BR>
	 * C010:4S店电话
	 */
	private static String getTelephone(List<TelephoneData> list, Area area) {
		// First matching entry wins. Example: with entries C005 and C010, FOURS_MAINTENANCE gets
		// the C010 entry's number; a null list or no match gives null.
		String telephone = null;
		if (list != null) {
			for (TelephoneData telephoneData : list) {
				if (area.code.equals(telephoneData.getCode())) {
					telephone = telephoneData.getTelephone();
					break;
				}
			}
		}
		return telephone;
	}

	private static void callHttpHotTelephone(final Context context, final Area area) {
		CallBackListener callBackListener = new CallBackListener() {

			@Override
			public void onSuccess(ResultInfo resultInfo) {
				// 解析返回的数据
				HotTelephoneBeen telephoneBeen = (HotTelephoneBeen) resultInfo.object;

				if (area != null) {
					// Dials the first entry of the response data; the number is cached only if it
					// is not empty. With no entry it falls back to the number last cached.
					List<HotTelephoneData> data = telephoneBeen.getData();
					String phone = data.isEmpty() ? null : data.get(0).getTelephone();
					callPhoneAndCache(context, phone, area);
				}
			}

			@Override
			public void onFailed(ResultInfo resultInfo) {
				// A failed request falls back to the number cached under the area's code.
				callCachePhone(context, area, "电话号码获取失败！");
			}
		};
		HttpImpl.getHOtTelephone(callBackListener, IConfig.applicationID);
	}

	private static void callPhoneAndCache(Context context, String phone, Area area) {
		// The number is cached only after the dialer is started, so the cache holds the last
		// non-empty number dialed for that code.
		if (StringHelper.notEmptyString(phone)) {
			callPhone(context, phone);
			MyPreferences.putString(area.code, phone);
		} else {
			callCachePhone(context, area, "电话号码获取失败！");
		}
	}

	private static void callCachePhone(Context context, Area area, String showErr) {
		// A null area returns silently, without a toast.
		if (area != null) {
			String phone = MyPreferences.getString(area.code, "");
			if (StringHelper.notEmptyString(phone)) {
				callPhone(context, phone);
			} else {
				ToastHelper.showLongToast(context, showErr);
			}
		}
	}

	private static void callPhone(Context context, String phoneNumber) {
		// ACTION_DIAL opens the dialer with the number filled in and the user still presses call;
		// phoneNumber must not be null, which every caller checks first.
		Intent myIntentDial = new Intent(Intent.ACTION_DIAL);
		String dialString = phoneNumber;
		// Hyphens are stripped, e.g. "0571-8888-1234" becomes "tel:057188881234".
		if (phoneNumber.contains("-")) {
			dialString = phoneNumber.replace("-", "");
		}
		myIntentDial.setData(Uri.parse("tel:" + dialString));
		context.startActivity(myIntentDial);
	}

	private static void showPhoneDialog(final Context context, final String phoneNumber, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(phoneNumber);
		builder.setPositiveButton(R.string.dialog_call, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callPhone(context, phoneNumber);
			}
		});
		// A null listener makes Cancel only close the dialog.
		builder.setNegativeButton(R.string.dialog_cancel, null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private static void showViewPhoneDialog(final Context context, final String phoneNumber, String message,
			final OnCallListener onCallListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_call_view, null);
		// The text view id comes from the core library's R, while the layout and buttons come from
		// the app's R.
		TextView textView1 = (TextView) view.findViewById(talvifen.core.R.id.textView1);
		textView1.setText(message);

		final Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog was shown through AlertDialogHelper.progressDialog, so it is closed
				// through the same helper before dialing.
				AlertDialogHelper.dismiss();
				callPhone(context, phoneNumber);
				// 记录拨打的为哪个号码
				onCallListener.onCall(phoneNumber);
			}
		});
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialogHelper.dismiss();
			}
		});
		AlertDialogHelper.progressDialog(context, view);
	}

	/** 获取本机的手机号 */
	public static String getNativePhoneNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Can return null or an empty string when the SIM does not expose its number.
		return telephonyManager.getLine1Number();
	}

	/**
	 * Told which number was dialed, after the dialer intent has started.
	 */
	public interface OnCallListener {
		public void onCall(String phone);
	}
}
