/*
 * Shows and hides the loading overlay view R.id.loading inside an Activity, keeping a count per
 * Activity class so that overlapping loads keep it visible until the last one ends.
 * getProgressDialog raises the count and makes the overlay visible and touch-absorbing.
 * dimissProgressDialog lowers the count, and once it reaches zero it schedules runnable to hide
 * the overlay after 500 ms. The last Context passed is kept in _context, and runnable hides the
 * overlay in that Activity.
 */
package so.fast.ss.reference.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

import so.fast.ss.reference.R;

public class LoadingViewManager {
	// 记录同一个页面加载次数
	static HashMap<String, Integer> lodingmap;
	private LoadingViewManager() {
	}

	/**
	 * This holds whichever Context called last, so the delayed hide acts on the most recent
	 * caller's Activity.
	 */
	static Context _context;

	/**
	 * @Title: getProgressDialog
	 * @Description: 显示加载视图，context 必须是含有 R.id.loading 的 Activity
	 * @param context
	 * @return void 返回类型
	 */
	public static void getProgressDialog(Context context) {
		try {
			_context = context;
			if(lodingmap ==null){
				lodingmap = new HashMap<String, Integer>();
			}
			// The count is keyed by class name, so two live instances of the same Activity class
			// share one count.
			String cname = context.getClass().getName();
			if(!lodingmap.containsKey(cname)){
				lodingmap.put(cname, 1);
			}else{
				// Example: two shows make the count 2. The first dismiss makes it 1 and the
				// overlay stays; the second makes it 0 and schedules the hide.
				lodingmap.put(cname,lodingmap.get(cname)+1);
			}
			createProgressDialog(context);
		} catch (Exception e) {
		}
	}

	private static Handler timeH = new Handler();

	/**
	 * @Title: dimissProgressDialog
	 * @Description: 计数归零后延时隐藏加载视图
	 * @param context
	 * @return void 返回类型
	 */
	public static void dimissProgressDialog(Context context) {
		try {
			_context = context;
            if(lodingmap!=null){
			String cname = context.getClass().getName();
			// A dismiss with no recorded show stores 0 instead of going negative.
			if(lodingmap.get(cname) == null){
				lodingmap.put(cname, 0);
			}else{
				lodingmap.put(cname,lodingmap.get(cname)-1);
				if(lodingmap.get(cname)<=0){
					timeH.postDelayed(runnable, 500);
					timeH.postAtTime(runnable, context, SystemClock.uptimeMillis() + 500);
					// The count is clamped back to 0, so extra dismisses do not build up a
					// negative count that later shows would have to cancel out.
					lodingmap.put(cname, 0);
				}
			}
                }
		} catch (Exception e) {
		}
	}

	private static void createProgressDialog(Context context) {

		try {
			_context = context;
			// Cancelling the pending hide stops a show that follows a dismiss within 500 ms from
			// being undone by the delayed runnable.
			timeH.removeCallbacks(runnable);
			View lp;
			lp = ((Activity) context).findViewById(R.id.loading);
			if (lp.getVisibility() != View.VISIBLE) {
				// Returning true consumes every touch, so taps do not reach the views under the
				// overlay while it is visible.
				lp.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
				lp.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	static Runnable runnable = new Runnable() {
		public void run() {
			try {
				View view = ((Activity) _context).findViewById(R.id.loading);
				view.setVisibility(View.GONE);
				timeH.removeCallbacks(runnable);
			} catch (Exception e) {
			}
		}
	};
}
