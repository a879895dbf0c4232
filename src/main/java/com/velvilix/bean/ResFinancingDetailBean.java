/*
 * First step of buying a finance product: one FinancingModel and a list of SafetyModel entries on
 * top of ResContent; both stay null until set.
 */
package com.velvilix.bean;

import java.util.List;

/**
 * 购买理财产品第一步
 */
public class ResFinancingDetailBean extends ResContent {

	private static final long serialVersionUID = 5463072620945315931L;
	private FinancingModel financing;
	private List<SafetyModel> safety;
	
	public FinancingModel getFinancing() {
		return financing;
	}
	
	public void setFinancing(FinancingModel financing) {
		this.financing = financing;
	}

	public List<SafetyModel> getSafety() {
		return safety;
	}

	public void setSafety(List<SafetyModel> safety) {
		this.safety = safety;
	}

}
