/*
 * Wraps a list of BankInfo entries; it stays null until set.
 */
package com.velvilix.bean;

import java.util.List;

public class RecordList {
	private List<BankInfo> record;

	public List<BankInfo> getRecord() {
		return record;
	}

	public void setRecord(List<BankInfo> record) {
		this.record = record;
	}

}
