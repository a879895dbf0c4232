package com.velvilix.bean;

/**
 * CardBound block of the bind-card reply; the client reads none of its keys.
 */
public class CardBoundModel extends BaseModel {
}
