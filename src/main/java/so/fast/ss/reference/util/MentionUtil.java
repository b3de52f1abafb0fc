/*
 * Shows a long Toast only when msg is non-empty. Any exception from building or showing it is
 * caught here and never reaches the caller.
 */
package so.fast.ss.reference.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class MentionUtil {

	public static void showToast(Context context, String msg) {
		try {
			if (!TextUtils.isEmpty(msg)) {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {

		}

	}
}
