/*
 * Holds an overall push switch as a string and an ArrayList of per-item PushStatusBean entries,
 * both stored as given and possibly null.
 */
package com.velvilix.bean;

import java.util.ArrayList;

/**
 * 消息推送开关设置的自定义对象
 * 
 * 
 */
public class PushStatusModel extends ResContent {

	private String all;

	private ArrayList<PushStatusBean> data;

	public String getAll() {
		return all;
	}

	public ArrayList<PushStatusBean> getData() {
		return data;
	}

	public void setAll(String all) {
		this.all = all;
	}

	public void setData(ArrayList<PushStatusBean> data) {
		this.data = data;
	}

}
