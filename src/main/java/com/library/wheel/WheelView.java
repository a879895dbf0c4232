/*
 * Draws a vertical picker from an AbstractWheelTextAdapter and turns drags and taps into changes
 * of the current item. Row height comes from the first item's view. onDraw stacks cached row views
 * around currentItem, shifted by the drag offset. onTouchEvent moves the offset, steps the current
 * item through setCurrentItem and snaps back on release. setCurrentItem keeps the adapter's
 * currentItem in step, so the middle row gets the large text size.
 */
package com.library.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows visibleItems rows of its adapter around the current item, which sits
 * between two lines in the middle. Dragging moves the rows and changes the current item each time
 * a row passes the middle; a tap on a row makes it current. Cyclic wheels wrap around.
 */
public class WheelView extends View {
	private AbstractWheelTextAdapter adapter;
	private int visibleItems = 5;
	private boolean cyclic;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint linePaint = new Paint();
	/**
	 * Row views reused per drawing slot, sized to visibleItems + 3 on first use.
	 */
	private View[] rowViews = new View[0];
	private int itemHeight;
	private float downY;
	private float lastY;
	/**
	 * Pixel shift of all rows from the drag, kept within half a row by the move handling.
	 */
	private float offset;
	/**
	 * True once the drag passes the touch slop; a release without it counts as a tap.
	 */
	private boolean moved;

	public WheelView(Context context) {
		super(context);
		linePaint.setColor(Color.LTGRAY);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.LTGRAY);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		linePaint.setColor(Color.LTGRAY);
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		adapter.currentItem = currentItem;
		itemHeight = 0;
		rowViews = new View[0];
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0)
			return;
		if (index < 0 || index >= count) {
			if (!cyclic)
				return;
			// Wraps into range, so with 10 items -1 becomes 9 and 12 becomes 2.
			index = (index % count + count) % count;
		}
		if (index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		adapter.currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : changingListeners)
			listener.onChanged(this, old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/** The row view of an index, measured to the given width. */
	private View rowView(int slot, int index, int width) {
		if (rowViews.length != visibleItems + 3)
			rowViews = new View[visibleItems + 3];
		View view = adapter.getItem(index, rowViews[slot], null);
		rowViews[slot] = view;
		if (view.getLayoutParams() == null)
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// With an exact width and a free height, the view reports its natural row height. It is
		// laid out at 0,0 because onDraw places it by translating the canvas.
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		return view;
	}

	private int itemHeight(int width) {
		if (itemHeight == 0 && itemsCount() > 0)
			itemHeight = Math.max(1, rowView(0, 0, width).getMeasuredHeight());
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// With row height 40 and 5 visible rows this asks for 200; AT_MOST 150 gives 150, and
		// EXACTLY takes the given size.
		int height = itemHeight(width) * visibleItems;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
			height = MeasureSpec.getSize(heightMeasureSpec);
		else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = itemsCount();
		if (count == 0)
			return;
		int width = getWidth();
		int h = itemHeight(width);
		// Top of the middle row: a 200 px view with 40 px rows gives 80, so the lines sit at 80
		// and 120.
		int top = getHeight() / 2 - h / 2;
		// Draws one extra row beyond the visible half on each side, so a row sliding in during a
		// drag is already drawn. Five visible rows draw rows -3 to 3 in slots 0 to 6.
		int half = visibleItems / 2 + 1;
		for (int row = -half; row <= half; row++) {
			int index = currentItem + row;
			if (cyclic)
				index = (index % count + count) % count;
			else if (index < 0 || index >= count)
				continue;
			View view = rowView(row + half, index, width);
			canvas.save();
			canvas.translate(0, top + row * h + offset);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, top, width, top, linePaint);
		canvas.drawLine(0, top + h, width, top + h, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = itemsCount();
		if (count == 0 || !isEnabled())
			return false;
		int h = itemHeight(getWidth());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			moved = false;
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// With 40 px rows, an offset of 25 passes 20, so it becomes -15 and the previous item
			// becomes current. The loops let a fast move step several rows.
			offset += event.getY() - lastY;
			lastY = event.getY();
			if (Math.abs(lastY - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
				moved = true;
			// Rows moving down bring earlier items to the middle.
			while (offset > h / 2f && (cyclic || currentItem > 0)) {
				offset -= h;
				setCurrentItem(currentItem - 1);
			}
			while (offset < -h / 2f && (cyclic || currentItem < count - 1)) {
				offset += h;
				setCurrentItem(currentItem + 1);
			}
			// The ends of a non-cyclic wheel cannot be dragged past, because the offset is zeroed
			// there.
			if (!cyclic && ((currentItem == 0 && offset > 0) || (currentItem == count - 1 && offset < 0)))
				offset = 0;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// A tap picks the row under it: in a 200 px view with 40 px rows, a tap at y 170 gives
			// round(70/40) = 2 rows below. An index past a non-cyclic end is ignored.
			if (!moved)
				setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / h));
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// Release or cancel drops the offset, so the rows jump back to the current item with
			// no animation.
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
