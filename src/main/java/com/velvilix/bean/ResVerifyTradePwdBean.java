package com.velvilix.bean;

/**
 * Reply to a trade-password check; base of the two invest variants.
 */
public class ResVerifyTradePwdBean extends ResContent {
}
