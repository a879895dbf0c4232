/*
 * Reports whether the active network is connected, using the application context so no activity is
 * needed. A missing service or no active network counts as offline.
 */
package com.velvilix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velvilix.xxlc.ApkAppcation;

/**
 * 网络状态
 */
public class NetworkUtil {
	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) ApkAppcation.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isAvailable() {
		return isNetworkAvailable();
	}
}
