package com.velvilix.service;

class ApkRetryRunnable implements Runnable {
    final ApkDialogClickListener clickListener;

    ApkRetryRunnable(ApkDialogClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        clickListener.service.downloadApk();
    }
}
