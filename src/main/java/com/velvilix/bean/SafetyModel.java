package com.velvilix.bean;

/**
 * One guarantee entry; the guarantee rows read none of its keys.
 */
public class SafetyModel extends BaseModel {
}
