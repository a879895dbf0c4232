package com.velvilix.config;

// 接口返回的错误码
public class ResultCodes {
    /**
     * Codes are compared as strings, so "0" and 0 are not interchangeable.
     */
    public static String codeSuccess = "0";
    public static String codeFailure = "1";
    public static String codeSpecialError = "902";
}
