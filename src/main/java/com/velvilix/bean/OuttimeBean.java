/*
 * Holds a long time value and a background-running flag, which are 0 and false until set. The
 * flag's accessors are isBackgroundRunning and setBackgroundRunning, so the JavaBeans property is
 * named backgroundRunning.
 */
package com.velvilix.bean;

/**
 * 超时的自定义对象
 * 
 * 
 */
public class OuttimeBean extends BaseModel {

	/**
	 * 超时的自定义对象
	 */
	private static final long serialVersionUID = 1252476619185964243L;

	private long time;
	private boolean isBackgroundRunning;

	public long getTime() {
		return time;
	}

	public boolean isBackgroundRunning() {
		return isBackgroundRunning;
	}

	public void setBackgroundRunning(boolean isBackgroundRunning) {
		this.isBackgroundRunning = isBackgroundRunning;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
