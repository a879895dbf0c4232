package com.library.layoutrefresh;

/**
 * @file    PullStateChecker.java
 * @brief   实现该接口可以检测是否在顶部了
 */
public interface PullStateChecker {
	
	/**
	 * PullToRefreshLayout checks these on every move to decide whether a header or footer pull may
	 * start.
	 */
	public boolean isAtTop();
	
	public boolean isAtBottom();
	
}
