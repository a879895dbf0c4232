/*
 * Wraps a list of payout entries as the data payload of a ResContent response, stored as given.
 */
package com.velvilix.bean;

import java.util.List;

public class CashCollectModel extends ResContent {

	
	private static final long serialVersionUID = -7408782726550555844L;
	private List<CashCollectBean> data;
	public List<CashCollectBean> getData() {
		return data;
	}
	public void setData(List<CashCollectBean> data) {
		this.data = data;
	}

	
}
