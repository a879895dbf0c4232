/*
 * Reads the bundled config.properties asset and copies its entries into the static ServerConfig,
 * AppSettings and network-settings holders, so it must run before any code reads those fields. A
 * missing or unreadable file is only logged, and each field then gets its default.
 */
package com.velvilix.util;

import com.velvilix.common.AppSettings;
import com.velvilix.common.ServerConfig;
import com.velvilix.xxlc.ApkAppcation;

import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

/**
 * 读取assets下的配置文件(config.properties: 服务器地址、接口路径、超时等)
 */
public class AppConfig {
	public static void init() {
		loadConfig();
	}

	/**
	 * 读取config.properties，填充ServerConfig及网络设置
	 */
	public static void loadConfig() {
		Properties props = loadProperties("config.properties");
		ServerConfig.hostUrl = props.getProperty("host", "");
		ServerConfig.regularBaseUrl = props.getProperty("regular", "");
		ServerConfig.serviceBaseUrl = props.getProperty("service", "");
		ServerConfig.defaultBaseUrl = props.getProperty("default", "");
		ServerConfig.deprecatedBaseUrl = props.getProperty("deprecated", "");
		// A timeout that is not a whole number makes parseInt throw, which this method does not
		// catch. Loading then stops before APP_KEY and the cookie domain are set.
		com.velvilix.common.AppConfig.requestTimeout = Integer.parseInt(props.getProperty("timeout", "30000").trim());
		AppSettings.APP_KEY = props.getProperty("app_key", "");
		try {
			// A host that is not a valid URI is only logged, and cookieDomain keeps its earlier
			// value.
			com.velvilix.common.AppConfig.cookieDomain = URI.create(ServerConfig.hostUrl).getHost();
		} catch (Exception e) {
			Logger.error("AppConfig", "loadConfig host has error:" + e.getMessage());
		}
	}

	/**
	 * 读取assets下配置文件中的一项，没有时返回null
	 */
	public static String getProperty(String fileName, String key) {
		return loadProperties(fileName).getProperty(key);
	}

	private static Properties loadProperties(String fileName) {
		Properties props = new Properties();
		try {
			InputStream in = ApkAppcation.getInstance().getAssets().open(fileName);
			props.load(in);
			in.close();
		} catch (Exception e) {
			Logger.error("AppConfig", "load " + fileName + " has error:" + e.getMessage());
		}
		return props;
	}
}
