package com.velvilix.cusview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside this WebView.
 */
class ProgressWebViewClient extends WebViewClient {

	final CusWebViewWithProgress progressView;

	ProgressWebViewClient(CusWebViewWithProgress progressView) {
		super();
		this.progressView = progressView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True if the host application wants to leave the current WebView and
		// handle the url itself, otherwise return false.
		view.loadUrl(url);
		// Returns true because the URL is already being loaded here, so the default handling is
		// skipped.
		return true;
	}
}
