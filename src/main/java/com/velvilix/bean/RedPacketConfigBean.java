/*
 * Holds four display strings for a reward item: description, item name, reward name and unit. The
 * capitalized fields are assigned from lowercase parameters, so no this qualifier is needed, and
 * all four start as null.
 */
package com.velvilix.bean;

/**
 * 注册完成 首次投资红包信息
 * 
 * 
 */
public class RedPacketConfigBean extends BaseModel {

	private String Desc;
	private String ItemName;
	private String RewardName;
	private String Unit;

	public String getDesc() {
		return Desc;
	}

	public String getItemName() {
		return ItemName;
	}

	public String getRewardName() {
		return RewardName;
	}

	public String getUnit() {
		return Unit;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public void setRewardName(String rewardName) {
		RewardName = rewardName;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

}
