/*
 * Handles a cancel broadcast by marking the shared ApkService download as cancelled and removing
 * its notification.
 */
package com.velvilix.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ApkCancelReceiver extends BroadcastReceiver {
    final ApkService service;

    ApkCancelReceiver(ApkService apkService) {
        this.service = apkService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.service.cancelled = true;
        // The manager may not have been fetched yet, so it is looked up here; id 0 is the same id
        // ApkProgressHandler posts under.
        if (this.service.notificationManager == null) {
            this.service.notificationManager = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        this.service.notificationManager.cancel(0);
    }
}
