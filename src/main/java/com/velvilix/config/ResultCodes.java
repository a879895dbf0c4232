package com.velvilix.config;

// 接口返回的错误码
public class ResultCodes {
    /**
     * Values sent as request parameters: the contract id (the channel's, or the one the update
     * check returns), the protocol and the client type.
     */
    public static String contractId = "0";
    public static String protocol = "1";
    public static String clientType = "902";
}
