/*
 * Each call returns a new registry, so callers never share one; plain sockets serve http and
 * HttpClient's default SSL socket factory serves https.
 */
package com.velvilix.xxlc.net;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 异步请求客户端使用的协议注册(http:80, https:443)
 */
public class ContextHolder {
    public static SchemeRegistry getSchemeRegistry() {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return schemeRegistry;
    }
}
