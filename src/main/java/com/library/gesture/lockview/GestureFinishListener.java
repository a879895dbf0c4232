package com.library.gesture.lockview;

import java.util.List;

/**
 * Hears a gesture on the GestureLockView. Dots are numbered 0 to 8, row by row.
 */
public interface GestureFinishListener {
	/**
	 * The finger was lifted. success is false for fewer than four dots; dots are in the order
	 * drawn.
	 */
	void onGestureFinish(boolean success, List<Integer> dots);

	/**
	 * Called once for each dot as it joins the gesture, with its index 0 to 8.
	 */
	void onDotSelected(int index);

	/** A new gesture began; the previous one was cleared. */
	default void onGestureStart() {
	}
}
