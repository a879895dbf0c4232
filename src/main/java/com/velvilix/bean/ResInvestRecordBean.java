/*
 * Investment record page reply: a list of InvestRecordListmodel, its Pager and a lastPage value
 * kept as a String rather than a number, on top of ResContent.
 */
package com.velvilix.bean;

import java.util.List;

/**
 * 获取投资记录
 */
public class ResInvestRecordBean extends ResContent {

	private String lastPage;
	private List<InvestRecordListmodel> list;
	private Pager pager;
	
	public String getLastPage() {
		return lastPage;
	}
	
	public List<InvestRecordListmodel> getList() {
		return list;
	}
	
	public Pager getPager() {
		return pager;
	}
	
	public void setLastPage(String lastPage) {
		this.lastPage = lastPage;
	}

	public void setList(List<InvestRecordListmodel> list) {
		this.list = list;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}
	
}
