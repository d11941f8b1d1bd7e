package talvifen.toyota.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取短信验证码
 */
public class ReadSMSUtils {

	private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

	/** 6位数字验证码 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

	/**
	 * 最新一条收件箱短信中的6位验证码；没有短信或短信中没有验证码时返回 null
	 */
	public static String doReadSMS(Context context) {
		Cursor cursor = context.getContentResolver().query(SMS_INBOX, new String[] { "body" }, null, null, "date desc");
		if (cursor == null) {
			return null;
		}
		try {
			if (cursor.moveToFirst()) {
				Matcher matcher = CODE.matcher(cursor.getString(0));
				if (matcher.find()) {
					return matcher.group();
				}
			}
			return null;
		} finally {
			cursor.close();
		}
	}
}
