/*
 * Stores hasPwd as an unparsed string, so callers must compare its text themselves.
 */
package com.velvilix.bean;

/**
 * 是否有支付密码
 */
public class PasswordStatusBean extends ResContent {
	private String hasPwd;

	public String getHasPwd() {
		return hasPwd;
	}

	public void setHasPwd(String hasPwd) {
		this.hasPwd = hasPwd;
	}

}
