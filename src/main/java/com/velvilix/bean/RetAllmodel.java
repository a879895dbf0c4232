/*
 * Pairs a ret string with a GotModel payload. Both are plain fields read and written through
 * accessors, with no checks, and both start as null.
 */
package com.velvilix.bean;

public class RetAllmodel extends BaseModel {
	private static final long serialVersionUID = -8512478884669358654L;

	private GotModel got;

	private String ret;
	

	public GotModel getGot() {
		return got;
	}

	public String getRet() {
		return ret;
	}

	public void setGot(GotModel got) {
		this.got = got;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

}
