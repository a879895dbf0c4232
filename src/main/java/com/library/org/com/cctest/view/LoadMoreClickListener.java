package com.library.org.com.cctest.view;

import android.view.View;

/**
 * A tap on the footer loads the next page.
 */
public class LoadMoreClickListener implements View.OnClickListener {
	private final SimpleRefreshXListView listView;

	public LoadMoreClickListener(SimpleRefreshXListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
