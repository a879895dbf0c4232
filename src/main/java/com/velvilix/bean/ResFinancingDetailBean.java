package com.velvilix.bean;

/**
 * 购买理财产品第一步
 */
public class ResFinancingDetailBean extends ResContent {

	private static final long serialVersionUID = 5463072620945315931L;
	private FinancingModel financing;
	
	public FinancingModel getFinancing() {
		return financing;
	}
	
	public void setFinancing(FinancingModel financing) {
		this.financing = financing;
	}

}
