/*
 * Holds the data of a withdrawal on top of BaseModel: a double amount, a bank card string, a bank
 * id and a withdrawYmd string. Nothing is validated; the amount starts at 0.0 and the strings at
 * null.
 */
package com.velvilix.bean;

public class WithdrawModel extends BaseModel {
	private static final long serialVersionUID = -4482639629702167984L;
	private double amount;
	private String bankCard;
	private String bankId;
	private String withdrawYmd;

	public double getAmount() {
		return amount;
	}

	public String getBankCard() {
		return bankCard;
	}

	public String getBankId() {
		return bankId;
	}

	public String getWithdrawYmd() {
		return withdrawYmd;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setWithdrawYmd(String withdrawYmd) {
		this.withdrawYmd = withdrawYmd;
	}

}
