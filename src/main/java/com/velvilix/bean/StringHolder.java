/*
 * Mutable box for one string; the constructor replaces the empty default, even with null.
 */
package com.velvilix.bean;

public class StringHolder {
	public String value = "";

	public StringHolder(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
