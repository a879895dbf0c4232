/*
 * Reply for the first card-binding step: a RetAllmodel plus a returnUrl string on top of the
 * ResContent fields, both null until set.
 */
package com.velvilix.bean;

/**
 * 第一步绑卡返回数据bean
 */
public class ResBindFirstBean extends ResContent {
	private static final long serialVersionUID = 2474879098669579322L;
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
