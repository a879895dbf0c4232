/*
 * Adds no fields; only ResContent's token, code and message values apply.
 */
package com.velvilix.bean;

public class ResTokenModel extends ResContent {
	private static final long serialVersionUID = -2526571872179262720L;

}
