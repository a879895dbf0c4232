package com.velvilix.bean;

/**
 * Custom push message body; type names the action.
 */
public class TaskInfoBean extends BaseModel {
	/**
	 * The only key mapped from the body. Other keys are dropped.
	 */
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
