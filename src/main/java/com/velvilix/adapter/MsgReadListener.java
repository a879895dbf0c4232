/*
 * Receives a comma-joined string of message ids to mark as read.
 */
package com.velvilix.adapter;

/**
 * 
 * @Description 消息阅读状态监听器
 */
public interface MsgReadListener {
	public void markRead(String msgIds);
}
