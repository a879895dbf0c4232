/*
 * MD5 over the UTF-8 bytes; any failure, null included, returns "".
 */
package com.velvilix.util;

import java.security.MessageDigest;

/**
 * 密码摘要
 */
public class CryptoUtil {
	/**
	 * MD5摘要，32位小写十六进制
	 */
	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// & 0xff makes the signed byte 0 to 255, so -1 prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			Logger.error("CryptoUtil", "hash has error:" + e.getMessage());
			return "";
		}
	}
}
