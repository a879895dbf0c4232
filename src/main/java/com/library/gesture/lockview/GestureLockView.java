/*
 * Draws a 3x3 dot grid and records the dots a finger lands on. onTouchEvent resets state on
 * ACTION_DOWN, adds dots via hit() on down and move, and on release sets error below MIN_DOTS and
 * tells the listener. onDraw paints from selected, error, touching and the last finger position.
 */
package com.library.gesture.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture lock: a 3x3 grid of dots (an outer ring with an inner dot). The finger joins dots with a
 * line; lifting it reports the joined dots. A gesture of fewer than four dots stays drawn in the
 * error colours until the next touch or clearGesture().
 */
public class GestureLockView extends View {
	/**
	 * A release with one to three joined dots sets error; a release with none reports nothing.
	 */
	private static final int MIN_DOTS = 4;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<Integer> selected = new ArrayList<Integer>();
	private GestureFinishListener listener;
	private int outCycleNormal = Color.GRAY;
	private int outCycleOnTouch = Color.BLUE;
	private int innerCycleNormal = Color.GRAY;
	private int innerCycleTouched = Color.BLUE;
	private int innerCycleErrorColor = Color.RED;
	private int errorColor = Color.RED;
	private int lineColor = Color.BLUE;
	private boolean error;
	/**
	 * Set only between ACTION_DOWN and release, and it gates the trailing line to the finger.
	 */
	private boolean touching;
	private float fingerX;
	private float fingerY;

	public GestureLockView(Context context) {
		super(context);
	}

	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GestureLockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnGestureFinishListener(GestureFinishListener listener) {
		this.listener = listener;
	}

	public void setOutCycleNormal(int color) {
		outCycleNormal = color;
		invalidate();
	}

	public void setOutCycleOnTouch(int color) {
		outCycleOnTouch = color;
		invalidate();
	}

	public void setInnerCycleNormal(int color) {
		innerCycleNormal = color;
		invalidate();
	}

	public void setInnerCycleTouched(int color) {
		innerCycleTouched = color;
		invalidate();
	}

	public void setInnerCycleErrorColor(int color) {
		innerCycleErrorColor = color;
		invalidate();
	}

	public void setErrorColor(int color) {
		errorColor = color;
		invalidate();
	}

	public void setLineColor(int color) {
		lineColor = color;
		invalidate();
	}

	public void clearGesture() {
		selected.clear();
		error = false;
		touching = false;
		invalidate();
	}

	private float cell() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	/**
	 * The grid is a square of side min(width, height), centred in the view. For a 300x450 view the
	 * cell is 100, so dot 4 sits at x 0 + 1.5*100 = 150 and y (450-300)/2 + 150 = 225.
	 */
	private float centerX(int dot) {
		return (getWidth() - 3 * cell()) / 2 + (dot % 3 + 0.5f) * cell();
	}

	private float centerY(int dot) {
		return (getHeight() - 3 * cell()) / 2 + (dot / 3 + 0.5f) * cell();
	}

	/**
	 * Ring radius is 0.3 of a cell and rings sit at least one cell apart, so they never overlap
	 * and a point lies in at most one ring.
	 */
	private float radius() {
		return cell() * 0.3f;
	}

	/** Adds the dot under the point, if any and not joined yet. */
	private void hit(float x, float y) {
		for (int dot = 0; dot < 9; dot++) {
			float dx = x - centerX(dot);
			float dy = y - centerY(dot);
			// Only the sampled point is tested, so a dot joins only when a down or move event
			// lands inside its ring.
			if (dx * dx + dy * dy <= radius() * radius() && !selected.contains(dot)) {
				selected.add(dot);
				if (listener != null)
					listener.onDotSelected(dot);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		fingerX = event.getX();
		fingerY = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// clearGesture() sets touching to false, so touching must be set after it.
			clearGesture();
			touching = true;
			// Keeps a scrolling parent from taking the move events mid-gesture.
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			if (listener != null)
				listener.onGestureStart();
			hit(fingerX, fingerY);
			break;
		case MotionEvent.ACTION_MOVE:
			hit(fingerX, fingerY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			// A release that joined no dot sends no callback and leaves error false.
			if (selected.isEmpty())
				break;
			error = selected.size() < MIN_DOTS;
			// The listener gets a copy, so the next ACTION_DOWN clearing selected does not change
			// the list it holds.
			if (listener != null)
				listener.onGestureFinish(!error, new ArrayList<Integer>(selected));
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = radius();
		// Stroke is a tenth of the radius but at least 2 px, so a radius of 30 gives 3.
		paint.setStrokeWidth(Math.max(2, r / 10));
		for (int dot = 0; dot < 9; dot++) {
			boolean on = selected.contains(dot);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(on ? (error ? errorColor : outCycleOnTouch) : outCycleNormal);
			canvas.drawCircle(centerX(dot), centerY(dot), r, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(on ? (error ? innerCycleErrorColor : innerCycleTouched) : innerCycleNormal);
			canvas.drawCircle(centerX(dot), centerY(dot), r / 3, paint);
		}
		paint.setColor(error ? errorColor : lineColor);
		for (int i = 1; i < selected.size(); i++)
			canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)), centerX(selected.get(i)),
					centerY(selected.get(i)), paint);
		// While the finger is down, a line runs from the last joined dot to the finger.
		if (touching && !selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
		}
	}
}
