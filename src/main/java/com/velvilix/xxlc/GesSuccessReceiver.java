/*
 * Calls the settings screen's refreshGesState for every broadcast it receives, without reading the
 * intent's action or extras.
 */
package com.velvilix.xxlc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GesSuccessReceiver extends BroadcastReceiver {

	final SettingAct settingAct;

	GesSuccessReceiver(SettingAct act) {
		this.settingAct = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		settingAct.refreshGesState();
	}
}
