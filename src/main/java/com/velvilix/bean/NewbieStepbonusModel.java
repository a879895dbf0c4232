/*
 * Groups four GuideModel entries, one each for the register, first-investment, first-recharge and
 * first-card-binding rewards, and each is set and read on its own. Any entry left unset is null,
 * so callers must check each one before use.
 */
package com.velvilix.bean;

/**
 * 新人有礼的自定义对象
 * 
 * 
 */
public class NewbieStepbonusModel extends BaseModel {

	/**
	 * 新人有礼的自定义对象
	 */
	private static final long serialVersionUID = 309730806609783023L;

	// 注册红包
	private GuideModel registerRedPackage;
	// 首次投资红包
	private GuideModel invesRedPackage;
	// 首次充值红包
	private GuideModel rechargeRedPackage;
	// 首次绑卡红包
	private GuideModel bindCardRedPackage;

	public GuideModel getBindCardRedPackage() {
		return bindCardRedPackage;
	}

	/**
	 * The accessors follow the field's spelling, invesRedPackage, so property lookups by name must
	 * use that spelling.
	 */
	public GuideModel getInvesRedPackage() {
		return invesRedPackage;
	}

	public GuideModel getRechargeRedPackage() {
		return rechargeRedPackage;
	}

	public GuideModel getRegisterRedPackage() {
		return registerRedPackage;
	}

	public void setBindCardRedPackage(GuideModel bindCardRedPackage) {
		this.bindCardRedPackage = bindCardRedPackage;
	}

	public void setInvesRedPackage(GuideModel invesRedPackage) {
		this.invesRedPackage = invesRedPackage;
	}

	public void setRechargeRedPackage(GuideModel rechargeRedPackage) {
		this.rechargeRedPackage = rechargeRedPackage;
	}

	public void setRegisterRedPackage(GuideModel registerRedPackage) {
		this.registerRedPackage = registerRedPackage;
	}

}
