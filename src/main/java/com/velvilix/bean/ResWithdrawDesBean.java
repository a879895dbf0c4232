/*
 * Carries the limits shown around a withdrawal: remaining and total daily amount, per-transaction
 * amount, wallet balance, fee, payout delay, and used versus allowed monthly count. Every value is
 * kept as a string with no parsing or range check, so any arithmetic or comparison on them is left
 * to the caller.
 */
package com.velvilix.bean;

public class ResWithdrawDesBean extends ResContent {
	private static final long serialVersionUID = 7012300747775905645L;
	//目前剩余日提现金额
	private String dayAmountRemain ;
	//日提现金额
	private String dayAmount;
	//单笔提现金额
	private String perTimeAmount ;
	//钱包金额
	private String wallet ;
	//手续费
	private String poundageInit ;
	//提现到账时长
	private String getPayHours;
	//已经提现次数
	private String alreadyTimes ;
	//本月允许提现次数
	private String monthTimes ;
	/**
	 * Counts arrive as strings, so they must be parsed before comparing them with monthTimes.
	 * Compared as text, "9" sorts after "10".
	 */
	public String getAlreadyTimes() {
		return alreadyTimes;
	}
	public String getDayAmount() {
		return dayAmount;
	}
	public String getDayAmountRemain() {
		return dayAmountRemain;
	}
	public String getGetPayHours() {
		return getPayHours;
	}
	public String getMonthTimes() {
		return monthTimes;
	}
	public String getPerTimeAmount() {
		return perTimeAmount;
	}
	public String getPoundageInit() {
		return poundageInit;
	}
	public String getWallet() {
		return wallet;
	}
	public void setAlreadyTimes(String alreadyTimes) {
		this.alreadyTimes = alreadyTimes;
	}
	public void setDayAmount(String dayAmount) {
		this.dayAmount = dayAmount;
	}
	public void setDayAmountRemain(String dayAmountRemain) {
		this.dayAmountRemain = dayAmountRemain;
	}
	public void setGetPayHours(String getPayHours) {
		this.getPayHours = getPayHours;
	}
	public void setMonthTimes(String monthTimes) {
		this.monthTimes = monthTimes;
	}
	public void setPerTimeAmount(String perTimeAmount) {
		this.perTimeAmount = perTimeAmount;
	}
	public void setPoundageInit(String poundageInit) {
		this.poundageInit = poundageInit;
	}
	public void setWallet(String wallet) {
		this.wallet = wallet;
	}
}
