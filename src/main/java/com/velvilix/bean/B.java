package com.velvilix.bean;

/**
 * Element of IntroDisplayDetailModel.b; the client reads none of its keys.
 */
public class B extends BaseModel {
}
