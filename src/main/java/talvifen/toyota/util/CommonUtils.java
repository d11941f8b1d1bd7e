package talvifen.toyota.util;

/**
 * 通用工具
 */
public class CommonUtils {

	/** 两次点击的最小间隔（毫秒） */
	private static final long CLICK_INTERVAL = 800;

	private static long lastClickTime;

	/**
	 * 是否快速重复点击：距上一次点击不到 800 毫秒时为true（此次点击不记录）
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
