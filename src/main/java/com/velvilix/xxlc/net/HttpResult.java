/*
 * Plain holder with public mutable fields; the constructor only stores both values.
 */
package com.velvilix.xxlc.net;

/**
 * 同步请求结果：状态码与响应内容(或错误信息)，由ResponseParser解析
 */
public class HttpResult {
    public int statusCode;
    public String message;

    public HttpResult(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }
}
