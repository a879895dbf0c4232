/*
 * Holds an int amount and two strings, init and notice, behind plain accessors.
 */
package com.velvilix.bean;

public class GuideModel extends BaseModel {

	private static final long serialVersionUID = 7349771834288529614L;
	/**
	 * A primitive int, so an unset amount reads as 0 and cannot be told apart from a real zero.
	 */
	private int amount;
	private String init;
	private String notice;

	public int getAmount() {
		return amount;
	}

	public String getInit() {
		return init;
	}

	public String getNotice() {
		return notice;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setInit(String init) {
		this.init = init;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

}
