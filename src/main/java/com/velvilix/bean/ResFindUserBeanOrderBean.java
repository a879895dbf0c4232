/*
 * Order query reply that bundles the product (wareInfo), account info, vouchers, bank cards,
 * safety entries, an invite-code flag and a newbie bonus model on top of ResContent. Its own
 * plugin_getpaypwdlock field takes the place of the inherited one through the overridden
 * accessors.
 */
package com.velvilix.bean;

import java.util.List;

/**
 * 查询订单
 */
public class ResFindUserBeanOrderBean extends ResContent {

	private static final long serialVersionUID = -4614943823941646970L;

	private FinancingModel wareInfo; //理财产品信息
	private AcountInfoBean userInfo;
	
	private List<VoucherModel> vouchersList;//代金券List 
	private List<CardModel>cardsList;//银行卡列表
	private List<SafetyModel>safety;
	
	private int canSetInviteCode;//能否设置邀请码
	
	/**
	 * Hides the private field of the same name in ResContent; because both accessors are
	 * overridden, calls made through a ResContent reference read and write this field, and the
	 * parent's copy stays 0.
	 */
	private int plugin_getpaypwdlock;

	/**
	 * Capitalised name; the setter assigns it without this.
	 */
	private NewbieStepbonusModel NewbieStepbonus;

	
	public int getCanSetInviteCode() {
		return canSetInviteCode;
	}
	public List<CardModel> getCardsList() {
		return cardsList;
	}
	public NewbieStepbonusModel getNewbieStepbonus() {
		return NewbieStepbonus;
	}
	@Override
	public int getPlugin_getpaypwdlock() {
		return plugin_getpaypwdlock;
	}
	public List<SafetyModel> getSafety() {
		return safety;
	}
	public AcountInfoBean getUserInfo() {
		return userInfo;
	}
	public List<VoucherModel> getVouchersList() {
		return vouchersList;
	}
	public FinancingModel getWareInfo() {
		return wareInfo;
	}
	public void setCanSetInviteCode(int canSetInviteCode) {
		this.canSetInviteCode = canSetInviteCode;
	}
	public void setCardsList(List<CardModel> cardsList) {
		this.cardsList = cardsList;
	}
	public void setNewbieStepbonus(NewbieStepbonusModel newbieStepbonus) {
		NewbieStepbonus = newbieStepbonus;
	}
	@Override
	public void setPlugin_getpaypwdlock(int plugin_getpaypwdlock) {
		this.plugin_getpaypwdlock = plugin_getpaypwdlock;
	}
	public void setSafety(List<SafetyModel> safety) {
		this.safety = safety;
	}
	public void setUserInfo(AcountInfoBean userInfo) {
		this.userInfo = userInfo;
	}
	public void setVouchersList(List<VoucherModel> vouchersList) {
		this.vouchersList = vouchersList;
	}
	public void setWareInfo(FinancingModel wareInfo) {
		this.wareInfo = wareInfo;
	}

}
