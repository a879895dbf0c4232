package com.library.org.com.cctest.view;

/**
 * Callbacks of the refreshable lists: a pull on the header asks for a refresh, the footer asks
 * for the next page.
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
