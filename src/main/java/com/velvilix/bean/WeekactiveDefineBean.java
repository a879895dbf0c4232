/*
 * Holds a weekly activity definition: the Enable int, the actived list, the active points string
 * and the bonus list. The no-argument constructor leaves every field at null or 0 for setter-based
 * filling. The four-argument constructor takes its values in the order enable, bonus, actived,
 * activePoints, which differs from the field order.
 */
package com.velvilix.bean;

import java.util.List;

public class WeekactiveDefineBean extends BaseModel {
	
	private int Enable;
	private List<String> Actived;
	private String ActivePoints;
	private List<BonusBean> Bonus;
	
	public WeekactiveDefineBean() {
		
	}

	public WeekactiveDefineBean(int enable, List<BonusBean> bonus, List<String> actived, String activePoints) {
		Enable = enable;
		Bonus = bonus;
		Actived = actived;
		ActivePoints = activePoints;
	}

	public String getActivePoints() {
		return ActivePoints;
	}

	public List<String> getActived() {
		return Actived;
	}

	public List<BonusBean> getBonus() {
		return Bonus;
	}

	public int getEnable() {
		return Enable;
	}

	public void setActivePoints(String activePoints) {
		ActivePoints = activePoints;
	}

	public void setActived(List<String> actived) {
		Actived = actived;
	}

	public void setBonus(List<BonusBean> bonus) {
		Bonus = bonus;
	}

	public void setEnable(int enable) {
		Enable = enable;
	}

}
