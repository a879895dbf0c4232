package com.velvilix.bean;

/**
 * What the payment channel returned: order id and ticket.
 */
public class GotModel extends BaseModel {
	/**
	 * Both are kept as the payment channel returned them. Neither is checked here.
	 */
	private String orderId;
	private String ticket;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
}
