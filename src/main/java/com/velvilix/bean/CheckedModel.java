/*
 * Records one checked-in day: its date string and the BonusModel reward granted for that day, set
 * and read through plain accessors.
 */
package com.velvilix.bean;

public class CheckedModel extends BaseModel {

	private static final long serialVersionUID = 3632765563892983897L;

	/**
	 *当天签到
	 */
	private BonusModel bonus;
	/**
	 *日期
	 *{Y}{M}{D}
	 */
	private String ymd;
	
	
	public CheckedModel(){
		
	}


	public BonusModel getBonus() {
		return bonus;
	}


	public String getYmd() {
		return ymd;
	}


	public void setBonus(BonusModel bonus) {
		this.bonus = bonus;
	}


	public void setYmd(String ymd) {
		this.ymd = ymd;
	}
	
	
	
}
