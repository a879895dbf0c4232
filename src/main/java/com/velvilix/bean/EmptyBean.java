package com.velvilix.bean;

/**
 * 空Entity,占位用
 * 
 */
public class EmptyBean {

}
