package com.velvilix.xxlc;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client for the web view screen. It turns tel: links into a call-service dialog and shows
 * the close button once in-page history exists.
 */
class WebViewActClient extends WebViewClient {
	final WebViewAct owner;
	
	WebViewActClient(WebViewAct webViewAct) {
		this.owner=webViewAct;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		//判断是否是某一协议
		if (url.startsWith("tel:")) {
			// A tel: link is consumed here by returning true, and only opens the owner's dialog.
			this.owner.showCallServiceDialog();
			return true;
		} else{
			this.owner.webView.loadUrl(url);	
			return false;	
		}
		
	}
	
	//每当url加载完成后回调
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Close shows only when useWebHistory is set and the view can go back, e.g. after
		// following one link.
		if (this.owner.useWebHistory&&this.owner.webView.canGoBack()) {
			this.owner.closeButton.setVisibility(View.VISIBLE);
		}else {
			this.owner.closeButton.setVisibility(View.GONE);
		}
	}
}
