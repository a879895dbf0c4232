/*
 * Adds no fields; a register reply uses only ResContent's code, message and tokens.
 */
package com.velvilix.bean;

/**
 *注册信息
 */
public class ResPassportRegisterBean extends ResContent {

	private static final long serialVersionUID = 4101010231681951948L;

}
