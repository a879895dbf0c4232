/*
 * Web chrome client that mirrors page-load progress on the owning view. At 100 it hides both
 * indicators; below that it shows either the horizontal bar with the current value or the circle,
 * depending on the view's style.
 */
package com.velvilix.cusview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

	final CusWebViewWithProgress progressView;

	ProgressChromeClient(CusWebViewWithProgress progressView) {
		super();
		this.progressView = progressView;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		if (progress == 100) {
			if (this.progressView.progressBar != null) {
				this.progressView.progressBar.setVisibility(View.GONE);
			}
			if (this.progressView.circleView != null) {
				this.progressView.circleView.setVisibility(View.GONE);
			}
		} else {
			// The style is stored as an enum ordinal, so any value other than Horizontal's ordinal
			// shows the circle.
			if (this.progressView.progressStyle == CusWebViewWithProgress.ProgressStyle.Horizontal.ordinal()) {
				this.progressView.progressBar.setVisibility(View.VISIBLE);
				this.progressView.progressBar.setProgress(progress);
			} else {
				this.progressView.circleView.setVisibility(View.VISIBLE);
			}
		}
	}
}
