/*
 * A RelativeLayout usable as the content of PullToRefreshLayout: it reports being at the top only
 * while it is not scrolled itself, and never at the bottom, so only header pulls start from it.
 */
package com.library.layoutrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @file    RefreshRelativeLayout.java
 * @brief   刷新布局 检测是否在顶端
 */
public class RefreshRelativeLayout extends RelativeLayout implements PullStateChecker{

	public RefreshRelativeLayout(Context context) {
		super(context);
	}

	public RefreshRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @brief 判断界面布局是否在顶端
	 */
	@Override
	public boolean isAtTop() {
		if (getScrollY() == 0)
			return true;
		else
			return false;
	}
	
	/**
	 * @brief 不检测底部，始终返回false
	 */
	@Override
	public boolean isAtBottom() {
		return false;
	}
}
