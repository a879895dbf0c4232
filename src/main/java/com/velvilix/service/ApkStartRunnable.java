/*
 * Runs the APK download for the service reached through a dialog click listener, on whichever
 * thread starts it.
 */
package com.velvilix.service;

class ApkStartRunnable implements Runnable {
    final ApkDialogClickListener clickListener;

    ApkStartRunnable(ApkDialogClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        clickListener.service.downloadApk();
    }
}
