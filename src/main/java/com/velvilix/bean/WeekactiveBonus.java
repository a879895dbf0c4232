/*
 * Pairs a forScore string with the list of WeekactiveBonusBean items it applies to. The list
 * reference is stored and returned directly, so changes made through either side are shared.
 */
package com.velvilix.bean;

import java.util.List;

public class WeekactiveBonus extends BaseModel {
	private String forScore;
	private List<WeekactiveBonusBean> items;
	
	public String getForScore() {
		return forScore;
	}
	public List<WeekactiveBonusBean> getItems() {
		return items;
	}
	public void setForScore(String forScore) {
		this.forScore = forScore;
	}
	public void setItems(List<WeekactiveBonusBean> items) {
		this.items = items;
	}
	
	
	
}
