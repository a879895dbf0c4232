/*
 * Treats a non-null login model on the application object as logged in. isBlocked builds on that
 * check and opens the login screen when it fails.
 */
package com.velvilix.util;

import android.app.Activity;

import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.LoginAct;

/**
 * 登录状态检查
 */
public class ActivityGuard {
	public static boolean isLoggedIn() {
		return ApkAppcation.getInstance().getLoginModel() != null;
	}

	/**
	 * 未登录时打开登录页并返回true，调用方就此中止操作
	 */
	public static boolean isBlocked(Activity activity) {
		if (isLoggedIn()) {
			return false;
		}
		IntentUtil.startActivity(activity, LoginAct.class);
		return true;
	}
}
