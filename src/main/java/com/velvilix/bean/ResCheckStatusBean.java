/*
 * Sign-in status reply: a todaychked int and a CheckInDataModel on top of ResContent.
 */
package com.velvilix.bean;

/**
 * 签到状态查询
 */
public class ResCheckStatusBean extends ResContent {

	private static final long serialVersionUID = 5525089033934332125L;
	/**
	 * 今天是否已签到的标记
	 */
	private int todaychked;
	private CheckInDataModel data;

	public CheckInDataModel getData() {
		return data;
	}

	public int getTodaychked() {
		return todaychked;
	}

	public void setData(CheckInDataModel data) {
		this.data = data;
	}

	/**
	 * Keeps whatever int it is given; no range is enforced, and the field reads 0 until set.
	 */
	public void setTodaychked(int todaychked) {
		this.todaychked = todaychked;
	}
}
