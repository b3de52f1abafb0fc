// Plain stand-in for Baidu's StatService (mobile statistics SDK); its calls do nothing.
package com.baidu.mobstat;

import android.support.v4.app.Fragment;

public class StatService {

	public static void onResume(Fragment fragment) {
	}

	public static void onPause(Fragment fragment) {
	}
}
