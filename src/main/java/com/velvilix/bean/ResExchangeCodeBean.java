package com.velvilix.bean;

/**
 * Reply to an exchange-code request.
 */
public class ResExchangeCodeBean extends ResContent {
	/**
	 * Outcome of the exchange as text. Its codes are not interpreted here.
	 */
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
