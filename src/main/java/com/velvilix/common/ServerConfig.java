/*
 * Static address fields, null before loading and an empty string when their key is missing.
 */
package com.velvilix.common;

/**
 * 服务器地址配置，由util.AppConfig.loadConfig()从assets/config.properties读取
 */
public class ServerConfig {
	public static String hostUrl; // 服务器地址
	public static String regularBaseUrl; // 常规接口路径
	public static String serviceBaseUrl; // 服务接口路径
	public static String defaultBaseUrl; // 默认接口路径
	public static String deprecatedBaseUrl; // 废用接口路径(日志)
}
