/*
 * Process-wide registry of live activities, created on the first getAppManager call, so that every
 * open screen can be finished together. BaseActivity adds each instance in onCreate and removes it
 * in onDestroy through finishActivity. finishAllActivity finishes each entry and then empties the
 * stack.
 */
package talvifen.toyota.ui.activity.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理：界面创建时入栈，销毁时出栈，登出时结束全部界面
 */
public class AppManager {

	private static AppManager instance;

	private Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 从栈中移除并结束指定的Activity（已在结束中的不再调用finish）
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			// This check lets onDestroy call this method without calling finish on an activity
			// that is already closing.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束栈中所有Activity
	 */
	public void finishAllActivity() {
		// A copy is walked because finishing may call back into finishActivity.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Finished activities leave the stack only in their own onDestroy, so the stack is emptied
		// here; removing an activity later from the empty stack changes nothing.
		activityStack.clear();
	}
}
