/*
 * Holds one red packet's type, expiry date string and amount. The amount is an int, so it stays 0
 * until set and cannot hold fractions, while the other two start as null.
 */
package com.velvilix.bean;

/**
 * 首次投资 红包信息
 * 
 * 
 */
public class RedPacketModel extends BaseModel {

	/**
	 * 首次投资 红包信息
	 */
	private static final long serialVersionUID = -5467384990057725160L;
	private String type;
	private String dtExpired;
	private int amount;

	public int getAmount() {
		return amount;
	}

	public String getDtExpired() {
		return dtExpired;
	}

	public String getType() {
		return type;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDtExpired(String dtExpired) {
		this.dtExpired = dtExpired;
	}

	public void setType(String type) {
		this.type = type;
	}

}
