/*
 * Listens for a broadcast and, if the advert screen still has no ad image, calls its onPrepare;
 * the action and extras are not read.
 */
package com.velvilix.xxlc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvilix.util.Logger;

class AdvertCompleteReceiver extends BroadcastReceiver {

	final AdvertAct advertAct;

	AdvertCompleteReceiver(AdvertAct act) {
		this.advertAct = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("AdvertAct", "AdvertCompleteListener onReceive");
		if (!advertAct.hasAdImage) {
			advertAct.onPrepare();
		}
	}
}
