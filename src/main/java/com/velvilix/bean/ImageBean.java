/*
 * Carries one product picture as three plain string properties with unchecked getters and setters;
 * the sort index is kept as text, not as a number.
 */
package com.velvilix.bean;

/**
 * One product picture: its sort index, full-size url and caption.
 */
public class ImageBean extends BaseModel {
	private String index;
	private String urlFull;
	private String desc;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getUrlFull() {
		return urlFull;
	}

	public void setUrlFull(String urlFull) {
		this.urlFull = urlFull;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
