/*
 * Wraps one page of money records: the MoneyRecordBean list, a Pager and the user id. Each is
 * stored and returned as given, so the list may be null and is never copied.
 */
package com.velvilix.bean;

import java.util.List;

public class MoneyRecordModel extends ResContent {
	private List<MoneyRecordBean> list;
	private Pager pager;
	private String userId;

	public List<MoneyRecordBean> getList() {
		return list;
	}

	public Pager getPager() {
		return pager;
	}

	public String getUserId() {
		return userId;
	}

	public void setList(List<MoneyRecordBean> list) {
		this.list = list;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
