/*
 * Empty subclass of ResContent; its replies hold only the shared fields.
 */
package com.velvilix.bean;

public class ResRemindWaresOpenBean extends ResContent {

	private static final long serialVersionUID = -3304395662086764120L;

}
