/*
 * Finance product list reply: a page of FinanceBean items in waresList, its Pager, client flags
 * and a startBidFlag int, added to ResContent. The list is stored as given, not copied, so the
 * caller of setWaresList and later readers share the same list.
 */
package com.velvilix.bean;

import java.util.List;

/**
 * 理财列表
 */
public class ResFinanceBean extends ResContent {
	private static final long serialVersionUID = 8560078080844936974L;
	private ClientFlgs ClientFlgs;
	private Pager pager;
	private int startBidFlag;
	private List<FinanceBean> waresList;
	
	public ClientFlgs getClientFlgs() {
		return ClientFlgs;
	}
	
	public Pager getPager() {
		return pager;
	}
	
	public int getStartBidFlag() {
		return startBidFlag;
	}
	
	public List<FinanceBean> getWaresList() {
		return waresList;
	}
	
	public void setClientFlgs(ClientFlgs clientFlgs) {
		ClientFlgs = clientFlgs;
	}
	
	public void setPager(Pager pager) {
		this.pager = pager;
	}
	
	public void setStartBidFlag(int startBidFlag) {
		this.startBidFlag = startBidFlag;
	}
	
	public void setWaresList(List<FinanceBean> waresList) {
		this.waresList = waresList;
	}
	
	

}
