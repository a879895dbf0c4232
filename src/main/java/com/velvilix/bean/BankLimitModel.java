package com.velvilix.bean;

/**
 * Bank limits inside IdAuthModel; the client reads none of its keys.
 */
public class BankLimitModel extends BaseModel {
}
