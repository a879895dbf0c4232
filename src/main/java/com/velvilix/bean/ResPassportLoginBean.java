/*
 * Login reply that returns account details: an AccountModel, client flags, a newbie bonus model
 * and a red packet model on top of ResContent, each null until set.
 */
package com.velvilix.bean;

/**
 * 登录获取登录信息
 */
public class ResPassportLoginBean extends ResContent {

	private static final long serialVersionUID = -2019274719880954258L;
	private AccountModel account;
	/**
	 * Field named like its type ClientFlgs; the setter assigns it without this, which works
	 * because the parameter name is lowercase.
	 */
	private ClientFlgs ClientFlgs;
	private NewbieStepbonusModel NewbieStepbonus;
	
	private RedPacketModel redPacket;

	public AccountModel getAccount() {
		return account;
	}

	public ClientFlgs getClientFlgs() {
		return ClientFlgs;
	}

	public NewbieStepbonusModel getNewbieStepbonus() {
		return NewbieStepbonus;
	}

	public RedPacketModel getRedPacket() {
		return redPacket;
	}

	public void setAccount(AccountModel account) {
		this.account = account;
	}

	public void setClientFlgs(ClientFlgs clientFlgs) {
		ClientFlgs = clientFlgs;
	}

	public void setNewbieStepbonus(NewbieStepbonusModel newbieStepbonus) {
		NewbieStepbonus = newbieStepbonus;
	}

	public void setRedPacket(RedPacketModel redPacket) {
		this.redPacket = redPacket;
	}
	

}
