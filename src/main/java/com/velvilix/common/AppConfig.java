/*
 * Static mutable settings; requestTimeout starts at 30000 until loading overwrites it.
 */
package com.velvilix.common;

/**
 * 网络设置，由util.AppConfig.loadConfig()填充
 */
public class AppConfig {
	public static String cookieDomain; // cookie所属域名(服务器地址的主机名)
	public static int requestTimeout = 30000; // 请求超时(毫秒)
}
