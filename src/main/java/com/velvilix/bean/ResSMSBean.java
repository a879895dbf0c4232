/*
 * SMS code reply holding a RetAllmodel and returnUrl on top of ResContent, field for field the
 * same shape as ResRechargeBean.
 */
package com.velvilix.bean;

/**
 * 短信验证码
 */
public class ResSMSBean extends ResContent {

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
