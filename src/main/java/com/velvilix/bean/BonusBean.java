package com.velvilix.bean;

/**
 * One weekly-activity bonus tier: the score it needs and the reward item.
 */
public class BonusBean extends BaseModel {
	private String itemName;
	private String itemNum;
	/**
	 * Score this tier needs. itemNum stays text as received, not a count.
	 */
	private int over;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemNum() {
		return itemNum;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public int getOver() {
		return over;
	}

	public void setOver(int over) {
		this.over = over;
	}
}
