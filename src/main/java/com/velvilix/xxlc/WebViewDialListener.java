/*
 * Action callback for the call-service dialog. Its cancel action opens the dialer with the
 * translated tele number, and confirm does nothing.
 */
package com.velvilix.xxlc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.ConfigCache;

class WebViewDialListener implements ActionCallback{
	final WebViewAct owner;
	WebViewDialListener(WebViewAct webViewAct) {
		this.owner=webViewAct;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
		// The number comes from ConfigCache's tele string; DIAL fills in the dialer without
		// placing the call.
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"+ConfigCache.getInstance().translate("tele"))); 
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		// The activity starts only when some activity resolves the intent, which avoids
		// ActivityNotFoundException on devices with no dialer.
		if (this.owner.getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS).size()!=0) {
			this.owner.startActivity(intent);
		}	
	}

}
