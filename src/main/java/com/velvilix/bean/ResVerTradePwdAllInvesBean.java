/*
 * Empty subclass of ResVerifyTradePwdBean with its own serialVersionUID.
 */
package com.velvilix.bean;

/**
 * 验证交易密码(界面确认 继承)
 *
 */
public class ResVerTradePwdAllInvesBean extends ResVerifyTradePwdBean {

	private static final long serialVersionUID = 5519596941296323125L;
}
