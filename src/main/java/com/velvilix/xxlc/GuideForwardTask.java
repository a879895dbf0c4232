/*
 * Runnable that hides the splash screen's imageView and makes its llGuide layout visible.
 */
package com.velvilix.xxlc;

import android.view.View;

class GuideForwardTask implements Runnable {

	final SplashAct splashAct;

	GuideForwardTask(SplashAct act) {
		this.splashAct = act;
	}

	@Override
	public void run() {
		splashAct.findView(R.id.imageView).setVisibility(View.GONE);
		splashAct.findView(R.id.llGuide).setVisibility(View.VISIBLE);

	}
}
