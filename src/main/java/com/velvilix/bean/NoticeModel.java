/*
 * Holds a list of NoticeBean notices, stored and returned as given and possibly null.
 */
package com.velvilix.bean;

import java.util.List;

public class NoticeModel extends ResContent {
	private List<NoticeBean> pubnotice;

	public List<NoticeBean> getPubnotice() {
		return pubnotice;
	}

	public void setPubnotice(List<NoticeBean> pubnotice) {
		this.pubnotice = pubnotice;
	}

}
