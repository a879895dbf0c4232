package com.velvilix.bean;

/**
 * One entry of CookieListBean; the client reads none of its keys.
 */
public class CookieBean extends BaseModel {
}
