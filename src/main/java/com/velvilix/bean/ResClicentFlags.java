/*
 * Wraps one ClientFlgs object in a ResContent reply.
 */
package com.velvilix.bean;

/**
 * 客户端标记
 */
public class ResClicentFlags extends ResContent {

	private static final long serialVersionUID = -359724804940509549L;
	/**
	 * Named like its type; the setter assigns it without this.
	 */
	private ClientFlgs ClientFlgs;

	public ClientFlgs getClientFlgs() {
		return ClientFlgs;
	}

	public void setClientFlgs(ClientFlgs clientFlgs) {
		ClientFlgs = clientFlgs;
	}

}
