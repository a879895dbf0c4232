/*
 * Retries a failed image load when the retry area is clicked. With a network, it resets the status
 * text and the loading drawable and calls loadImage; otherwise it asks the hosting
 * PictureViewerAct to show an error message.
 */
package com.velvilix.cusview.photo;

import android.view.View;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.NetworkUtil;
import com.velvilix.xxlc.PictureViewerAct;
import com.velvilix.xxlc.R;

class RetryClickListener implements View.OnClickListener {
    final ImageLoadListener listener;

    RetryClickListener(ImageLoadListener imageListener){
        listener = imageListener;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable()) {
            listener.fragment.statusText.setText(ConfigCache.getInstance().translate("xiaoxia_loging"));

            listener.fragment.loadingView.setBackgroundResource(R.drawable.loading);
            listener.fragment.loadImage();
        } else {
            // Any exception here is ignored, including a host activity of another type, so the
            // click then does nothing.
            try {
                ((PictureViewerAct) (listener.fragment.getActivity())).showErrorMessage(ConfigCache.getInstance().translate("network_error4"));
            } catch (Exception e) {
            }
        }
    }
}
