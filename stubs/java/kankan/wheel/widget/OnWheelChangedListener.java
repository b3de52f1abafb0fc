// Replacement for android-wheel's OnWheelChangedListener, written for this project from its callers:
// told when the wheel's current item changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
