/*
 * Base reply bean that most classes here extend, holding the fields common to replies: a result
 * code, a message, an order string, access and refresh tokens, and an int pay-password lock value.
 * Unset ints read 0 and unset strings read null.
 */
package com.velvilix.bean;

public class ResContent extends BaseModel {
	private static final long serialVersionUID = -4630552403416105547L;

	private String accessToken;
	/**
	 * 返回码
	 */
	private int code;
	private String msg;
	private String order;

	private int plugin_getpaypwdlock;
	private String refreshToken;

	public String getAccessToken() {
		return accessToken;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getOrder() {
		return order;
	}

	/**
	 * ResFindUserBeanOrderBean and ResMyCardsBean override this getter and its setter with fields
	 * of their own.
	 */
	public int getPlugin_getpaypwdlock() {
		return plugin_getpaypwdlock;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setPlugin_getpaypwdlock(int plugin_getpaypwdlock) {
		this.plugin_getpaypwdlock = plugin_getpaypwdlock;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

}
