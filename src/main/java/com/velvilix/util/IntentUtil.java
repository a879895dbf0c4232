/*
 * Starts an activity of the given class from the current one, optionally with a Bundle of extras,
 * and optionally finishes the caller right after. Every variant adds FLAG_ACTIVITY_NO_USER_ACTION,
 * so the system does not treat the switch as user-initiated and the caller's onUserLeaveHint is
 * not called.
 */
package com.velvilix.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intent帮助类
 *
 */
public class IntentUtil
{
	/**
	 * 
	 * 接受Bundle的启动
	 * 
	 * @param activity
	 * @param bundle
	 * @param clazz
	 */
	public static void startActivityWithBundle(Activity activity, Bundle bundle, Class clazz)
	{
		Intent newIntent = new Intent(activity, clazz);
		newIntent.putExtras(bundle);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(newIntent);
	}

	/**
	 * 不接受参数的启动
	 * 
	 * @param activity
	 * @param clazz
	 */
	public static void startActivity(Activity activity, Class clazz)
	{
		Intent newIntent = new Intent(activity, clazz);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(newIntent);
	}

	/**
	 * 接受Bundle的启动，且关闭当前页面
	 * 
	 * @param activity
	 * @param bundle
	 * @param clazz
	 */
	public static void startActivityWithBundleAndFinish(Activity activity, Bundle bundle, Class clazz)
	{
		Intent newIntent = new Intent(activity, clazz);
		newIntent.putExtras(bundle);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(newIntent);
		// finish follows startActivity, so the new screen is already requested when the caller
		// leaves the back stack.
		activity.finish();
	}

	/**
	 * 不接受参数的启动，且关闭当前页面
	 * 
	 * @param activity
	 * @param clazz
	 */
	public static void startActivityAndFinish(Activity activity, Class clazz)
	{
		Intent newIntent = new Intent(activity, clazz);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(newIntent);
		activity.finish();
	}

}
