/*
 * Groups a bank string, a bank number, a phone string and a nested BankLimitModel behind plain
 * accessors with no checks.
 */
package com.velvilix.bean;

public class IdAuthModel extends BaseModel {
	private static final long serialVersionUID = -8638088683782172553L;

	private String bank;
	/**
	 * Stored by reference and null until setBankLimitModel runs, so readers should check it before
	 * use.
	 */
	private BankLimitModel bankLimitModel;
	private String bankNo;
	private String phone;

	public String getBank() {
		return bank;
	}

	public BankLimitModel getBankLimitModel() {
		return bankLimitModel;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getPhone() {
		return phone;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setBankLimitModel(BankLimitModel bankLimitModel) {
		this.bankLimitModel = bankLimitModel;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
