/*
 * Daily sign-in reply with the same todaychked flag and CheckInDataModel pair as the status query,
 * kept as its own type so ResCheckinBigRedBean can extend it.
 */
package com.velvilix.bean;

/**
 * 每日签到
 */
public class ResCheckinBean extends ResContent {

	private static final long serialVersionUID = 5525089033934332125L;
	private int todaychked;
	private CheckInDataModel  data;
	
	public CheckInDataModel getData() {
		return data;
	}
	
	public int getTodaychked() {
		return todaychked;
	}
	
	public void setData(CheckInDataModel data) {
		this.data = data;
	}
	
	public void setTodaychked(int todaychked) {
		this.todaychked = todaychked;
	}
}
