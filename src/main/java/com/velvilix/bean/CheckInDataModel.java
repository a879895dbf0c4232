/*
 * Gathers a user's check-in state: rewards already claimed, the days checked in, whether today is
 * checked, and the current date string.
 */
package com.velvilix.bean;

import java.util.List;

/**
 * 签到详情
 */
public class CheckInDataModel extends BaseModel {

	private static final long serialVersionUID = -4392153747520256023L;

	/**
	 * 用户已经领取奖励列表
	 */
	private List<BonusListModel> bonusList;
	/**
	 * 已经签到日期
	 */
	private List<CheckedModel> checked;
	/**
	 * 今日是否已经签到
	 */
	private int todaychked;
	/**
	 * 当前日期
	 * {Y}{M}{D} 
	 */
	private String ymd;
	
	
	public CheckInDataModel(){
		
	}


	public List<BonusListModel> getBonusList() {
		return bonusList;
	}


	/**
	 * Each returned CheckedModel pairs one day string with its BonusModel reward; the stored list
	 * reference is returned, not a copy.
	 */
	public List<CheckedModel> getChecked() {
		return checked;
	}


	public int getTodaychked() {
		return todaychked;
	}


	public String getYmd() {
		return ymd;
	}


	public void setBonusList(List<BonusListModel> bonusList) {
		this.bonusList = bonusList;
	}


	public void setChecked(List<CheckedModel> checked) {
		this.checked = checked;
	}


	public void setTodaychked(int todaychked) {
		this.todaychked = todaychked;
	}


	public void setYmd(String ymd) {
		this.ymd = ymd;
	}

}
