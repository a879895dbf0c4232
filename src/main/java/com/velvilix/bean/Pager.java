package com.velvilix.bean;

/**
 * Paging block of a list reply: number of pages and number of records.
 */
public class Pager extends BaseModel {
	/**
	 * Repeats the base value, since each Serializable class declares its own UID.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Both counts stay 0 until set.
	 */
	private int pageCount;
	private int total;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
