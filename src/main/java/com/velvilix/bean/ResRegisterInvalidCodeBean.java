/*
 * Adds no fields; only the inherited ResContent values are carried.
 */
package com.velvilix.bean;

/**
 *注册时再一次获取验证码
 */
public class ResRegisterInvalidCodeBean extends ResContent {

	private static final long serialVersionUID = -8542251805744854729L;
	
}
