/*
 * Checked exception whose message describes the failed request; callers must catch or declare it.
 */
package com.velvilix.xxlc.exception;

/**
 * 网络请求失败(非200的HTTP状态)
 */
public class NetReqException extends Exception {
    public NetReqException(String message) {
        super(message);
    }
}
