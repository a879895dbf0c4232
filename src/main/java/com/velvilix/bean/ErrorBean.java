/*
 * Pairs an error key with its message; the two-argument constructor sets both, and the setters
 * assign the capitalized fields directly.
 */
package com.velvilix.bean;

/**
 * 错误信息
 *
 */
public class ErrorBean extends BaseModel {
	private String Key;
	/**
	 * 错误信息
	 */
	private String Value;
	
	public ErrorBean(){
		
	}
	
	public ErrorBean(String key,String value){
		this.Key = key;
		this.Value = value;
	}

	public String getKey() {
		return Key;
	}
	public String getValue() {
		return Value;
	}
	public void setKey(String key) {
		Key = key;
	}

	public void setValue(String value) {
		Value = value;
	}
	
}
