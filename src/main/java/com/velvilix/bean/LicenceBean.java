/*
 * Flat record of seven string fields with plain accessors, including waresId and waresName like
 * the fields of the same names in FixedIncomeBean, which holds a list of these records.
 */
package com.velvilix.bean;

public class LicenceBean extends BaseModel {
	/**
	 * Every field is a String with no checks, and null means its setter was never called.
	 */
	private String bankCardIndex;
	private String name;
	private String userId;
	/**
	 * Stored as given, and ver is neither parsed nor compared here.
	 */
	private String ver;
	private String waresId;
	private String waresName;
	private String ymd;

	public String getBankCardIndex() {
		return bankCardIndex;
	}

	public String getName() {
		return name;
	}

	public String getUserId() {
		return userId;
	}

	public String getVer() {
		return ver;
	}

	public String getWaresId() {
		return waresId;
	}

	public String getWaresName() {
		return waresName;
	}

	public String getYmd() {
		return ymd;
	}

	public void setBankCardIndex(String bankCardIndex) {
		this.bankCardIndex = bankCardIndex;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public void setWaresId(String waresId) {
		this.waresId = waresId;
	}

	public void setWaresName(String waresName) {
		this.waresName = waresName;
	}

	public void setYmd(String ymd) {
		this.ymd = ymd;
	}

}
