/*
 * Describes a failed response by code, message, name, status and type, all strings.
 */
package com.velvilix.bean;

public class FailResponse extends BaseModel
{
	
	private static final long serialVersionUID = 3239522269202412673L;
	
	/**
	 * These fields are public, so they can be read or written directly as well as through the
	 * accessors, and both routes see the same value.
	 */
	public String code;
	public String message;
	public String name;
	public String status;
	public String type;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public String getName() {
		return name;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
