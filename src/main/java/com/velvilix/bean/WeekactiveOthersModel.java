/*
 * Bundles a WeekactiveBean with a WeekactiveOthersBean on top of ResContent; both start null and
 * change only through the setters.
 */
package com.velvilix.bean;

public class WeekactiveOthersModel extends ResContent {
	private WeekactiveBean Weekactive;
	private WeekactiveOthersBean WeekactiveOthers;

	public WeekactiveBean getWeekactive() {
		return Weekactive;
	}

	public WeekactiveOthersBean getWeekactiveOthers() {
		return WeekactiveOthers;
	}

	public void setWeekactive(WeekactiveBean weekactive) {
		Weekactive = weekactive;
	}

	public void setWeekactiveOthers(WeekactiveOthersBean weekactiveOthers) {
		WeekactiveOthers = weekactiveOthers;
	}
	
}
