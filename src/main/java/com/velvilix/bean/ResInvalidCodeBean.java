package com.velvilix.bean;

/**
 * Verify-code reply info: the code and the redirect uri.
 */
public class ResInvalidCodeBean extends BaseModel {
	private String code;
	/**
	 * The code and the redirect uri arrive together as plain text.
	 */
	private String redirectUri;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}
}
