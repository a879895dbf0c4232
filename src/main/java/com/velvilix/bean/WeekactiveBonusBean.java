package com.velvilix.bean;

/**
 * One item of a fetched weekly bonus; the client reads none of its keys.
 */
public class WeekactiveBonusBean extends BaseModel {
}
