/*
 * Drives the fragment's overlay from the image loader callbacks. On start it shows and animates
 * the spinner. On success it hides the overlay and refreshes the zoom attacher. On failure it
 * swaps in a retry icon and makes the retry area clickable with a RetryClickListener.
 */
package com.velvilix.cusview.photo;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velvilix.util.ConfigCache;
import com.velvilix.xxlc.R;

class ImageLoadListener extends SimpleImageLoadingListener {
    final ImageDetailFragment fragment;

    ImageLoadListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {

        fragment.retryLayout.setClickable(false);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.statusText.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.GONE);
        // The attacher is updated after the bitmap arrives so its zoom matrix fits the new
        // drawable.
        fragment.photoAttacher.update();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.loadingView.clearAnimation();
        fragment.loadingView.setBackgroundResource(R.drawable.retry_load);
        fragment.statusText.setText(ConfigCache.getInstance().translate("load_fail_retry"));
        fragment.statusText.setVisibility(View.VISIBLE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);

        fragment.retryLayout.setClickable(true);
        fragment.retryLayout.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

        // Expects the loading view's background to be an AnimationDrawable; after a failure that
        // background is retry_load, so RetryClickListener sets the loading drawable again before
        // reloading.
        fragment.loadingAnimation = (AnimationDrawable) fragment.loadingView.getBackground();
        fragment.loadingAnimation.start();
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);

    }
}
