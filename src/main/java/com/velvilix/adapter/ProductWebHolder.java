/*
 * Holds a web view row of the product detail list. setData stores a relative path and JSON and
 * passes the JSON to the adapter's dealJson. loadUrl later prefixes the server host and base path
 * and loads the page. The WebView is found and configured once, with a PictureJumpWebClient so
 * that jump links open the picture viewer.
 */
package com.velvilix.adapter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velvilix.common.ServerConfig;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;

class ProductWebHolder {
	
	
    private View rootView;
    
    WebView webView;

	String jsonData;

	String path;
	
	final ProductDetailAdapter adapter;
	
	ProductWebHolder(final ProductDetailAdapter adapter){
		this.adapter = adapter;
	}
	
	public View getRootView(){
		if(rootView == null && adapter.mInflater != null){
			rootView = adapter.mInflater.inflate(R.layout.list_protab_web, null);
		}

		return rootView;
	}
    
    public void setData(String path, String jsonData) {
    	
    	this.jsonData = jsonData;
    	this.path = path;

    	adapter.dealJson(this.jsonData);
    	
    }

	public WebView getWebView(){
        // getRootView returns null when the adapter has no inflater. In that case no web view is
        // made and loadUrl does nothing.
        if(webView == null && getRootView() != null){
            webView = (WebView)getRootView().findViewById(R.id.product_web);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            // Wide viewport with overview mode fits the page to the screen width. Zoom support is
            // turned off even though built-in zoom controls are set.
            webSettings.setSupportZoom(false);

            webView.setWebViewClient(new PictureJumpWebClient(adapter));
        }

		return webView;
	}

	public void loadUrl() {
		if (FormatUtils.isNotEmpty(path)) {
			if(getWebView() != null){
				// This overwrites path itself with the full URL. A second call would prefix
				// the host again, giving a broken URL.
				path = ServerConfig.hostUrl + ServerConfig.regularBaseUrl + path;
				getWebView().loadUrl(path);
			}
		} else {
			Logger.error("WebAdapter", "url is empty");
		}
	}

	
}
