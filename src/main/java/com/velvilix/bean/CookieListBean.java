/*
 * Carries a list of cookie entries in a ResContent response; the list reference is stored and
 * returned unchanged.
 */
package com.velvilix.bean;

import java.util.List;

/**
 *Cookie
 */
public class CookieListBean extends ResContent {


	private static final long serialVersionUID = -6609689631013915738L;
	private List<CookieBean> cookieList;
	public List<CookieBean> getCookieList() {
		return cookieList;
	}
	public void setCookieList(List<CookieBean> cookieList) {
		this.cookieList = cookieList;
	}

}
