/*
 * Image loading callback for the splash screen: whether the load completes, fails or is cancelled,
 * it calls markGuideShown, so the splash flow goes on in each of those outcomes. Only a completed
 * load stores a bitmap.
 */
package com.velvilix.xxlc;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

class GuideImageLoadListener implements ImageLoadingListener {

	final SplashAct splashAct;

	GuideImageLoadListener(SplashAct act) {
		this.splashAct = act;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		splashAct.markGuideShown();
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {

		// Replaces any earlier list, so the splash screen holds exactly the one loaded bitmap
		// before markGuideShown runs.
		splashAct.bitmaps = new ArrayList<Bitmap>();
		splashAct.bitmaps.add(bitmap);

		splashAct.markGuideShown();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		splashAct.markGuideShown();
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

}
