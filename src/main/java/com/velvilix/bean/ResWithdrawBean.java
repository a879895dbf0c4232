/*
 * Holds the payload of a withdrawal response: a WithdrawModel plus an error count and message.
 * Each value is stored and returned as-is through plain accessors, on top of what ResContent
 * carries.
 */
package com.velvilix.bean;

public class ResWithdrawBean extends ResContent {
	private static final long serialVersionUID = -7264596330064449358L;

	private WithdrawModel data;

	private int errorCount;

	private String errorMsg;

	public WithdrawModel getData() {
		return data;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setData(WithdrawModel data) {
		this.data = data;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
