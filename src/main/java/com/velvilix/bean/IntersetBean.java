/*
 * Carries two interest strings, interestFloat and interestStatic, and serves as the nested
 * getTotal value in FixedInfoBean.
 */
package com.velvilix.bean;

public class IntersetBean extends BaseModel {
	private String interestFloat;
	private String interestStatic;

	public String getInterestFloat() {
		return interestFloat;
	}

	public String getInterestStatic() {
		return interestStatic;
	}

	public void setInterestFloat(String interestFloat) {
		this.interestFloat = interestFloat;
	}

	public void setInterestStatic(String interestStatic) {
		this.interestStatic = interestStatic;
	}

}
