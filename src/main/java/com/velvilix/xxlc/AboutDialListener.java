/*
 * Dialog callback for the about screen: the cancel action opens the phone dialer with a number
 * looked up in the config cache, and the confirm action does nothing.
 */
package com.velvilix.xxlc;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.ConfigCache;

import java.util.List;

class AboutDialListener implements ActionCallback {
	final AboutAct activity;

	AboutDialListener(AboutAct mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
		Intent t = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ConfigCache.getInstance().translate("tele")));
		t.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The intent is started only when at least one activity resolves it, so a device without a
		// dialer does not raise an ActivityNotFoundException.
		List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(t, 0x20);
		if (resInfos.size() != 0) {
			activity.startActivity(t);
		}
	}

}
