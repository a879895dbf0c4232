/*
 * Adds no fields; carries only the code, message, order and tokens inherited from ResContent.
 */
package com.velvilix.bean;

public class ResAuthorizeModel extends ResContent {

	private static final long serialVersionUID = 5260409367314413899L;
}
