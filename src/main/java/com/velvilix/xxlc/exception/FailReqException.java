/*
 * Checked exception that keeps the server's error text as its message.
 */
package com.velvilix.xxlc.exception;

/**
 * 服务端处理失败(500且带错误内容)
 */
public class FailReqException extends Exception {
    public FailReqException(String message) {
        super(message);
    }
}
