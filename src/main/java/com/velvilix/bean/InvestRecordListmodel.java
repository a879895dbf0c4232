/*
 * Five string fields behind plain getters and setters, with no parsing and no checks; a null field
 * means its setter was never called.
 */
package com.velvilix.bean;

/**
 * 投资记录-列表
 */
public class InvestRecordListmodel extends BaseModel {
	private static final long serialVersionUID = 3513362543204403033L;
	/**
	 * amount and amountExt are separate values, and neither one is derived from the other here.
	 */
	private String amount;
	private String amountExt;
	private String nickname;
	private String orderStatus;
	/**
	 * Kept as text, so ordering rows by time needs the caller to parse it first.
	 */
	private String orderTime;

	public String getAmount() {
		return amount;
	}

	public String getAmountExt() {
		return amountExt;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmountExt(String amountExt) {
		this.amountExt = amountExt;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

}
