/*
 * Wraps one SafeModel in data on top of the ResContent reply fields.
 */
package com.velvilix.bean;

public class ResSafeBean extends ResContent{
	
	private static final long serialVersionUID = 6411486171613196096L;
	private SafeModel data;
	
	public SafeModel getData() {
		return data;
	}
	
	public void setData(SafeModel data) {
		this.data = data;
	}
	
	

}
