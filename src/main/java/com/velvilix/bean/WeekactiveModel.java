/*
 * Wraps one WeekactiveBonus inside a ResContent response, exposed through a plain getter and
 * setter.
 */
package com.velvilix.bean;

public class WeekactiveModel extends ResContent {
	/**
	 * 每周一周积分任务
	 */
	private WeekactiveBonus WeekactiveBonus;

	public WeekactiveBonus getWeekactiveBonus() {
		return WeekactiveBonus;
	}

	public void setWeekactiveBonus(WeekactiveBonus weekactiveBonus) {
		WeekactiveBonus = weekactiveBonus;
	}

}
