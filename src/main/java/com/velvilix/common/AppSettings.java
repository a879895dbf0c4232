/*
 * Static holder; APP_KEY is null until loading sets it.
 */
package com.velvilix.common;

/**
 * 应用设置，由util.AppConfig.loadConfig()填充
 */
public class AppSettings {
	public static String APP_KEY; // 统计用的应用key
}
