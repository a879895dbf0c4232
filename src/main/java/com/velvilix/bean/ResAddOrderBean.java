/*
 * Wraps the AddOrderModel returned for a new order; getOrdersDone returns null until setOrdersDone
 * is called.
 */
package com.velvilix.bean;

public class ResAddOrderBean extends ResContent {

	/**
	 * 添加订单的返回对象
	 */
	private static final long serialVersionUID = 2988650248191446072L;

	private AddOrderModel OrdersDone;

	public AddOrderModel getOrdersDone() {
		return OrdersDone;
	}

	public void setOrdersDone(AddOrderModel ordersDone) {
		OrdersDone = ordersDone;
	}

}
