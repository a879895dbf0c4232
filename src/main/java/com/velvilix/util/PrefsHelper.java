/*
 * Stores values in one private preferences file, writing objects as JSON with fastjson and parsing
 * them back either untyped or into a given class.
 */
package com.velvilix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.velvilix.xxlc.ApkAppcation;

/**
 * SharedPreferences存取，对象以JSON串保存
 */
public class PrefsHelper {
	private static final String PREFS_NAME = "velvilix_prefs";

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static SharedPreferences getPreferences(Context context) {
		return getPrefs(context);
	}

	public static boolean getBoolean(Context context, String key) {
		return getPrefs(context).getBoolean(key, false);
	}

	/**
	 * 对象以JSON保存，obj为null时删除该项
	 */
	public static void saveObject(Context context, String key, Object obj) {
		if (obj == null) {
			// commit writes synchronously and blocks the calling thread until the file is written.
			getPrefs(context).edit().remove(key).commit();
		} else {
			getPrefs(context).edit().putString(key, JSON.toJSONString(obj)).commit();
		}
	}

	public static Object readObject(Context context, String key) {
		String value = getPrefs(context).getString(key, null);
		// Without a class, fastjson returns its generic JSON object, array or value, not the type
		// that was saved.
		return value == null ? null : JSON.parse(value);
	}

	public static <T> T readObject(Context context, String key, Class<T> clazz) {
		String value = getPrefs(context).getString(key, null);
		try {
			// A stored string that does not parse into clazz is logged and read as null, the same
			// result as a missing key.
			return value == null ? null : JSON.parseObject(value, clazz);
		} catch (Exception e) {
			Logger.error("PrefsHelper", "readObject has error:" + e.getMessage());
			return null;
		}
	}

	/**
	 * 清除保存的登录用户(登录前、退出登录时)
	 */
	public static void reset() {
		// Clears only the in-memory login model; no preference entry is removed here.
		ApkAppcation.getInstance().setLoginModel(null);
	}
}
