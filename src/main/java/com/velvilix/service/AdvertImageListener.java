/*
 * Receives Universal Image Loader callbacks for an advert image. On a successful load it hands the
 * bitmap to the advert screen through a static field and then announces it with a broadcast.
 */
package com.velvilix.service;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velvilix.util.BroadcastSender;
import com.velvilix.xxlc.AdvertAct;
import com.velvilix.xxlc.ApkAppcation;

class AdvertImageListener extends SimpleImageLoadingListener {
    final AdvertService service;

    AdvertImageListener(AdvertService advertService) {
        this.service = advertService;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Set before the broadcast so any receiver of the completion action already finds the
        // bitmap in place.
        AdvertAct.adBitmap = loadedImage;
        BroadcastSender.sendBroadcast(ApkAppcation.getInstance(),
                "com.velvilix.xxlc.advert.complete");
    }
}
