/*
 * Holds one bank's display and card-number data (icon path, name, id, expected card length and
 * number prefix) through plain getters and setters that check nothing, so unset strings stay null
 * and len stays 0.
 */
package com.velvilix.bean;

public class BankInfo {
	//图标路径
	private String icon;
	//银行名称
	private String name;
	//银行id
	private String bank;
	//银行卡位数
	private int len;
	//银行卡号前缀
	private String pre;
	
	
	public String getBank() {
		return bank;
	}
	public String getIcon() {
		return icon;
	}
	public int getLen() {
		return len;
	}
	public String getName() {
		return name;
	}
	public String getPre() {
		return pre;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setLen(int len) {
		this.len = len;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPre(String pre) {
		this.pre = pre;
	}
	
}
