package talvifen.toyota.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期帮助类。服务器的时间都是秒（Unix 时间戳）。
 */
public class DateHelper {

	private static final long DAY_SECONDS = 24 * 60 * 60;

	/**
	 * 显示格式：_X 斜杠，_H 横杠，_C 中文
	 */
	public enum Format {
		/** 2015/03/08 */
		YYYYMMDD_X("yyyy/MM/dd"),
		/** 2015-03-08 */
		YYYYMMDD_H("yyyy-MM-dd"),
		/** 03月08日 周日 09:30 */
		MMDDEHHMM_C("MM月dd日 E HH:mm"),
		/** 03月08日 */
		MMDD_C("MM月dd日"),
		/** 09:30 */
		HHMM("HH:mm"),
		/** 星期日 */
		EEEE("EEEE");

		private final String pattern;

		Format(String pattern) {
			this.pattern = pattern;
		}

		/**
		 * 秒 → 文本
		 */
		public String s2date(long seconds) {
			return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
		}

		/**
		 * 把 inPattern 格式的日期文本转成本格式
		 */
		public String str2date(String date, String inPattern) throws ParseException {
			Date d = new SimpleDateFormat(inPattern, Locale.CHINA).parse(date);
			return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
		}
	}

	/**
	 * 从今天到 time（秒）所在日期相差的天数：当天为0，明天为1，昨天为-1
	 */
	public static int getGapDay(long time) {
		return getRawDayDiffer(System.currentTimeMillis() / 1000, time);
	}

	/**
	 * 两个时间（秒）按本地日历相差的天数（end 的日期减 start 的日期）
	 */
	public static int getRawDayDiffer(long start, long end) {
		return (int) (getRawDays(end) - getRawDays(start));
	}

	/**
	 * 本地时区（不含夏令时）下从1970-01-01起的天数
	 */
	private static long getRawDays(long seconds) {
		long local = seconds + TimeZone.getDefault().getRawOffset() / 1000;
		return Math.floorDiv(local, DAY_SECONDS);
	}
}
