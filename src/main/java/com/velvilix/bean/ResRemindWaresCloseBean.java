/*
 * Empty subclass of ResContent; its replies hold only the shared fields.
 */
package com.velvilix.bean;

/**
 * 关闭未开始标的通知
 */
public class ResRemindWaresCloseBean extends ResContent {

	private static final long serialVersionUID = 8310315090353410040L;

}
