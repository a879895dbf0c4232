/*
 * Holds the result of a completed order: id, time, status codes, amount, wallet, remaining
 * balance, red packet, reward, extra data, interest start type and a voucher id with a count.
 * Every value except the voucher count is a String stored unparsed, so callers convert amounts and
 * compare codes themselves, and voucherNum is 0 until set. The accessors store and return fields
 * with no checks.
 */
package com.velvilix.bean;

public class OrdersDoneModel extends BaseModel {

	/**
	 * 订单详情的自定义对象
	 */
	private static final long serialVersionUID = 1587884602921806915L;

	/**
	 * extra is a free-form string; this class gives it no structure.
	 */
	private String extra;
	private String wallet;
	private String remain;
	private String statusCode;
	private String redPacket;
	private String amount;
	private String orderTime;
	private String ordersId;
	private String award;
	private String orderStatus;
	/**
	 * voucherId and voucherNum are set separately, so nothing here keeps the count consistent with
	 * whether an id is present.
	 */
	private String interestStartType;
	private String voucherId;
	private int voucherNum;

	public String getAmount() {
		return amount;
	}

	public String getAward() {
		return award;
	}

	public String getExtra() {
		return extra;
	}

	public String getInterestStartType() {
		return interestStartType;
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

	public String getRedPacket() {
		return redPacket;
	}

	public String getRemain() {
		return remain;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getVoucherId() {
		return voucherId;
	}

	public int getVoucherNum() {
		return voucherNum;
	}

	public String getWallet() {
		return wallet;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAward(String award) {
		this.award = award;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setInterestStartType(String interestStartType) {
		this.interestStartType = interestStartType;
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

	public void setRedPacket(String redPacket) {
		this.redPacket = redPacket;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setVoucherId(String voucherId) {
		this.voucherId = voucherId;
	}

	public void setVoucherNum(int voucherNum) {
		this.voucherNum = voucherNum;
	}

	public void setWallet(String wallet) {
		this.wallet = wallet;
	}
}
