/*
 * Holds one voucher record: ids, type and template, amount, limit type, tag and shelf, expiry date
 * and expired flag, used date, creation data, status code and three extra fields. All are Strings
 * stored unparsed behind plain accessors, so the dates, the amount and the expired flag are not
 * interpreted here.
 */
package com.velvilix.bean;

public class RedBean extends BaseModel {

	private String statusCode;
	private String userId;
	private String dtExpired;
	private String iRecordVerID;
	private String orderId;
	private String limitsType;
	private String timeCreate;
	private String codeCreate;
	/**
	 * isExpired is stored as received and is not computed from dtExpired, so the two can disagree
	 * unless the caller checks the date itself.
	 */
	private String isExpired;
	private String exp;
	private String voucherType;
	/**
	 * dtUsed is independent of statusCode; the class does not require one to match the other.
	 */
	private String dtUsed;
	private String descCreate;
	private String limitsShelf;
	private String voucherId;
	private String amount;
	private String limitsTag;
	/**
	 * exp, exp1 and exp2 are three separate opaque strings with no link between them.
	 */
	private String exp1;
	private String exp2;
	private String voucherTPL;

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

	public String getExp1() {
		return exp1;
	}

	public String getExp2() {
		return exp2;
	}

	public String getIsExpired() {
		return isExpired;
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

	/**
	 * The accessor keeps the field's lowercase leading i, so JavaBeans conventions give the
	 * property name iRecordVerID.
	 */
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

	public void setExp1(String exp1) {
		this.exp1 = exp1;
	}

	public void setExp2(String exp2) {
		this.exp2 = exp2;
	}

	public void setIsExpired(String isExpired) {
		this.isExpired = isExpired;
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
