/*
 * Schedules and cancels repeating starts of a service through AlarmManager. cancel only finds the
 * alarm when its PendingIntent matches the one that was scheduled.
 */
package com.velvilix.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * 用AlarmManager定时重复启动Service
 */
public class ServiceScheduler {
	/**
	 * 立即启动，之后每seconds秒启动一次
	 */
	public static void startRepeating(Context context, int seconds, Class<? extends Service> cls, Bundle extras) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// ELAPSED_REALTIME does not wake the device, so a start that falls due during sleep
		// happens on wake. The first start is immediate.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), seconds * 1000L,
				getPendingIntent(context, cls, extras));
	}

	public static void cancel(Context context, Class<? extends Service> cls, Bundle extras) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(getPendingIntent(context, cls, extras));
	}

	private static PendingIntent getPendingIntent(Context context, Class<? extends Service> cls, Bundle extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// Extras take no part in intent matching, so scheduling the same class again replaces its
		// extras, and cancel works whatever extras it is given.
		return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
