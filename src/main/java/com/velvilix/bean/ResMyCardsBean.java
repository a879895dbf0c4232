/*
 * Bank card list reply: the user's CardModel list, a per-withdrawal limit, first-recharge and
 * pay-password-set ints, a newbie bonus model and its own pay-password lock value, on top of
 * ResContent.
 */
package com.velvilix.bean;

import java.util.List;

/**
 * 我的银行卡列表
 */
public class ResMyCardsBean extends ResContent{

	private static final long serialVersionUID = -8562987980973578356L;
	private NewbieStepbonusModel NewbieStepbonus;
	private int isFirstRecharge;
	private int isSetPaypwd;
	/**
	 * A double, so amounts carry binary rounding; it reads 0.0 when unset.
	 */
	private double perTimeWithdrawLimit;  // 每次限制提款
	/**
	 * Hides the ResContent field of the same name; the overridden accessors below make every call,
	 * including one through a ResContent reference, use this field.
	 */
	private int plugin_getpaypwdlock;
	private List<CardModel> list;
	
	public int getIsFirstRecharge() {
		return isFirstRecharge;
	}
	
	public int getIsSetPaypwd() {
		return isSetPaypwd;
	}
	
	public List<CardModel> getList() {
		return list;
	}
	
	public NewbieStepbonusModel getNewbieStepbonus() {
		return NewbieStepbonus;
	}
	
	public double getPerTimeWithdrawLimit() {
		return perTimeWithdrawLimit;
	}
	
	@Override
	public int getPlugin_getpaypwdlock() {
		return plugin_getpaypwdlock;
	}
	
	public void setIsFirstRecharge(int isFirstRecharge) {
		this.isFirstRecharge = isFirstRecharge;
	}
	
	public void setIsSetPaypwd(int isSetPaypwd) {
		this.isSetPaypwd = isSetPaypwd;
	}
	
	public void setList(List<CardModel> list) {
		this.list = list;
	}
	
	public void setNewbieStepbonus(NewbieStepbonusModel newbieStepbonus) {
		NewbieStepbonus = newbieStepbonus;
	}
	
	public void setPerTimeWithdrawLimit(double perTimeWithdrawLimit) {
		this.perTimeWithdrawLimit = perTimeWithdrawLimit;
	}
	
	@Override
	public void setPlugin_getpaypwdlock(int plugin_getpaypwdlock) {
		this.plugin_getpaypwdlock = plugin_getpaypwdlock;
	}
	
	

}
