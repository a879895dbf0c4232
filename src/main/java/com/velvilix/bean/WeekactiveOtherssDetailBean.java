/*
 * Describes one entry of a WeekactiveOthersBean list: an autoid, a user id, a dt value, a score, a
 * surname, a phone, an item name and an item number, all kept as strings with no parsing or
 * validation. It extends BaseModel and is filled either through the eight-argument constructor or
 * field by field through the setters.
 */
package com.velvilix.bean;

public class WeekactiveOtherssDetailBean extends BaseModel {
	private static final long serialVersionUID = -5280761136080927061L;
    private String autoid;
    private String userId;
    private String dt;
    private String score;
    private String surname;
    private String phone;
    private String itemName;
    private String itemNum;
    private String ymd;
    
    
	public WeekactiveOtherssDetailBean() {
		super();
	}
	/**
	 * All eight parameters are strings, so the compiler cannot catch swapped arguments; callers
	 * must pass them in exactly this order, autoid first and itemNum last.
	 */
	public WeekactiveOtherssDetailBean(String autoid, String userId, String dt, String score,
			String surname, String phone, String itemName, String itemNum) {
		super();
		this.autoid = autoid;
		this.userId = userId;
		this.dt = dt;
		this.score = score;
		this.surname = surname;
		this.phone = phone;
		this.itemName = itemName;
		this.itemNum = itemNum;
	}
	public String getAutoid() {
		return autoid;
	}
	public String getDt() {
		return dt;
	}
	public String getItemName() {
		return itemName;
	}
	public String getItemNum() {
		return itemNum;
	}
	public String getPhone() {
		return phone;
	}
	public String getScore() {
		return score;
	}
	public String getSurname() {
		return surname;
	}
	public String getUserId() {
		return userId;
	}
	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}
	public void setDt(String dt) {
		this.dt = dt;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
   
	
}
