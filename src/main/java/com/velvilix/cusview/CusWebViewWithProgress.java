/*
 * Builds a container that stacks a full-size CusWebView under a progress view chosen once from XML
 * attributes: either a horizontal bar or a full-size circle layout. Both constructors store the
 * context and then call initViews, which builds the children and attaches a ProgressWebViewClient
 * and a ProgressChromeClient, each given this container. Callers reach the web view through
 * getCusWebView.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.velvilix.xxlc.R;

public class CusWebViewWithProgress extends RelativeLayout
{

	// custom function: show a progress bar when the web page is loading
	public static int defaultBarHeight = 8;
	private CusWebView webView = null;
	ProgressBar progressBar = null;
	RelativeLayout circleView = null;
	/**
	 * Stores a ProgressStyle ordinal: 0 selects the horizontal bar, and any other value selects
	 * the circle layout.
	 */
	int progressStyle = ProgressStyle.Horizontal.ordinal();

	private int progressHeight = defaultBarHeight;
	
	private Context context;

	// 进度条样式
	public enum ProgressStyle
	{
		Horizontal,
		Circle
	}

	public CusWebViewWithProgress(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs,
	            R.styleable.WebViewWithProgress);
		// The style and the height are read by index 0 and 1 of the WebViewWithProgress styleable.
		// They must be read before initViews, because initViews branches on progressStyle.
		progressStyle = a.getInt(0, ProgressStyle.Horizontal.ordinal());
		progressHeight = a.getDimensionPixelSize(1, defaultBarHeight);
        a.recycle();
		initViews();
	}

	
	public CusWebViewWithProgress(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	
	private void initViews()
	{
		webView = new CusWebView(context);
		// 设置web view上下边界阴影消失
		webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
		webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
		// -1 is MATCH_PARENT for width and height. The web view is added first, so the progress
		// view added after it draws on top.
		this.addView(webView, -1, -1);

		

		if (progressStyle == ProgressStyle.Horizontal.ordinal())
		{
			// 水平滚动条
			progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.view_progress, null);
			progressBar.setMax(100);
			progressBar.setProgress(0);
			
			// The bar spans the full width and is progressHeight pixels tall; its range is 0 to
			// 100.
			this.addView(progressBar, -1, progressHeight);
		}
		else
		{
			circleView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_progress_circle, null);
			this.addView(circleView, -1, -1);
		}
		
		

		// 设置webview 界面
		webView.setWebViewClient(new ProgressWebViewClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
	}

	public CusWebView getCusWebView()
	{
		return webView;
	}

}
