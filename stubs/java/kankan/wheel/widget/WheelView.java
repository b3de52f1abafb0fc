// Replacement for android-wheel's WheelView, written for this project from its callers:
// a vertical number picker that moves by whole rows when dragged and reports taps on rows.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class WheelView extends View {

	private static final int VISIBLE_ROWS = 5;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	private float rowHeight;
	private NumericWheelAdapter adapter;
	private int currentItem;
	private float downY;
	private float lastY;
	private boolean scrolling;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, metrics));
		textPaint.setTextAlign(Paint.Align.CENTER);
		bandPaint.setColor(0x22000000);
	}

	/**
	 * This stub accepts only a NumericWheelAdapter; android-wheel's setViewAdapter accepts any
	 * WheelViewAdapter.
	 */
	public void setViewAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		// This stub clamps an out-of-range index to the first or last item. android-wheel's
		// WheelView ignores such an index on a non-cyclic wheel and wraps it round on a cyclic
		// one.
		index = Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	/** Not animated: the item is set at once. */
	public void setCurrentItem(int index, boolean animated) {
		setCurrentItem(index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = itemsCount();
		float textWidth = 0;
		if (count > 0) {
			textWidth = Math.max(textPaint.measureText(adapter.getItemText(0).toString()),
					textPaint.measureText(adapter.getItemText(count - 1).toString()));
		}
		int width = (int) (textWidth + 2 * rowHeight) + getPaddingLeft() + getPaddingRight();
		int height = (int) (VISIBLE_ROWS * rowHeight) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		canvas.drawRect(0, centerY - rowHeight / 2, getWidth(), centerY + rowHeight / 2, bandPaint);
		float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
		int half = (int) Math.ceil(centerY / rowHeight);
		for (int offset = -half; offset <= half; offset++) {
			int index = currentItem + offset;
			if (index < 0 || index >= count) {
				continue;
			}
			boolean current = offset == 0;
			textPaint.setColor(current ? Color.BLACK : Color.GRAY);
			textPaint.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			canvas.drawText(adapter.getItemText(index).toString(), centerX,
					centerY + offset * rowHeight + textOffset, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			lastY = y;
			scrolling = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling && Math.abs(y - downY) > rowHeight) {
				scrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			if (scrolling) {
				// moving the finger up shows the next items
				int rows = (int) ((lastY - y) / rowHeight);
				if (rows != 0) {
					lastY -= rows * rowHeight;
					setCurrentItem(currentItem + rows);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (scrolling) {
				finishScrolling();
			} else {
				int offset = (int) Math.floor((y - getHeight() / 2f + rowHeight / 2) / rowHeight);
				int index = currentItem + offset;
				// This stub also reports a tap on the centre row (offset 0). android-wheel reports
				// a tap only on a row other than the current one.
				if (index >= 0 && index < itemsCount()) {
					for (OnWheelClickedListener listener : clickingListeners) {
						listener.onItemClicked(this, index);
					}
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				finishScrolling();
			}
			break;
		}
		return true;
	}

	private void finishScrolling() {
		scrolling = false;
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}
}
