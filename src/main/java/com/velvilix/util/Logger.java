/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null"
 * before it reaches Log. d and e only forward to debug and error.
 */
package com.velvilix.util;

import android.util.Log;

/**
 * 日志工具，封装android.util.Log
 */
public class Logger {
	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void e(String tag, String msg) {
		error(tag, msg);
	}
}
