/*
 * Pairs a page of GiftBean items with its Pager; the list is typed as ArrayList, so setList
 * accepts only that concrete type.
 */
package com.velvilix.bean;

import java.util.ArrayList;

public class GiftModel extends ResContent {
	private ArrayList<GiftBean> list;
	private Pager pager;

	public ArrayList<GiftBean> getList() {
		return list;
	}

	public Pager getPager() {
		return pager;
	}

	public void setList(ArrayList<GiftBean> list) {
		this.list = list;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}

}
