/*
 * Flat record of one voucher-style item made of seventeen string fields, each with a plain getter
 * and setter and no validation, defaults or conversion.
 */
package com.velvilix.bean;

public class GiftBean extends BaseModel {
	private String amount;
	private String codeCreate;
	private String descCreate;
	/**
	 * Dates are kept as text, so comparing dtExpired with the current time or with dtUsed needs
	 * parsing at the call site, and null means the setter never ran.
	 */
	private String dtExpired;
	private String dtUsed;
	private String exp;
	/**
	 * limitsShelf, limitsTag and limitsType are set independently, and nothing here checks that
	 * they are consistent with each other.
	 */
	private String limitsShelf;
	private String limitsTag;
	private String limitsType;
	private String orderId;
	/**
	 * Kept as a String, not a number, so callers must compare it with equals and not with ==.
	 */
	private String statusCode;
	private String timeCreate;
	private String userId;
	private String voucherId;
	private String voucherTPL;
	private String voucherType;
	/**
	 * The accessors are spelled getiRecordVerID and setiRecordVerID, with a lowercase i, as in
	 * FixedIncomeBean.
	 */
	private String iRecordVerID;

	public String getAmount() {
		return amount;
	}

	public String getCodeCreate() {
		return codeCreate;
	}

	public String getDescCreate() {
		return descCreate;
	}

	public String getDtExpired() {
		return dtExpired;
	}

	public String getDtUsed() {
		return dtUsed;
	}

	public String getExp() {
		return exp;
	}

	public String getLimitsShelf() {
		return limitsShelf;
	}

	public String getLimitsTag() {
		return limitsTag;
	}

	public String getLimitsType() {
		return limitsType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getTimeCreate() {
		return timeCreate;
	}

	public String getUserId() {
		return userId;
	}

	public String getVoucherId() {
		return voucherId;
	}

	public String getVoucherTPL() {
		return voucherTPL;
	}

	public String getVoucherType() {
		return voucherType;
	}

	public String getiRecordVerID() {
		return iRecordVerID;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCodeCreate(String codeCreate) {
		this.codeCreate = codeCreate;
	}

	public void setDescCreate(String descCreate) {
		this.descCreate = descCreate;
	}

	public void setDtExpired(String dtExpired) {
		this.dtExpired = dtExpired;
	}

	public void setDtUsed(String dtUsed) {
		this.dtUsed = dtUsed;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setLimitsShelf(String limitsShelf) {
		this.limitsShelf = limitsShelf;
	}

	public void setLimitsTag(String limitsTag) {
		this.limitsTag = limitsTag;
	}

	public void setLimitsType(String limitsType) {
		this.limitsType = limitsType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setTimeCreate(String timeCreate) {
		this.timeCreate = timeCreate;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVoucherId(String voucherId) {
		this.voucherId = voucherId;
	}

	public void setVoucherTPL(String voucherTPL) {
		this.voucherTPL = voucherTPL;
	}

	public void setVoucherType(String voucherType) {
		this.voucherType = voucherType;
	}

	public void setiRecordVerID(String iRecordVerID) {
		this.iRecordVerID = iRecordVerID;
	}

}
