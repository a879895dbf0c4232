/*
 * Carries the invitation share content as four string properties, each read and written through a
 * plain getter and setter with no checks. It is serializable through BaseModel, like the other
 * beans.
 */
package com.velvilix.bean;

/**
 * Share text for invitations: title, content, link and picture.
 */
public class InviteDescModel extends BaseModel {
	private String title;
	private String content;
	private String url;
	private String picUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
