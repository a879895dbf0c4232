/*
 * Login reply with a LoginModel and two values kept as Strings, errorCount and hasPwd, so any
 * numeric or flag use of them needs parsing first.
 */
package com.velvilix.bean;

/**
 * 登陆
 *
 */
public class ResLoginBean extends ResContent {

	private static final long serialVersionUID = -7470721639482306637L;

	private String errorCount;
	private String hasPwd;
	private LoginModel info;
	
	public String getErrorCount() {
		return errorCount;
	}
	
	public String getHasPwd() {
		return hasPwd;
	}
	
	public LoginModel getInfo() {
		return info;
	}
	
	public void setErrorCount(String errorCount) {
		this.errorCount = errorCount;
	}
	
	public void setHasPwd(String hasPwd) {
		this.hasPwd = hasPwd;
	}
	
	public void setInfo(LoginModel info) {
		this.info = info;
	}
	
	
}
