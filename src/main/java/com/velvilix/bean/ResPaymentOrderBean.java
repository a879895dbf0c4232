/*
 * Final reply of a fixed-term purchase, carrying the completed order in ordersDone, error details
 * in errorCount and errorMsg, the invested amount, an invite description, redirect data in retAll
 * and returnUrl, bonus and red packet models, an item string and a uniqueOpId. Every field is a
 * plain reference or int with no checks, so parts a reply lacks stay null or 0.
 */
package com.velvilix.bean;

/**
 * 定期购买 最终
 */
public class ResPaymentOrderBean extends ResContent {

	private static final long serialVersionUID = -1437343721154379261L;
	private OrdersDoneModel  ordersDone;  // 成功返回
	/**
	 * An int here, while ResLoginBean keeps its errorCount as a String; the two are not
	 * interchangeable.
	 */
	private int errorCount;
	private String errorMsg;
	/**
	 * Amount kept as a String; it has to be parsed before any arithmetic.
	 */
	private String invesMoney; // 投资金额
	private InviteDescModel inviteDesc;
	private String item;
	
	private NewbieStepbonusModel NewbieStepbonus;
	private RedPacketModel redPacket;
	/**
	 * retAll and returnUrl form the same pair as in the recharge, SMS and card-binding replies.
	 */
	private RetAllmodel retAll;
	private String returnUrl;
	
	private String uniqueOpId;
	
	public int getErrorCount() {
		return errorCount;
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}
	
	public String getInvesMoney() {
		return invesMoney;
	}
	
	public InviteDescModel getInviteDesc() {
		return inviteDesc;
	}
	
	public String getItem() {
		return item;
	}
	
	public NewbieStepbonusModel getNewbieStepbonus() {
		return NewbieStepbonus;
	}
	
	public OrdersDoneModel getOrdersDone() {
		return ordersDone;
	}
	public RedPacketModel getRedPacket() {
		return redPacket;
	}
	
	public RetAllmodel getRetAll() {
		return retAll;
	}
	
	public String getReturnUrl() {
		return returnUrl;
	}
	
	public String getUniqueOpId() {
		return uniqueOpId;
	}
	
	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}
	
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	public void setInvesMoney(String invesMoney) {
		this.invesMoney = invesMoney;
	}
	
	public void setInviteDesc(InviteDescModel inviteDesc) {
		this.inviteDesc = inviteDesc;
	}
	
	public void setItem(String item) {
		this.item = item;
	}
	
	public void setNewbieStepbonus(NewbieStepbonusModel newbieStepbonus) {
		NewbieStepbonus = newbieStepbonus;
	}
	public void setOrdersDone(OrdersDoneModel ordersDone) {
		this.ordersDone = ordersDone;
	}
	public void setRedPacket(RedPacketModel redPacket) {
		this.redPacket = redPacket;
	}
	public void setRetAll(RetAllmodel retAll) {
		this.retAll = retAll;
	}
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	public void setUniqueOpId(String uniqueOpId) {
		this.uniqueOpId = uniqueOpId;
	}
	
	

}
