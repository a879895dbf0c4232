/*
 * Holds one count, 0 until setCounts is called; the field itself has package access.
 */
package com.velvilix.bean;

public class MsgCount extends BaseModel {
	private static final long serialVersionUID = -5852211528215468490L;
	int counts;

	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

}
