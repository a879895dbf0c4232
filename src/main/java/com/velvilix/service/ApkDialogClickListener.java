/*
 * Routes button clicks from the update and confirm dialogs to ApkService. Each click either closes
 * every activity, finishes with a result code, or starts the APK download, and which one depends
 * on the service's forceUpdate flag. Downloads always run on a new background thread through
 * ApkStartRunnable.
 */
package com.velvilix.service;

import android.view.View;

import com.velvilix.util.ActivityStack;
import com.velvilix.xxlc.R;

class ApkDialogClickListener implements View.OnClickListener {
    final ApkService service;

    ApkDialogClickListener(ApkService apkService) {
        this.service = apkService;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_cancle:
                // Under a forced update, declining leaves nothing to continue with, so every
                // activity in the stack is closed.
                if (this.service.forceUpdate) {
                    ActivityStack.getInstance().safeFinishAll();
                } else {
                    this.service.handleFinish(2);
                }
                break;
            case R.id.textView_sure:
                if (this.service.confirmDialog != null) {
                    if (this.service.confirmDialog.isShowing()) {
                        this.service.confirmDialog.dismiss();
                    }
                }
                // The download dialog is shown here on the UI thread, while downloadApk runs on a
                // new thread so network I/O stays off it.
                this.service.showDownloadDialog();
                new Thread(new ApkStartRunnable(this)).start();
                break;
            case R.id.tv_version_code12:
                if (this.service.updateDialog != null) {
                    if (this.service.updateDialog.isShowing()) {
                        this.service.updateDialog.dismiss();
                    }
                }
                if (this.service.forceUpdate) {
                    ActivityStack.getInstance().safeFinishAll();
                } else {
                    this.service.handleFinish(1);
                }
                break;
            case R.id.tv_version_code13:
                if (this.service.updateDialog != null) {
                    if (this.service.updateDialog.isShowing()) {
                        this.service.updateDialog.dismiss();
                    }
                }
                // A forced update shows the progress dialog and a normal one calls
                // handleFinish(-1), but the download thread starts in both cases.
                if (this.service.forceUpdate) {
                    this.service.showDownloadDialog();
                } else {
                    this.service.handleFinish(-1);
                }
                new Thread(new ApkStartRunnable(this)).start();
                break;
            default:
                break;
        }
    }
}
