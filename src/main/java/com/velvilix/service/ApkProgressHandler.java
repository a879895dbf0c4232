/*
 * Applies ApkService download state to the UI on the handler's thread, keyed by message code: 1
 * progress, 2 total size, 3 failure prompt, 4 completion, 5 install, 6 update offer. The
 * downloader writes fields such as progressPercent, downloadedBytes and fileSizeText on the shared
 * service and then sends only the code, so those fields must be set before the message goes out.
 * Each view and dialog is null-checked, so a code that arrives while its widget is absent skips
 * that widget. Notification id 0 is shared with ApkCancelReceiver.
 */
package com.velvilix.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.analytics.agent.EventLogger;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DialogUtil;
import com.velvilix.util.FileUtil;
import com.velvilix.util.Logger;
import com.velvilix.jpush.receiver.InstallReceiver;
import com.velvilix.xxlc.R;

import java.text.DecimalFormat;

class ApkProgressHandler extends Handler {
    final ApkService service;

    ApkProgressHandler(ApkService apkService) {
        this.service = apkService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Code 1 refreshes the bar, the percent label and the downloaded size together.
            case 1:
                if (this.service.progressBar != null) {
                    this.service.progressBar.setProgress(this.service.progressPercent);
                }
                if (this.service.titleText != null) {
                    this.service.titleText.setText(this.service.progressPercent + "%");
                }
                if (this.service.sizeText != null) {
                    // Bytes are converted to megabytes with two decimals: 5242880 / 1048576 gives
                    // "5.00M".
                    this.service.sizeText.setText(((Object) new DecimalFormat("0.00")
                            .format(((double) this.service.downloadedBytes) / 1048576.0d)) + "M");
                }
                break;
            case 2:
                if (this.service.speedText != null) {
                    // Read next to sizeText this gives downloaded over total, e.g. "5.00M" then
                    // "/12.5M".
                    this.service.speedText.setText("/" + this.service.fileSizeText + "M");
                }
                break;
            case 3:
                // Without a progress dialog only the notification is cleared. With one, the dialog
                // is replaced by a confirm dialog whose sure button starts the download again
                // through ApkDialogClickListener.
                if (this.service.progressDialog == null) {
                    if (this.service.notificationManager != null) {
                        this.service.notificationManager.cancel(0);
                    }
                } else {
                    if (this.service.progressDialog.isShowing()) {
                        this.service.progressDialog.dismiss();
                    }
                    this.service.confirmDialog = DialogUtil.showConfirmDialog(ActivityStack.getInstance().getTop(),
                            new ApkDialogClickListener(this.service), this.service.forceUpdate);
                }
                break;
            case 4:
                if (this.service.statusText != null) {
                    this.service.statusText.setText(ConfigCache.getInstance().translate("download_complete"));
                }
                if (this.service.notification != null) {
                    this.service.notificationViews.setTextViewText(R.id.notifyText, this.service.getString(R.string.download_complete));
                    this.service.notificationViews.setTextViewText(R.id.notifyTextPercent, "");
                    // 8 is View.GONE and 0 is View.VISIBLE, so the progress bar hides and the
                    // install control appears.
                    this.service.notificationViews.setViewVisibility(R.id.progress, 8);
                    this.service.notificationViews.setViewVisibility(R.id.notifyInstallApp, 0);
                    // The remote views are reassigned and re-posted under id 0 so that the shown
                    // notification changes.
                    this.service.notification.contentView = this.service.notificationViews;
                    this.service.notificationManager.notify(0, this.service.notification);
                }
                break;
            case 5:
                if (this.service.progressDialog != null && this.service.progressDialog.isShowing()) {
                    AnalyticsManager.getInstance().getClass();
                    EventLogger.logEvent(this.service.getApplicationContext(), "Update_exit", null);
                    this.service.progressDialog.dismiss();
                }
                Intent installIntent = new Intent(this.service, InstallReceiver.class);
                // msg.obj carries the downloaded APK path and must be non-null, because toString
                // is called on it.
                installIntent.putExtra("path", msg.obj.toString());
                installIntent.setAction("com.velvilix.xxlc.app.install");
                // The request code is the epoch time in seconds, so intents built in different
                // seconds get distinct PendingIntents. 134217728 is FLAG_UPDATE_CURRENT, which
                // replaces the extras of a matching one.
                PendingIntent contentIntent = PendingIntent.getBroadcast(this.service, (int) (System
                        .currentTimeMillis() / 1000), installIntent, 134217728);
                if (this.service.notification != null) {
                    this.service.notification.contentIntent = contentIntent;
                    this.service.notificationManager.notify(0, this.service.notification);
                }
                FileUtil.installApk(ActivityStack.getInstance().getTop(), msg.obj.toString());
                break;
            case 6:
                // pendingUpdates must be filled before code 6 is sent, and both button labels
                // switch with forceUpdate.
                Logger.debug("ApkService", "download size is " + this.service.pendingUpdates
                        .size() + ",type is " + (this.service.forceUpdate ? "force" : "not force"));
                String cancelText = this.service.forceUpdate ? ConfigCache.getInstance().translate
                        ("not_update") : ConfigCache.getInstance().translate("not_upgrade");
                String confirmText = this.service.forceUpdate ? ConfigCache.getInstance()
                        .translate("update") : ConfigCache.getInstance().translate("upgrade");
                this.service.updateDialog = DialogUtil.showUpdateDialog(ActivityStack.getInstance().getTop(),
                        this.service.pendingUpdates, cancelText, confirmText,
                        new ApkDialogClickListener(this.service));
                break;
            default:
                break;
        }
    }
}
