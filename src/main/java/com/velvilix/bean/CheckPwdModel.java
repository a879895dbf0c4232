package com.velvilix.bean;

/**
 * Reply to the pay-password check: failed attempts so far and the message.
 */
public class CheckPwdModel extends ResContent {
	/**
	 * Copied from the reply. Nothing here increments it.
	 */
	private int errorCount;
	private String message;

	public int getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
