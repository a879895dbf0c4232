package com.velvilix.jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvilix.util.FileUtil;

/**
 * Tapping the "download finished" notification ("com.velvilix.xxlc.app.install") installs the
 * downloaded package named by the "path" extra.
 */
public class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions, and a broadcast without a path extra, are ignored, so installApk never
		// gets null.
		if ("com.velvilix.xxlc.app.install".equals(intent.getAction()) && intent.getStringExtra("path") != null) {
			FileUtil.installApk(context, intent.getStringExtra("path"));
		}
	}
}
