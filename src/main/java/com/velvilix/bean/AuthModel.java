/*
 * A plain bean of private fields with accessors; each value stays null until a screen sets it.
 */
package com.velvilix.bean;

/**
 * State of the identity/bind-card wizard, passed between its screens.
 */
public class AuthModel extends BaseModel {
	private String id;
	private String name;
	/**
	 * Held as a String, so any leading zeros are kept.
	 */
	private String bankNumber;
	private String phoneNumber;
	private BankBean bankBean;
	private String voucherId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public BankBean getBankBean() {
		return bankBean;
	}

	public void setBankBean(BankBean bankBean) {
		this.bankBean = bankBean;
	}

	public void setVoucherId(String voucherId) {
		this.voucherId = voucherId;
	}
}
