package com.velvilix.bean;

/**
 * Extra JSON of a push notification.
 */
public class JPNotificationBean extends BaseModel {
	/**
	 * Holds the extra as one unparsed JSON string.
	 */
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
