/*
 * Reacts to two splash screen broadcasts: FILTER_ACTION fills three texts from translated config
 * strings, then either sends a startup log or schedules a forward depending on the network, while
 * LAUNCH_ACTION asks the splash screen to check whether to forward. Other actions are ignored.
 */
package com.velvilix.xxlc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;
import com.velvilix.util.NetworkUtil;

class LaunchReceiver extends BroadcastReceiver {

	final SplashAct splashAct;

	LaunchReceiver(SplashAct act) {
		this.splashAct = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("SplashAct", "LaunchReceiver onReceive");
		String action = intent.getAction();
		if (SplashAct.FILTER_ACTION.equals(action)) {
			((TextView) splashAct.findView(R.id.tvCompany))
					.setText(ConfigCache.getInstance().translate("company_name"));
			((TextView) splashAct.findView(R.id.btnSubmit))
					.setText(ConfigCache.getInstance().translate("at_once_register"));
			((TextView) splashAct.findView(R.id.btnExperience))
					.setText(ConfigCache.getInstance().translate("at_once_experience"));
			// Without a network the startup log is skipped and the forward is scheduled with zero
			// delay.
			if (NetworkUtil.isNetworkAvailable()) {
				splashAct.startUpLog(splashAct.buildStartLogUrl());
			} else {
				splashAct.scheduleForward(0L);
			}
		} else if (SplashAct.LAUNCH_ACTION.equals(action)) {
			splashAct.checkForward();
		}

	}

}
