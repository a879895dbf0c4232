package com.library.org.com.cctest.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Refreshable list of the product, record and message screens. Callers that put their own
 * header above the refresh header re-create it with initHeader(), add theirs, then call
 * setHeaderRefresh(), which moves the refresh header below it.
 */
public class XListView extends SimpleRefreshXListView {

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces the refresh header with a new one at the end of the header views.
	 */
	@Override
	public void initHeader() {
		// Removes the old header so repeated calls do not stack refresh headers.
		if (headerView != null)
			removeHeaderView(headerView);
		super.initHeader();
		addHeaderView(headerView);
		// The trigger height is read from the new header once it has been laid out.
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
	}

	@Override
	public void setHeaderRefresh() {
		// Takes the refresh header out so it can be placed after the caller's own headers.
		removeHeaderView(headerView);
		super.setHeaderRefresh();
	}

	public void hideFooter() {
		getmFooterView().hide();
	}

	public void removeDivider() {
		setDivider(null);
		setDividerHeight(0);
	}
}
