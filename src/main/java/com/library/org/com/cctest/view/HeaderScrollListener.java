package com.library.org.com.cctest.view;

/**
 * Told when a pull on the list header is released past the trigger height.
 */
public interface HeaderScrollListener {
	void onHeaderRefresh(boolean released, boolean refreshing, int lastY);
}
