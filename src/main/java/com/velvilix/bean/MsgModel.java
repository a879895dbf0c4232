/*
 * Holds one page of messages with its page id, page size and total page count as ints, all 0 until
 * set. The list is stored and returned by reference, with no copy and no size check against
 * pageSize.
 */
package com.velvilix.bean;

import java.util.List;

public class MsgModel extends ResContent {
	private int countPage;
	private List<MsgBean> list;
	private int pageId;
	private int pageSize;

	public int getCountPage() {
		return countPage;
	}

	public List<MsgBean> getList() {
		return list;
	}

	public int getPageId() {
		return pageId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setCountPage(int countPage) {
		this.countPage = countPage;
	}

	public void setList(List<MsgBean> list) {
		this.list = list;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
