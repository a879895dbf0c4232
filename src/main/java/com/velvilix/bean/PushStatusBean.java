package com.velvilix.bean;

/**
 * One push switch: its type, display name and value ("0" off, "1" on).
 */
public class PushStatusBean extends BaseModel {
	/**
	 * type identifies the switch. name is only its display label.
	 */
	private String type;
	private String name;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
