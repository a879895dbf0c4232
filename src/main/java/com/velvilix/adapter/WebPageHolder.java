/*
 * Holds one WebAdapter page made of a WebView. It inflates the page and configures the WebView
 * lazily, then loads paths relative to the server's configured base. The holder stays usable when
 * the adapter has no inflater: the getters then return null, and loadUrl does nothing. reset drops
 * the cached views so that the next call builds a new page.
 */
package com.velvilix.adapter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velvilix.common.ServerConfig;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;

class WebPageHolder {
    final WebAdapter adapter;
    View rootView;
    WebView webView;

    WebPageHolder(WebAdapter adapter) {
        this.adapter = adapter;
    }

    public View getRootView() {
        // With a null inflater this returns null, and getWebView and loadUrl then skip their work.
        if (rootView == null && adapter.mInflater != null) {
            rootView = adapter.mInflater.inflate(R.layout.fragment_main_pager, null);
        }
        return rootView;
    }

    public WebView getWebView() {
        // The settings and the PictureJumpWebViewClient are applied once, when the WebView is
        // first looked up, and not again on later calls.
        if (webView == null && getRootView() != null) {
            webView = (WebView) getRootView().findViewById(R.id.webView1);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setUseWideViewPort(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(false);
            webView.setWebViewClient(new PictureJumpWebViewClient(adapter));
        }
        return webView;
    }

    public void loadUrl(String url) {
        if (FormatUtils.isNotEmpty(url)) {
            if (getWebView() != null) {
                // The argument is a relative path; "a.html" becomes hostUrl followed by
                // regularBaseUrl followed by "a.html".
                url = ServerConfig.hostUrl + ServerConfig.regularBaseUrl + url;
                getWebView().loadUrl(url);
            }
        } else {
            // A null or empty path is only logged, and the page keeps its current content.
            Logger.e("WebAdapter", "url is empty");
        }
    }

    public void reset() {
        rootView = null;
        webView = null;
    }
}
