/*
 * New-version check reply listing client patches as UpdateBean entries, along with a system
 * message, a contract id, a timestamp kept as a String and a newbie bonus model, all on top of
 * ResContent.
 */
package com.velvilix.bean;

import java.util.List;

/**
 * 获取新版本
 *
 */
public class ResUpdateBean extends ResContent  {
	
	private static final long serialVersionUID = -4433922225867659033L;
	/**
	 * 版本更新 
	 */
	private List<UpdateBean> clientPatch;
	private String sysMsg;
	/**
	 * 合同id
	 */
	
	private String contractId;
	
	/**
	 * 时间戳
	 */
	private String timestamp;
	
	/**
	 * 新手标数据
	 */
	private NewbieStepbonusModel NewbieStepbonus;
	
	public List<UpdateBean> getClientPatch() {
		return clientPatch;
	}
	
	public String getContractId() {
		return contractId;
	}
	
	public NewbieStepbonusModel getNewbieStepbonus() {
		return NewbieStepbonus;
	}
	
	public String getSysMsg() {
		return sysMsg;
	}
	
	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * Stores the list reference as given, so readers must handle both null and an empty list.
	 */
	public void setClientPatch(List<UpdateBean> clientPatch) {
		this.clientPatch = clientPatch;
	}
	
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	
	public void setNewbieStepbonus(NewbieStepbonusModel newbieStepbonus) {
		NewbieStepbonus = newbieStepbonus;
	}
	
	public void setSysMsg(String sysMsg) {
		this.sysMsg = sysMsg;
	}
	
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
	

}
