/*
 * Groups one page of WeekactiveOtherssDetailBean entries with its Pager and a todayTotal count, on
 * top of BaseModel. The no-argument constructor leaves the list and pager null and the total 0;
 * the other stores the given references as passed, without copying or checking them.
 */
package com.velvilix.bean;

import java.util.List;

public class WeekactiveOthersBean extends BaseModel {
	private List<WeekactiveOtherssDetailBean> list;
    private Pager pager;
    private int todayTotal;
    public WeekactiveOthersBean(){
    	super();
    }
    public WeekactiveOthersBean(Pager pager, int todayTotal,List<WeekactiveOtherssDetailBean> list) {
		super();
		this.pager = pager;
		this.todayTotal = todayTotal;
		this.list = list;
	}
	public List<WeekactiveOtherssDetailBean> getList() {
		return list;
	}
	public Pager getPager() {
		return pager;
	}
	public int getTodayTotal() {
		return todayTotal;
	}
	public void setList(List<WeekactiveOtherssDetailBean> list) {
		this.list = list;
	}
	public void setPager(Pager pager) {
		this.pager = pager;
	}
	public void setTodayTotal(int todayTotal) {
		this.todayTotal = todayTotal;
	}
    
    
}
