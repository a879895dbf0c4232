/*
 * Holds the daily greeting text.
 */
package com.velvilix.bean;

/**
 * 日常问候语
 */
public class DailyModel extends BaseModel {

	
	private static final long serialVersionUID = 6252469363393065788L;
	/**
	 * Starts as an empty string, so getAppear gives empty rather than null until it is set.
	 */
	private String appear ="";

	public String getAppear() {
		return appear;
	}

	public void setAppear(String appear) {
		this.appear = appear;
	}
}
