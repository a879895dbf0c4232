/*
 * Describes one voucher record: ids, owner and order, creation code and title, expiry and use
 * dates, validity, face value and limit settings. Every field is a String, so amounts and dates
 * are kept exactly as delivered and must be parsed before any arithmetic or comparison. Nothing
 * here derives a state such as expired or used from them. Accessors copy references only, and
 * unset fields stay null.
 */
package com.velvilix.bean;

public class VoucherModel extends BaseModel{
	
	private static final long serialVersionUID = 6899639128026196119L;
	
	private String iRecordVerID;
	
	private String orderId;
	
	private String statusCode;
	
	private String timeCreate;
	
	private String userId;

	private String voucherType;
	
	private String codeCreate;
	
	private String descCreate;//红包title
	
	/**
	 * Dates are text, so comparing them as strings orders them correctly only when both share one
	 * fixed-width format.
	 */
	private String dtExpired;//过期日期
	
	private String dtUsed;//使用日期
	
	private String exp;//有效期
	
	/**
	 * The amount is never parsed here, so "10" and "10.00" are different strings and compare
	 * unequal as raw values.
	 */
	private String amount;//面值
	
	/**
	 * The three limit fields are stored independently, and no combination of them is checked.
	 */
	private String limitsShelf;
	
	private String limitsTag;
	
	private String limitsType;
	
    private String voucherId;//红包id
    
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
	 * The lowercase i is kept after get and set, so JavaBeans introspection reports the property
	 * as iRecordVerID, matching the field.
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
