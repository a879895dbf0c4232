/*
 * Handles JPush broadcasts by action. Custom messages, only while a user is logged in, are parsed
 * into a TaskInfoBean, and its type decides the work. activebonus shows the task panel or stores a
 * flag. kickout sends a broadcast, stores a flag and shows a kick-out dialog, or defers it.
 * Notifications whose value is bidRemind are rebroadcast. A tapped notification brings the app's
 * task forward or starts the splash page. Other actions are only logged.
 */
package com.velvilix.jpush.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.velvilix.bean.JPNotificationBean;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.TaskInfoBean;
import com.velvilix.util.Logger;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.InvesmentAct;
import com.velvilix.xxlc.InvesmentSuccessAct;
import com.velvilix.xxlc.SplashAct;
import com.velvilix.xxlc.fragment.KickOutFragment;
import com.velvilix.xxlc.fragment.TaskFragment;

import java.util.List;

/**
 * 
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			processExtras(context, bundle);
			if (bundle != null
					&& bundle.containsKey(JPushInterface.EXTRA_MESSAGE)) {
				String message = bundle
						.getString(JPushInterface.EXTRA_MESSAGE);
				LoginModel loginModel = ApkAppcation.getInstance()
						.getLoginModel();
				if (loginModel != null) {
					try {
						TaskInfoBean bean = JSONObject.parseObject(message,
								TaskInfoBean.class);
						// Malformed JSON throws and lands in the catch below. An empty type is
						// ignored.
						if (FormatUtils.isNotEmpty(bean.getType())) {
							String type = bean.getType();
							if ("activebonus".equals(type)) {
								if (!ActivityStack.getInstance()
										.isAppInBackground()) {
									Activity top = ActivityStack.getInstance()
											.findActivity(
													"com.velvilix.xxlc.TabHostAct");
									// In the foreground, the investment and investment-success
									// pages only get the activebonus flag. Elsewhere the task
									// panel shows over the top activity, but only if the tab host
									// activity is in the stack. If neither holds, nothing happens.
									if (ActivityStack.getInstance().isTop(
											InvesmentAct.class)
											|| ActivityStack.getInstance()
													.isTop(
															InvesmentSuccessAct.class)) {
										PrefsHelper
												.getPrefs(context)
												.edit()
												.putBoolean(
														"activebonus",
														true).commit();
									} else if (top != null) {
										TaskFragment
												.getInstance()
												.show(ActivityStack
														.getInstance()
														.getTop());
									}
								} else {
									PrefsHelper
											.getPrefs(context)
											.edit()
											.putBoolean(
													"activebonus",
													true).commit();
								}
							} else if ("kickout"
									.equals(type)) {
								// An update_password entry absorbs exactly one kickout: the entry
								// is removed and nothing else happens, so the next kickout goes
								// through.
								if (PrefsHelper.getPrefs(context).contains(
										"update_password")) {
									PrefsHelper.getPrefs(context).edit()
											.remove("update_password")
											.commit();
								} else {
									// Otherwise the broadcast and the kicklogout flag are always
									// sent. The dialog shows at once with argument 1 in the
									// foreground, and in the background the kickout flag is stored
									// instead.
									BroadcastSender.sendBroadcast(
											context,
											"com.velvilix.xxlc.use.red");
									PrefsHelper.getPrefs(context).edit()
											.putBoolean("kicklogout", true).commit();
									if (!ActivityStack.getInstance()
											.isAppInBackground()) {
										KickOutFragment.getInstance()
												.showKickOut(
														ActivityStack
																.getInstance()
																.getTop(), 1);
									} else {// 程序在后台
										PrefsHelper
												.getPrefs(context)
												.edit()
												.putBoolean(
														"kickout",
														true).commit();
									}
								}
							} else if ("xxremind".equals(type)) {
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			if (bundle != null
					&& bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				JPNotificationBean bean = JSONObject.parseObject(extra,
						JPNotificationBean.class);
					// Only a value equal to bidRemind after trimming is forwarded. The whole bean
					// travels as a serializable extra under the key bidRemind.
					if (null != bean&&null!=bean.getValue()&&(bean.getValue().trim()).equals("bidRemind")) {
						Bundle b = BundleFactory.newBundle();
						b.putSerializable("bidRemind", bean);
						BroadcastSender
								.sendBroadcastWithExtras(context,
										"com.velvilix.xxlc.stop.refresh1",
										b);
					}
				Logger.info("JPush",
						"[MyReceiver] 接收到推送下来的通知的内容: " + extra);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			// 打开自定义的Activity
			String packageClassName = "";
			// Scans up to 100 running tasks. The first whose top or base activity belongs to the
			// app package supplies the class name of its top activity.
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningTaskInfo> runningTaskInfos = activityManager
					.getRunningTasks(100);
			boolean isRunning = false;
			for (RunningTaskInfo info : runningTaskInfos) {
				if (info.topActivity.getPackageName().equals(
						"com.velvilix.xxlc")
						|| info.baseActivity.getPackageName().equals(
								"com.velvilix.xxlc")) {
					isRunning = true;
					packageClassName = info.topActivity.getClassName();
					break;
				}
			}
			Intent i;
			// With no such task the app starts from the splash page. Otherwise that task's top
			// activity is reopened by class name.
			if (!isRunning) {
				i = new Intent(context, SplashAct.class);
			} else {
				i = new Intent();
				i.setClassName("com.velvilix.xxlc", packageClassName);
			}
			// Starting an activity from a receiver's context, which is not an activity, needs
			// FLAG_ACTIVITY_NEW_TASK.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(i);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Logger.debug("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// False when the extra is absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Logger.debug("JPush", "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Logger.debug("JPush",
					"[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	private void processExtras(Context context, Bundle bundle) {
	}
}
