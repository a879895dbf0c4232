/*
 * Recharge detail reply with one RechargeDetailModel and a newbie bonus model; the capitalised
 * NewbieStepbonus field is assigned in its setter without this.
 */
package com.velvilix.bean;

/**
 *充值详细
 */
public class ResRechargeDetailBean extends ResContent {

	private static final long serialVersionUID = -2546629708773774892L;
	private RechargeDetailModel recharge;
	
	private NewbieStepbonusModel NewbieStepbonus;

	public NewbieStepbonusModel getNewbieStepbonus() {
		return NewbieStepbonus;
	}

	public RechargeDetailModel getRecharge() {
		return recharge;
	}

	public void setNewbieStepbonus(NewbieStepbonusModel newbieStepbonus) {
		NewbieStepbonus = newbieStepbonus;
	}

	public void setRecharge(RechargeDetailModel recharge) {
		this.recharge = recharge;
	}
	
	
}
