/*
 * Pairs a name with a display name, filled either by the two-argument constructor or by the
 * setters; the no-argument constructor leaves both null.
 */
package com.velvilix.bean;

/**
 * 协议书的自定义对象
 * 
 * 
 */
public class ProtocolBean extends BaseModel {

	private String Name;
	private String ShowName;

	public ProtocolBean() {

	}

	public ProtocolBean(String name, String showName) {
		Name = name;
		ShowName = showName;
	}

	public String getName() {
		return Name;
	}

	public String getShowName() {
		return ShowName;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setShowName(String showName) {
		ShowName = showName;
	}

}
