/*
 * Callbacks fired by PullToRefreshLayout when a pull is released past its trigger.
 */
package com.library.layoutrefresh;

/**
 * @file    PullToRefreshListener.java
 * @brief   刷新回调接口
 */
public interface PullToRefreshListener {
	void onPullDown(PullToRefreshLayout view);
	void onPullUp(PullToRefreshLayout view);
}
