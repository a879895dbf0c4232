/*
 * Builds request URLs by joining the configured host, a base path chosen per method, an action and
 * a parameter string. It first loads the configuration when the checked base path is empty. Each
 * public method writes its result into the shared static url field through one of the two append
 * helpers and then returns that field, so every call overwrites the previous result. The JSON
 * helper also adds a __VIEW__=json flag, and both helpers add clientType.
 */
package com.velvilix.util;

import com.velvilix.common.ServerConfig;
import com.velvilix.config.ResultCodes;

public class UrlBuilder {
	
	/**
	 * URL初始化为空字符串
	 */
	private static String url = "";
	
	/**
	 * 组装默认请求URL
	 */
	public static String buildDefaultUrl(String action, String paramUrl) {
		if(FormatUtils.isEmpty(ServerConfig.defaultBaseUrl)){
			AppConfig.loadConfig();
		}
		appendJsonParams(ServerConfig.defaultBaseUrl, action, paramUrl);
		return url;
	}
	
	/**
	 * 组装为QueryString形式的URL
	 */
	private static void appendQueryParams(String baseUrl, String action, String paramUrl) {
		url = ServerConfig.hostUrl + baseUrl + action; //URL
		if(url.indexOf("?") < 0) {
			url = url + "?"; //QueryString起始位置以"?"界定
		}
		if(url.endsWith("?")) { //上述URL中无QueryString
			if (paramUrl.startsWith("&")){ //以"&"起始
				paramUrl = paramUrl.substring(1, paramUrl.length());; //去掉前1位
			}
		}
		else { //上述URL中包含QueryString
			if(paramUrl.startsWith("&")) { //以"&"起始
				//保持不变
			}
			else { //非以"&"起始
				url = url + "&"; //添加"&"
			}
		}
		
		paramUrl = paramUrl + "&clientType="+ResultCodes.clientType;
		
		url = url + paramUrl;
	}

	/**
	 * 组装服务URL
	 */
	public static String buildServiceUrl(String action, String paramUrl) {
		if(FormatUtils.isEmpty(ServerConfig.regularBaseUrl)){
			AppConfig.loadConfig();
		}
		appendJsonParams(ServerConfig.serviceBaseUrl, action, paramUrl);
		return url;
	}
	
	/**
	 * 组装带JSON标识的URL
	 */
	private static void appendJsonParams(String baseUrl, String action, String paramUrl) {
		// paramUrl must not be null, since startsWith is called on it. Example: host "h", base
		// "/b/", action "a" and paramUrl "&x=1" give "h/b/a?", the leading "&" is dropped, and the
		// result is "h/b/a?x=1&__VIEW__=json&clientType=" followed by the configured value.
		url = ServerConfig.hostUrl + baseUrl + action; //URL
		if(url.indexOf("?") < 0) {
			url = url + "?"; //QueryString起始位置以"?"界定
		}
		if(url.endsWith("?")) { //上述URL中无QueryString
			if (paramUrl.startsWith("&")){ //参数以"&"起始，则去掉前1位的"&"
				paramUrl = paramUrl.substring(1, paramUrl.length());; //去掉前1位
			}
		}
		else { //上述URL中包含QueryString
			if(paramUrl.startsWith("&")) { //以"&"起始
				//不变
			}
			else { //非以"&"起始
				url = url + "&"; //添加"&"
			}
		}

		// Only the host, base and action part is searched, not paramUrl.
		if (url.indexOf("__VIEW__=json") < 0){
			paramUrl = paramUrl + "&__VIEW__=json"; //添加JSON标识
		}
		
		paramUrl = paramUrl + "&clientType="+ResultCodes.clientType;
		
		url = url + paramUrl;
	}
	
	/**
	 * 组装常规URL
	 */
	public static String buildRegularUrl(String action, String paramUrl) {
		if(FormatUtils.isEmpty(ServerConfig.regularBaseUrl)){
			AppConfig.loadConfig();
		}
		appendJsonParams(ServerConfig.regularBaseUrl, action, paramUrl);
		return url;
	}
	
	/**
	 * 组装常规URL
	 */
	public static String buildPlainUrl(String action, String paramUrl) {
		if(FormatUtils.isEmpty(ServerConfig.regularBaseUrl)){
			AppConfig.loadConfig();
		}
		appendQueryParams(ServerConfig.regularBaseUrl, action, paramUrl);
		return url;
	}
	
	/**
	 * 组装废用URL
	 */
	public static String buildDeprecatedUrl(String action, String paramUrl) {
		if(FormatUtils.isEmpty(ServerConfig.deprecatedBaseUrl)){
			AppConfig.loadConfig();
		}
		appendJsonParams(ServerConfig.deprecatedBaseUrl, action, paramUrl);
		return url;
	}
}
