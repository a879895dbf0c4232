// Stand-in for the outside statistics SDK (not on any registry), which the first commit names in four ways
// (com.analytics.agent.EventLogger, com.analytics.event.EventLogger, com.analytics.sdk.EventLogger, the obfuscated
// com.a.a.a.a); the code now calls it by this one name.
// Written from the callers only: init once with the app key and channel, then custom events with parameters and
// page start/end (BaseActivity onResume/onPause). Events go to the Android log instead of the vendor's server.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventLogger {
	private static final String TAG = "EventLogger";
	private static String appKey;
	private static String channel;

	public static void init(Context context, int mode, String key, String channelId) {
		appKey = key;
		channel = channelId;
		Log.i(TAG, "init mode=" + mode + " appKey=" + appKey + " channel=" + channel);
	}

	public static void logEvent(Context context, String eventName, Map<String, String> params) {
		Log.i(TAG, "event " + eventName + (params == null ? "" : " " + params) + " channel=" + channel);
	}

	/** 页面开始(onResume) */
	public static void logNamedEvent(Context context, String pageName) {
		Log.i(TAG, "page start " + pageName);
	}

	/** 页面结束(onPause) */
	public static void logEventOnly(Context context, String pageName) {
		Log.i(TAG, "page end " + pageName);
	}
}
