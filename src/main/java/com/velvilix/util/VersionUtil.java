/*
 * Reads and compares the app's version strings. A full version is the installed package's
 * major.minor name followed by a four-part client version. That client version comes from
 * client.txt in the app's data directory when present, and otherwise from the ver property of
 * client.properties. Client versions are expected as four dot-separated numbers; one comparison
 * method checks the first two parts and another checks the last two.
 */
package com.velvilix.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velvilix.xxlc.ApkAppcation;

public class VersionUtil {
	public static String getAssetClientVersion(){
		Logger.debug("VersionUtil", "getAssetClientVersion");
		String clientVersion = AppConfig.getProperty("client.properties", "ver");
		if (FormatUtils.isNotEmpty(clientVersion)){
			Logger.debug("VersionUtil", "getAssetClientVersion version:" + clientVersion);
		} else {
			// Returns an empty string rather than null when the property is missing.
			clientVersion = "";
		}
		return clientVersion;
	}
	
	/**
	 * 获得客户端版本号最后的两位及以后的字符串
	 */
	public static String getClientVersionTail(String clientVersion){
		String tailString = "";
		if (FormatUtils.isNotEmpty(clientVersion)){
			String[] versionFlag = clientVersion.split("\\.");
			// 1.0.0.0
			if (versionFlag.length == 4){
				tailString = versionFlag[2] + "." + versionFlag[3];
			}
		}
		return tailString;
	}
	
	/**
	 * Returns true only when version1 is strictly greater on its first two parts. For example,
	 * "2.1" vs "2.0" is true, while equal versions or an older version1 give false.
	 */
	public static boolean compareAppVersion(String version1, String version2){
		boolean result = true;
		try {
			String[] versionFlag1 = version1.split("\\.");
			String[] versionFlag2 = version2.split("\\.");
			if (Integer.parseInt(versionFlag1[0]) > Integer.parseInt(versionFlag2[0])){
				result = true;
			} else if (Integer.parseInt(versionFlag1[0]) < Integer.parseInt(versionFlag2[0])){
				result = false;
			} else {
				if (Integer.parseInt(versionFlag1[1]) > Integer.parseInt(versionFlag2[1])){
					result = true;
				} else if (Integer.parseInt(versionFlag1[1]) < Integer.parseInt(versionFlag2[1])){
					result = false;
				} else {
					result = false;
				}
			}
		} catch (Exception ex){
			// Missing parts, non-numeric parts or a null argument end up here and also yield
			// false.
			Logger.error("VersionUtil", "compareAppVersion has error:" + ex.getMessage());
			result = false;
		}
		return result;
	}
	
	public static String getLocalClientVersion(){
		Logger.debug("VersionUtil", "getLocalClientVersion");
		String clientVersion ="";
		String basePath = ApkAppcation.getInstance().getFilesDir().getParent() + "/";
		Logger.debug("VersionUtil", "getLocalClientVersion path:" + basePath + "client.txt");
		clientVersion = FileUtil.readFile(basePath,"client.txt");
		if (FormatUtils.isNotEmpty(clientVersion)){
			
			Logger.debug("VersionUtil", "getLocalClientVersion versoin:" + clientVersion);
		} else {
			clientVersion = "";
		}
		return clientVersion;
	}
	
	/**
	 * 验证版本合法性
	 * @param clientVersion:"1.0.0.0",前2位是平台版本
	 */
	public static boolean isValidClientVersion(String clientVersion){
		if (FormatUtils.isEmpty(clientVersion)){
			return false;
		} else {
			String[] versionParts = clientVersion.split("\\.");
			// split drops trailing empty strings, so "1.0.0." has three parts and fails, while
			// "1..0.0" still counts as four.
			if (versionParts.length == 4){
				return true;
			} else {
				return false;
			}
		}
	}
	
	public static boolean compareClientVersion(String version1, String version2){
		boolean result = true;
		try {
			String[] versionFlag1 = version1.split("\\.");
			String[] versionFlag2 = version2.split("\\.");
			if (Integer.parseInt(versionFlag1[2]) > Integer.parseInt(versionFlag2[2])){
				result = true;
			} else if (Integer.parseInt(versionFlag1[2]) < Integer.parseInt(versionFlag2[2])){
				result = false;
			} else {
				if (Integer.parseInt(versionFlag1[3]) > Integer.parseInt(versionFlag2[3])){
					result = true;
				} else if (Integer.parseInt(versionFlag1[3]) < Integer.parseInt(versionFlag2[3])){
					result = false;
				} else {
					result = false;
				}
			}
		} catch (Exception ex){
			Logger.error("VersionUtil", "compareClientVersion has error:" + ex.getMessage());
			result = false;
		}
		return result;
	}
	
	public static String getAppVersion() {
		Logger.debug("VersionUtil", "getAppVersion");
		String appVersion = "1.0";
		try {
			PackageInfo packInfo = ApkAppcation.getInstance().getPackageManager().getPackageInfo(ApkAppcation.getInstance().getPackageName(), 0);
			String packVersion = packInfo.versionName;
			String[] verionParts = packVersion.split("\\.");
			// Example: versionName "2.3.1" gives "2.3" and "5" gives "5.0"; if the package is not
			// found, the default "1.0" is kept.
			if (verionParts.length > 0){
				if (verionParts.length >= 2) {
					appVersion = verionParts[0] + "." + verionParts[1];
				} else {
					appVersion = verionParts[0] + ".0";
				}
			}
			Logger.debug("VersionUtil", "getAppVersion appVersion:" + appVersion);
		} catch (PackageManager.NameNotFoundException ex) {
			Logger.error("VersionUtil", "getAppVersion has error:" + ex.getMessage());
		}
		return appVersion;
	}
	
	public static String getVersion(){
		Logger.debug("VersionUtil", "getVersion");
		String version = "";
		if (FormatUtils.isNotEmpty(getLocalClientVersion())) {
			version = getAppVersion() + "." + getLocalClientVersion();
		} else {
			version = getAppVersion() + "." + getAssetClientVersion();
		}
		Logger.debug("VersionUtil", "getVersion version:" + version);
		return version;
	}
}
