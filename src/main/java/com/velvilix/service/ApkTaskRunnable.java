/*
 * Calls ApkService.downloadApk on whichever thread executes this runnable.
 */
package com.velvilix.service;

class ApkTaskRunnable implements Runnable {
    final ApkService service;

    ApkTaskRunnable(ApkService apkService) {
        this.service = apkService;
    }

    @Override
    public void run() {
        service.downloadApk();
    }
}
