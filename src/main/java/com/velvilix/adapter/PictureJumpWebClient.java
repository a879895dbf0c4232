/*
 * Intercepts link loads in the product detail web page. A URL containing jump_ opens the picture
 * viewer at the image found under the text after the last underscore in the adapter's map. Any
 * other URL is loaded into the tab's web view.
 */
package com.velvilix.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvilix.bean.ImageBean;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.PictureViewerAct;

import java.util.List;

class PictureJumpWebClient extends WebViewClient{
	
	final ProductDetailAdapter adapter;
	
	PictureJumpWebClient(final ProductDetailAdapter adapter){
		this.adapter = adapter;
	}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.lastIndexOf("jump_")!= -1){

            try {
            	
				// For a URL ending in jump_3 the key is "3". The first image under that key gives
				// the start position, and the whole adapter list is passed to the viewer.
				String key = url.substring(url.lastIndexOf("_")+1);
				
				if (adapter.map != null
						&& adapter.map.size() != 0 && adapter.map.containsKey(key)
						&& adapter.map.get(key).size() != 0) {
					
					int position = Integer.parseInt(adapter.map.get(key).get(0)
							.getIndex());

					Bundle bundle = BundleFactory.newBundle();
					bundle.putSerializable("imglist", adapter.list);
					bundle.putInt("position", position);
					IntentUtil.startActivityWithBundle((Activity) adapter.mContext,
							bundle, PictureViewerAct.class);
				}
				
			} catch (Exception e) {
				Logger.error("WebAdapter", "pictureViewerAct has error:" + e.getMessage());
			}

            // Returning true tells the WebView the click is handled, even when the key is missing
            // and nothing opens.
            return true;
        } else {
        	adapter.mTabWebHolderView.getWebView().loadUrl(url);
        }
        return false;
    }
}
