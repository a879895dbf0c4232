/*
 * Holds client flags, of which the only one declared is the daily greeting model.
 */
package com.velvilix.bean;

/**
 * 日常问候语
 */
public class ClientFlgs extends BaseModel {

	
	private static final long serialVersionUID = -5719032542173035085L;
	//日常问候语
	private DailyModel daily;
	public DailyModel getDaily() {
		return daily;
	}
	public void setDaily(DailyModel daily) {
		this.daily = daily;
	}
	
}
