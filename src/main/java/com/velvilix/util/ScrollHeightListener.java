/*
 * Shrinks the update dialog's ScrollView to fit short content after each layout pass. When the
 * list is shorter than maxHeight, the scroll view gets the list's height plus 40dp, with 20dp
 * padding above and below. Taller content leaves the scroll view's layout height unchanged.
 */
package com.velvilix.util;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

final class ScrollHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LinearLayout linearLayout;
	final int maxHeight;
	final Context context;
	final ScrollView scrollView;

	ScrollHeightListener(LinearLayout linearLayout, int maxHeight, Context context, ScrollView scrollView) {
		this.linearLayout = linearLayout;
		this.maxHeight = maxHeight;
		this.context = context;
		this.scrollView = scrollView;
	}

	@Override
	public void onGlobalLayout() {
		int size = linearLayout.getHeight();
		if (size < this.maxHeight) {
			// The value is 40dp: a list 200dp tall gives a scroll view 240dp tall.
			int topmargin30dp = DensityUtil.dp2px(this.context, 40);
			int topmargin20dp = DensityUtil.dp2px(this.context, 20);

			LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size + topmargin30dp);

			// Set only when the height changes: new layout params ask for another layout pass, which
			// would call this again without end.
			if (this.scrollView.getLayoutParams().height != linearlayoutparams.height) {
				this.scrollView.setLayoutParams(linearlayoutparams);
				this.scrollView.setPadding(0, topmargin20dp, 0, topmargin20dp);
			}
		}

	}
}
