/*
 * Converts between date strings in a caller-supplied format and Unix timestamps in seconds, as
 * decimal strings.
 */
package talvifen.toyota.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeConvertUtils {

	/** 时间转换 */
	public static String getTime(SimpleDateFormat sdf, String user_time) {
		String re_time = null;
		try {
			Date d = sdf.parse(user_time);
			long l = d.getTime();
			// Milliseconds are truncated to seconds, e.g. 1500 ms becomes "1"; a parse failure
			// returns null.
			re_time = String.valueOf(l / 1000L);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}

	/** 将时间戳转换为时间 */
	public static String getStrTime(SimpleDateFormat sdf, String cc_time) {
		try {
			long lcc_time = Long.valueOf(cc_time);
			cc_time = sdf.format(new Date(lcc_time * 1000L));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cc_time;
	}

}
