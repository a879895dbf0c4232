/*
 * Adds nothing to ResVerifyTradePwdBean; it exists only as a distinct type.
 */
package com.velvilix.bean;

/**
 * 验证交易密码(界面确认 继承)
 *
 */
public class ResVerTradPwdConfirmInvesBean extends ResVerifyTradePwdBean {

	private static final long serialVersionUID = -6864756826164867333L;
}
