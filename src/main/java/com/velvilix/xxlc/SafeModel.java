/*
 * Holds a level, a title and an enabled flag; this class only has setters, so it writes the values
 * but never reads them.
 */
package com.velvilix.xxlc;

import com.velvilix.bean.BaseModel;

public class SafeModel extends BaseModel {

	private static final long serialVersionUID = -7835420445024956687L;
	private int level;
	private String title;
	private boolean enabled;
	
	
	public void setLevel(int level) {
		this.level = level;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
}
