/*
 * Holds a string a and a list of B behind plain accessors, with the list stored and returned by
 * reference and not copied.
 */
package com.velvilix.bean;

import java.util.List;

public class IntroDisplayDetailModel extends BaseModel {

	private static final long serialVersionUID = -2606675660207688132L;
	private String a;
	private List<B> b;

	public String getA() {
		return a;
	}

	public List<B> getB() {
		return b;
	}

	public void setA(String a) {
		this.a = a;
	}

	public void setB(List<B> b) {
		this.b = b;
	}

}
