/*
 * Sends every URL the advert page navigates to back into the owner's detail web view, and skips
 * that load when the view is null.
 */
package com.velvilix.xxlc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdvertWebViewClient extends WebViewClient {
	final AdvertDetailAct owner;

	AdvertWebViewClient(AdvertDetailAct advertDetailAct) {
		
		this.owner=advertDetailAct;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if (this.owner.detailWebView!=null) {
			this.owner.detailWebView.loadUrl(url);	
		}		
		return false;
	}	
}
