/*
 * Carries the fields of an update check (enforce, full, info, url and ver) as raw strings. Nothing
 * here compares versions or interprets enforce or full, so that logic lives with the caller.
 */
package com.velvilix.bean;

//更新
public class UpdateBean extends BaseModel {
	private String enforce;
	private String full;
	private String info;
	private String url;
	private String ver;

	public String getEnforce() {
		return enforce;
	}

	public String getFull() {
		return full;
	}

	public String getInfo() {
		return info;
	}

	public String getUrl() {
		return url;
	}

	public String getVer() {
		return ver;
	}

	public void setEnforce(String enforce) {
		this.enforce = enforce;
	}

	public void setFull(String full) {
		this.full = full;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

}
