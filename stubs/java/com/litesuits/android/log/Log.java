// Replacement for lite-http's Log, written for this project from its callers:
// CommonDao logs request urls and results (which may be null) through i().
package com.litesuits.android.log;

public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}
}
