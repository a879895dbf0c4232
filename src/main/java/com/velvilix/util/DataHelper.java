package com.velvilix.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener of the guide images: keeps each bitmap loaded into a guide page, and release() recycles them.
 */
public class DataHelper extends SimpleImageLoadingListener {
	private final List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Every completed load is kept until release.
		bitmaps.add(loadedImage);
	}

	public void release() {
		// Call only after no page shows these bitmaps, because a recycled bitmap cannot be drawn.
		for (Bitmap bitmap : bitmaps) {
			bitmap.recycle();
		}
		bitmaps.clear();
	}
}
