/*
 * Dialog callback in which cancel opens the phone dialer with the translated "tele" number in a
 * new task; confirm does nothing.
 */
package com.velvilix.xxlc;

import android.content.Intent;
import android.net.Uri;

import com.velvilix.util.ConfigCache;

class PersonalSecurityDialListener implements com.velvilix.cusview.ActionCallback {
    final PersonalAccountSecurityAct activity;

    PersonalSecurityDialListener(PersonalAccountSecurityAct act) {
        this.activity = act;
    }

    @Override
    public void onCancel() {
        // The "tel:" prefix makes a tel URI, and the DIAL action only fills in the number; it does
        // not place the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + ConfigCache.getInstance().translate("tele")));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // only start the dialer when some activity can handle the intent
        if (this.activity.getPackageManager().queryIntentActivities(intent, 32).size() != 0) {
            this.activity.startActivity(intent);
        }

    }

    @Override
    public void onConfirm() {
    }
}
