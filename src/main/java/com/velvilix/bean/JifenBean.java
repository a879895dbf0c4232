/*
 * Four string fields with capitalised names, which can be filled through the no-argument
 * constructor and the setters, or all at once through the four-argument constructor.
 */
package com.velvilix.bean;

public class JifenBean extends BaseModel {
	/**
	 * The field names start with a capital letter and the parameter names differ only in case, so
	 * the assignments need no this. prefix.
	 */
	private String Type;
	private String Unit;
	private String RewardName;
	private String ItemName;

	public JifenBean() {
	}

	/**
	 * Arguments come in the order type, unit, rewardName, itemName; all four are Strings, so
	 * swapped arguments still compile.
	 */
	public JifenBean(String type, String unit, String rewardName,
			String itemName) {
		Type = type;
		Unit = unit;
		RewardName = rewardName;
		ItemName = itemName;
	}

	public String getItemName() {
		return ItemName;
	}

	public String getRewardName() {
		return RewardName;
	}

	public String getType() {
		return Type;
	}

	public String getUnit() {
		return Unit;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public void setRewardName(String rewardName) {
		RewardName = rewardName;
	}

	public void setType(String type) {
		Type = type;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

}
