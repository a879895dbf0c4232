/*
 * Token reply adding one LoginModel info field, the same type ResLoginBean carries.
 */
package com.velvilix.bean;

public class ResTokenBean extends ResContent{
	private static final long serialVersionUID = -4909819369227522604L;
	
	private LoginModel info;
	public LoginModel getInfo() {
		return info;
	}
	public void setInfo(LoginModel info) {
		this.info = info;
	}
	
	

}
