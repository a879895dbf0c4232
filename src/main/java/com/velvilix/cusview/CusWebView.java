/*
 * A WebView that, after its own scroll handling, passes each scroll-position change to one
 * optional LayoutCallback.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CusWebView extends WebView{

	public LayoutCallback  scrollListener;
	
	public CusWebView(Context context) {
		super(context);
	}
	public CusWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CusWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollListener!=null)
		{
			scrollListener.onLayout(l, t, oldl, oldt);
		}
	}

	public void setOnCustomScroolChangeListener(LayoutCallback listener)
	{
		scrollListener = listener;
	}


}
