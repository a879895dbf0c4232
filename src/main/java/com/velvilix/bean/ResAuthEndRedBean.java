/*
 * Adds a single AuthEndRedPacktsModel detail to the ResContent reply fields; detail is null until
 * setDetail runs.
 */
package com.velvilix.bean;

public class ResAuthEndRedBean extends ResContent {
	private static final long serialVersionUID = 2194564408716101721L;
	private AuthEndRedPacktsModel detail;

	public AuthEndRedPacktsModel getDetail() {
		return detail;
	}

	public void setDetail(AuthEndRedPacktsModel detail) {
		this.detail = detail;
	}
	
	

}
