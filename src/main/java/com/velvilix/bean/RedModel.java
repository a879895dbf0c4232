/*
 * Holds one page of vouchers with used and unused totals, a Pager, a lastPage marker and a page
 * count. The totals and lastPage are strings, and countPages is an int that stays 0 until set. The
 * list is returned by reference, so changes to it affect this object.
 */
package com.velvilix.bean;

import java.util.ArrayList;

public class RedModel extends ResContent {

	private String usedAmount;
	private String unuseAmount;
	private ArrayList<RedBean> list;
	private Pager pager;
	private String lastPage;
	private int countPages;

	public int getCountPages() {
		return countPages;
	}

	public String getLastPage() {
		return lastPage;
	}

	public ArrayList<RedBean> getList() {
		return list;
	}

	public Pager getPager() {
		return pager;
	}

	public String getUnuseAmount() {
		return unuseAmount;
	}

	public String getUsedAmount() {
		return usedAmount;
	}

	public void setCountPages(int countPages) {
		this.countPages = countPages;
	}

	public void setLastPage(String lastPage) {
		this.lastPage = lastPage;
	}

	public void setList(ArrayList<RedBean> list) {
		this.list = list;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}

	public void setUnuseAmount(String unuseAmount) {
		this.unuseAmount = unuseAmount;
	}

	public void setUsedAmount(String usedAmount) {
		this.usedAmount = usedAmount;
	}

}
