/*
 * Intercepts link loads in the adapter's WebView. Links that carry an image id open
 * PictureViewerAct at that image, and all other links are loaded into the holder's WebView. The
 * image lookup reads the adapter's id-to-images map and its full image list.
 */
package com.velvilix.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvilix.util.BundleFactory;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.PictureViewerAct;

class PictureJumpWebViewClient extends WebViewClient {
	
	final WebAdapter adapter;
	
	PictureJumpWebViewClient(WebAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Any URL containing jump_ is consumed, with true returned, even when no image matches or
		// the lookup throws.
		if(url.lastIndexOf("jump_") != -1) {
			try {
				// The id is the text after the last underscore, so both "jump_12" and "jump_a_7"
				// end in an id ("12" and "7").
				String id = url.substring(url.lastIndexOf("_")+1);
				if(adapter.map != null && adapter.map.size() != 0 && adapter.map.containsKey(id) && adapter.map.get(id).size() != 0) {
					// The viewer opens at the first image listed for this id, using that image's
					// own index as the position within adapter.list.
					int currentIndex = Integer.parseInt(adapter.map.get(id).get(0).getIndex());
					Bundle b = BundleFactory.newBundle();
					b.putSerializable("imglist", adapter.list);
					b.putInt("position", currentIndex);
					IntentUtil.startActivityWithBundle((Activity)adapter.mContext, b, PictureViewerAct.class);
				}
				
			} catch (Exception e) {
				Logger.error("WebAdapter", "pictureViewerAct has error:"+e.getMessage());
			}
			return true;
		} else {
			// Non-jump URLs are loaded explicitly into the holder's WebView before false is
			// returned.
			adapter.mViewHolder.getWebView().loadUrl(url);
		}
		return false;
	}
}
