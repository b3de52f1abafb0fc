// Replacement for android-wheel's OnWheelScrollListener, written for this project from its callers:
// told when a drag on the wheel starts and ends.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
