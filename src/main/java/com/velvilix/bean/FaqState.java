/*
 * Carries three strings, a state, a page and a FAQ URL, through plain accessors; each getter
 * returns the value last set, or null if none was.
 */
package com.velvilix.bean;

public class FaqState {
	private String State;

	private String Page;

	private String Faq_URL;

	public String getState() {
		return this.State;
	}

	public void setState(String State) {
		this.State = State;
	}

	public String getPage() {
		return this.Page;
	}

	public void setPage(String Page) {
		this.Page = Page;
	}

	public String getFaq_URL() {
		return this.Faq_URL;
	}

	public void setFaq_URL(String Faq_URL) {
		this.Faq_URL = Faq_URL;
	}

}
