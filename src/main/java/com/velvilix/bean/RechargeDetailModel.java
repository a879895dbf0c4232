/*
 * Holds the details of one recharge order: order id, bank card and abbreviation, status, payment
 * channel, amount and amount flag, user id, order and payment times, and an extra field. Every
 * value is a String stored and returned unchanged, so amounts and times are neither parsed nor
 * validated here.
 */
package com.velvilix.bean;

/**
 * 充值详情的自定义对象
 * 
 * 
 */
public class RechargeDetailModel extends BaseModel {

	/**
	 * 充值详情的自定义对象
	 */
	private static final long serialVersionUID = -4809980172545587622L;

	private String ordersId;
	private String bankCard;
	private String orderStatus;
	private String payCorp;
	/**
	 * amountFlg is stored separately from amount, and this class never combines them; any meaning
	 * the flag adds is applied by callers.
	 */
	private String amountFlg;
	private String userId;
	/**
	 * payTime and orderTime are independent strings with no ordering check, so payTime can be null
	 * while orderTime is set.
	 */
	private String payTime;
	private String orderTime;
	private String amount;
	private String bankAbs;
	private String exp;

	public String getAmount() {
		return amount;
	}

	public String getAmountFlg() {
		return amountFlg;
	}

	public String getBankAbs() {
		return bankAbs;
	}

	public String getBankCard() {
		return bankCard;
	}

	public String getExp() {
		return exp;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrdersId() {
		return ordersId;
	}

	public String getPayCorp() {
		return payCorp;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmountFlg(String amountFlg) {
		this.amountFlg = amountFlg;
	}

	public void setBankAbs(String bankAbs) {
		this.bankAbs = bankAbs;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}

	public void setPayCorp(String payCorp) {
		this.payCorp = payCorp;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
