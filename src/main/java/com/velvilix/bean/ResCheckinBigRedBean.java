/*
 * Adds nothing; inherits todaychked and data from ResCheckinBean unchanged.
 */
package com.velvilix.bean;

/**
 * 签到
 */
public class ResCheckinBigRedBean extends ResCheckinBean {

	private static final long serialVersionUID = 3576311781200496931L;
}
