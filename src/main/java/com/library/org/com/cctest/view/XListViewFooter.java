package com.library.org.com.cctest.view;

import android.content.Context;
import android.view.View;

/**
 * The load-more footer of the refreshable lists: the simple footer that can be hidden.
 */
public class XListViewFooter extends SimpleXListViewFooter {
	public XListViewFooter(Context context) {
		super(context);
	}

	public void show() {
		contentLayout.setVisibility(View.VISIBLE);
	}

	public void hide() {
		// Hides only the content. The footer view stays in the list, and GONE frees its space.
		contentLayout.setVisibility(View.GONE);
	}
}
