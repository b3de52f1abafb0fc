// Replacement for android-wheel's OnWheelClickedListener, written for this project from its callers:
// told which item was tapped.
package kankan.wheel.widget;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
