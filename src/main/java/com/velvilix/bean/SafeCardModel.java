/*
 * Describes one bound bank card along with the order and status data of the binding request. It
 * holds the card number, owning bank id, card id, holder document and type, real name, binding
 * phone, default flag and result message. Every field is a String stored without validation, so
 * flags such as isDefault and the time values stay in whatever text form they arrive in. Accessors
 * only copy references, and unset fields remain null.
 */
package com.velvilix.bean;

public class SafeCardModel extends BaseModel{
	
	private static final long serialVersionUID = 5331340162347825442L;

	private String orderId;//订单号
	
	 private String payCorp;
	 
	 private String resultTime;//交易时间
	 
	 /**
	  * Status is free-form text; no set of allowed values is checked here.
	  */
	 private String statusCode;
	 
	 private String timeCreate;
	 
	 private String userId;
	 
     private String iRecordVerID;
     
     private String bankId;//卡所属银行id
     
     private String bankCard;//银行卡号
     
     private String cardId;//卡id
     
     private String idCardSN;//用户身份证
     
     private String idCardType;//证件类型
     
     private String isDefault;//是否默认
     
     private String realName;//真实姓名
     
     private String phone;//绑卡手机号
     
     private String resultMsg;//结果信息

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
	 * The accessor names keep the lowercase i right after get or set. JavaBeans introspection
	 * therefore reports the property as iRecordVerID, matching the field. Capitalising the i would
	 * change the property name to IRecordVerID.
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
