package com.library.org.com.cctest.view;

import android.widget.AbsListView;

/**
 * A scroll listener that is also told each time the list moves its header or footer.
 */
public interface ScrollAttacher extends AbsListView.OnScrollListener {
	void attach(SimpleRefreshXListView listView);
}
