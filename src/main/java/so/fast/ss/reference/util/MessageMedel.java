/*
 * Bundles an arbitrary payload with a Context and a Handler in one mutable holder.
 */
package so.fast.ss.reference.util;

import android.content.Context;
import android.os.Handler;

public class MessageMedel {
	public Object o;
	public Context context;
	public Handler handler;
}
