// Replacement for android-wheel's NumericWheelAdapter, written for this project from its callers:
// the numbers minValue..maxValue, each formatted with an optional String.format pattern.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount() {
		return Math.max(0, maxValue - minValue + 1);
	}

	public CharSequence getItemText(int index) {
		// This stub formats any index, even one outside minValue..maxValue; android-wheel's
		// NumericWheelAdapter returns null for such an index.
		int value = minValue + index;
		return format == null ? Integer.toString(value) : String.format(format, value);
	}
}
