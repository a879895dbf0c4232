/*
 * Holds a message text and a flag for whether it should be shown; the flag starts false and the
 * message null until set.
 */
package com.velvilix.bean;

/**
 * 系统消息实体
 * 
 */
public class SystemInfo {
	private boolean isSystemInfoShow;
	private String msg;

	public String getMsg() {
		return msg;
	}

	public boolean isSystemInfoShow() {
		return isSystemInfoShow;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSystemInfoShow(boolean isSystemInfoShow) {
		this.isSystemInfoShow = isSystemInfoShow;
	}

}
