/*
 * Recharge order reply: a RetAllmodel and a returnUrl on top of ResContent, the same pair the SMS
 * and card-binding replies carry.
 */
package com.velvilix.bean;

/**
 * 充值下单
 */
public class ResRechargeBean extends ResContent {

	private static final long serialVersionUID = 7832422759512442868L;

	private RetAllmodel retAll;
	private String returnUrl;
	
	public RetAllmodel getRetAll() {
		return retAll;
	}
	public String getReturnUrl() {
		return returnUrl;
	}
	public void setRetAll(RetAllmodel retAll) {
		this.retAll = retAll;
	}
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	
	
}
