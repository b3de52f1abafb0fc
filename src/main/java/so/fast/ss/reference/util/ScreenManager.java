package so.fast.ss.reference.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 管理打开的 Activity 栈
 */
public class ScreenManager {
	private Stack<Activity> activityStack = new Stack<Activity>();
	private static ScreenManager instance;

	private ScreenManager() {
	}

	public static synchronized ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 关闭并移除该 Activity
	 */
	public void popActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			activityStack.remove(activity);
		}
	}

	/**
	 * 关闭并移除栈中所有不属于 cls 类的 Activity
	 */
	public void popAllActivityExceptOne(Class<?> cls) {
		Iterator<Activity> iterator = activityStack.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (!activity.getClass().equals(cls)) {
				activity.finish();
				iterator.remove();
			}
		}
	}
}
