package talvifen.toyota.util;

import java.util.regex.Pattern;

/**
 * 字符串帮助类
 */
public class StringHelper {

	/** 手机号：1开头的11位数字，第二位3-9 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 密码：6-16位字母或数字 */
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

	/**
	 * null、空串或只有空白时为true
	 */
	public static boolean isEmptyString(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean notEmptyString(String str) {
		return !isEmptyString(str);
	}

	public static boolean isMobile(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean isPassWord(String str) {
		return str != null && PASSWORD.matcher(str).matches();
	}

	/**
	 * 部分隐藏：保留前3位和后4位，中间每个字符换成*，例如 13812345678 → 138****5678，
	 * 123456789 → 123**6789；不超过7位时原样返回。
	 */
	public static String hiddenPartly(String str) {
		if (str.length() <= 7) {
			return str;
		}
		StringBuilder sb = new StringBuilder(str.substring(0, 3));
		for (int i = 3; i < str.length() - 4; i++) {
			sb.append('*');
		}
		sb.append(str.substring(str.length() - 4));
		return sb.toString();
	}
}
