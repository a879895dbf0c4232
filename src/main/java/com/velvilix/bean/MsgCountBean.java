/*
 * Carries an unread-message result made of a MsgCount in data plus a string flag, both stored as
 * given, so getData returns null until setData is called.
 */
package com.velvilix.bean;

public class MsgCountBean extends ResContent {

	/**
	 * 信息未读数的自定义对象
	 */
	private static final long serialVersionUID = 3045272837392733450L;

	private String FlgAnnounceIntegrated;
	private MsgCount data;

	public MsgCount getData() {
		return data;
	}

	public String getFlgAnnounceIntegrated() {
		return FlgAnnounceIntegrated;
	}

	public void setData(MsgCount data) {
		this.data = data;
	}

	public void setFlgAnnounceIntegrated(String flgAnnounceIntegrated) {
		FlgAnnounceIntegrated = flgAnnounceIntegrated;
	}

}
