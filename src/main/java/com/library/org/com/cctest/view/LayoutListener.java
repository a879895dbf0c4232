package com.library.org.com.cctest.view;

import android.view.ViewTreeObserver;

/**
 * Takes the header's content height as the pull distance that starts a refresh, once the header
 * has been laid out.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final SimpleRefreshXListView listView;

	public LayoutListener(SimpleRefreshXListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		int height = listView.headerContainer.getHeight();
		// A height of 0 means the header has not been laid out yet. The listener stays registered
		// until a real height arrives and then removes itself.
		if (height > 0) {
			listView.headerTriggerHeight = height;
			listView.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
