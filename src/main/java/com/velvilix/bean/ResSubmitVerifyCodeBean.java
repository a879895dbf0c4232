/*
 * Verification code submit reply whose info field nests a ResInvalidCodeBean object alongside the
 * ResContent fields.
 */
package com.velvilix.bean;

/**
 * 提交验证码接口
 */
public class ResSubmitVerifyCodeBean extends ResContent {
	private static final long serialVersionUID = -7628399786739685782L;
	
	private ResInvalidCodeBean info;

	public ResInvalidCodeBean getInfo() {
		return info;
	}

	public void setInfo(ResInvalidCodeBean info) {
		this.info = info;
	}

	

}
