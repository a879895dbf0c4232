/*
 * Holds a group of asset and interest figures as strings plus one nested IntersetBean, each behind
 * a plain getter and setter with no checks and no derived values.
 */
package com.velvilix.bean;

public class FixedInfoBean extends BaseModel {
	private String amountFloat;
	private String amountRP;
	private String amountStatic;
	/**
	 * Because the field is itself named getTotal, its accessors become getGetTotal and setGetTotal
	 * under the JavaBeans naming rule, and renaming either one changes the property name that
	 * bean-style tools derive.
	 */
	private IntersetBean getTotal;
	private String holdingAssets;
	private String interestFloat;
	private String interestRP;
	private String interestStatic;
	/**
	 * This value is not computed from interestFloat, interestStatic or interestRP; it holds
	 * whatever was last set, so the parts and the total can differ.
	 */
	private String interestTotal;
	private String redPacket;
	/**
	 * Likewise independent of holdingAssets, wallet and redPacket: no sum is formed here.
	 */
	private String totalAssets;
	private String wallet;

	public String getAmountFloat() {
		return amountFloat;
	}

	public String getAmountRP() {
		return amountRP;
	}

	public String getAmountStatic() {
		return amountStatic;
	}

	public IntersetBean getGetTotal() {
		return getTotal;
	}

	public String getHoldingAssets() {
		return holdingAssets;
	}

	public String getInterestFloat() {
		return interestFloat;
	}

	public String getInterestRP() {
		return interestRP;
	}

	public String getInterestStatic() {
		return interestStatic;
	}

	public String getInterestTotal() {
		return interestTotal;
	}

	public String getRedPacket() {
		return redPacket;
	}

	public String getTotalAssets() {
		return totalAssets;
	}

	public String getWallet() {
		return wallet;
	}

	public void setAmountFloat(String amountFloat) {
		this.amountFloat = amountFloat;
	}

	public void setAmountRP(String amountRP) {
		this.amountRP = amountRP;
	}

	public void setAmountStatic(String amountStatic) {
		this.amountStatic = amountStatic;
	}

	public void setGetTotal(IntersetBean getTotal) {
		this.getTotal = getTotal;
	}

	public void setHoldingAssets(String holdingAssets) {
		this.holdingAssets = holdingAssets;
	}

	public void setInterestFloat(String interestFloat) {
		this.interestFloat = interestFloat;
	}

	public void setInterestRP(String interestRP) {
		this.interestRP = interestRP;
	}

	public void setInterestStatic(String interestStatic) {
		this.interestStatic = interestStatic;
	}

	public void setInterestTotal(String interestTotal) {
		this.interestTotal = interestTotal;
	}

	public void setRedPacket(String redPacket) {
		this.redPacket = redPacket;
	}

	public void setTotalAssets(String totalAssets) {
		this.totalAssets = totalAssets;
	}

	public void setWallet(String wallet) {
		this.wallet = wallet;
	}

}
