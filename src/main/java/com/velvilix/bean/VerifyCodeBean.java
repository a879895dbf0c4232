/*
 * Adds no fields of its own; a verify-code response carries only what ResContent defines.
 */
package com.velvilix.bean;

public class VerifyCodeBean extends ResContent {

	private static final long serialVersionUID = 3978253300551911855L;

}
