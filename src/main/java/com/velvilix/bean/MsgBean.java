/*
 * Holds one user message as five string properties with plain getters and setters and no checks.
 * The time and the status stay as raw strings, so any formatting, sorting or comparison is left to
 * the code that reads them.
 */
package com.velvilix.bean;

/**
 * One user message; status "0" means unread.
 */
public class MsgBean extends BaseModel {
	private String msgId;
	private String title;
	private String content;
	private String createTime;
	private String status;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
