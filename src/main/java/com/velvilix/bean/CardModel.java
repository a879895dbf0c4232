/*
 * Carries one bank card binding record as plain string properties: card number, owning bank,
 * holder identity and phone, default flag, order and verification identifiers, and the binding's
 * result status and message. Every value is a String, including times and flags, so callers must
 * parse or compare them as text. Each getter returns the stored field unchanged and each setter
 * overwrites it.
 */
package com.velvilix.bean;

public class CardModel extends BaseModel {
	
	
	/**
	 * Java serialization compares this value when reading, so changing it stops instances written
	 * under the old value from deserializing.
	 */
	private static final long serialVersionUID = 7462467392010674830L;
	/**
	 * 卡号
	 */
	private String bankCard;
	/**
	 * 所属银行
	 */
	private String bankId;
	private String cardId;
	/**
	 * 流水验证号
	 */
	private String iRecordVerID;
	/**
	 * 证件号码
	 */
	private String idCardSN;
	/**
	 * 证件类型
	 */
	private String idCardType;
	/**
	 * 默认卡
	 */
	private String isDefault;
	private String orderId;
	private String payCorp;
	/**
	 * 手机号
	 */
	private String phone;
	/**
	 * 真实姓名
	 */
	private String realName;
	/**
	 * 失败原因
	 */
	private String resultMsg;
	private String resultTime;
	private String statusCode;
	/**
	 * 创建时间
	 */
	private String timeCreate;
	/**
	 * 用户id
	 */
	private String userId;
	
	
	
	
	public String getBankCard() {
		return bankCard;
	}
	public String getBankId() {
		return bankId;
	}
	public String getCardId() {
		return cardId;
	}
	public String getIdCardSN() {
		return idCardSN;
	}
	public String getIdCardType() {
		return idCardType;
	}
	/**
	 * isDefault is a String rather than a boolean, so the default-card flag is whatever text was
	 * supplied and must be compared as text.
	 */
	public String getIsDefault() {
		return isDefault;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPayCorp() {
		return payCorp;
	}
	public String getPhone() {
		return phone;
	}
	public String getRealName() {
		return realName;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public String getResultTime() {
		return resultTime;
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
	/**
	 * The accessor names copy the field name as it stands, lowercase leading letter included, so
	 * callers must use getiRecordVerID and setiRecordVerID exactly.
	 */
	public String getiRecordVerID() {
		return iRecordVerID;
	}
	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public void setIdCardSN(String idCardSN) {
		this.idCardSN = idCardSN;
	}
	public void setIdCardType(String idCardType) {
		this.idCardType = idCardType;
	}
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPayCorp(String payCorp) {
		this.payCorp = payCorp;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	public void setResultTime(String resultTime) {
		this.resultTime = resultTime;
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
	public void setiRecordVerID(String iRecordVerID) {
		this.iRecordVerID = iRecordVerID;
	}

	
}
