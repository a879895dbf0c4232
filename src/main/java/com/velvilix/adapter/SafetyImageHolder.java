/*
 * Holds one image row for EnsuretAdapter and shows a bundled picture in it through Universal Image
 * Loader. getRootView inflates the row once. loadImage only acts after that has happened, and
 * reset drops the cached views so that the next getRootView inflates a new one.
 */
package com.velvilix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvilix.bean.SafetyModel;
import com.velvilix.xxlc.R;

class SafetyImageHolder {
    final EnsuretAdapter adapter;
    View rootView;
    ImageView image;

    SafetyImageHolder(EnsuretAdapter adapter) {
        this.adapter = adapter;
    }

    public View getRootView() {
        if (rootView == null) {
            rootView = adapter.mInflater.inflate(R.layout.safety_image_item_layout, null);
        }
        return rootView;
    }

    public void loadImage(SafetyModel json) {
        // Nothing is loaded until getRootView has created the row, because this check does not
        // inflate it.
        if (rootView != null) {
            if (getImageView() != null) {
                // On an empty URI or a failed load the same drawable is shown. Images are cached
                // on disk but not in memory, and the view is cleared before each load.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.o_self_front_picture)
                        .showImageOnFail(R.drawable.o_self_front_picture).bitmapConfig(Bitmap.Config.RGB_565)
                        .considerExifParams(true).cacheOnDisk(true).cacheInMemory(false).considerExifParams(true)
                        .resetViewBeforeLoading(true).build();
                ImageLoader.getInstance().displayImage("drawable://"+R.drawable.o_self_front_picture, getImageView(), options);
            }
        }
    }

    public ImageView getImageView() {
        if (image == null) {
            image = (ImageView) getRootView().findViewById(R.id.safetyPictureImageView);
        }
        return image;
    }

    public void reset() {
        rootView = null;
        image = null;
    }
}
