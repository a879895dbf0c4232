/*
 * Summarises a user's security setup: whether a gesture password and a trade password are set, the
 * bound phone number and the list of bank cards. All of these are held as plain fields.
 */
package com.velvilix.bean;

import java.util.List;

public class SafeModel extends BaseModel{
	
	private static final long serialVersionUID = -7835420445024956687L;
	
	//是否设置手势密码
	private boolean isSetGesPwd;
	
	//是否设置交易密码
	private int isSetTradPwd;
	
	//银行列表
	private List<CardModel> cardList;

	// 绑定手机号码
	private String bindPhone;

	// 是否设置密码
	public int getIsSetTradPwd() {
		return isSetTradPwd;
	}

	public void setIsSetTradPwd(int isSetTradPwd) {
		this.isSetTradPwd = isSetTradPwd;
	}

	// 银行卡列表
	public List<CardModel> getCardList() {
		return cardList;
	}

	public void setCardList(List<CardModel> cardList) {
		this.cardList = cardList;
	}

	/**
	 * The boolean gesture flag uses isSetGesPwd and setSetGesPwd, so introspection names that
	 * property setGesPwd. The trade-password flag is an int read through getIsSetTradPwd.
	 */
	public boolean isSetGesPwd() {
		return isSetGesPwd;
	}

	public void setSetGesPwd(boolean isSetGesPwd) {
		this.isSetGesPwd = isSetGesPwd;
	}
	
	public String getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}
	
	
}
