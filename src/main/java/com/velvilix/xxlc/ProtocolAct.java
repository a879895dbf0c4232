/*
 * Shows a web page named by the launching intent inside an embedded WebView, under a title bar.
 * onCreate inflates the layout, runs onInit to find the title view and configure the WebView, then
 * runs registerScreenReceiver, which reads the "title" and "url" extras. When a login model
 * exists, the matching SoohSessId cookie is copied from the HTTP client's persistent cookie store
 * into the WebView's CookieManager before the URL is loaded. The back button and back key first
 * step back through web history and only close the activity when there is none.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.cusview.CusWebViewWithProgress;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.loopj.android.http.PersistentCookieStore;

import org.apache.http.cookie.Cookie;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * @title 用于显示协议的Webview页面
 */
public class ProtocolAct extends BaseActivity {

	private TextView titleView;

	// 带进度条的webView封装
	private CusWebViewWithProgress cusWebView;

	/**
	 * The inner WebView owned by cusWebView; it is set in initWebView and is null again after
	 * onReleaseResources.
	 */
	private WebView webView;

	// Webview 设置
	private WebSettings webSettings;

	/**
	 * @title 初始化 webView，并设置参数
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		cusWebView = (CusWebViewWithProgress) findViewById(R.id.app_webview);
		// All settings are applied to the wrapper's inner WebView, not to the wrapper view itself.
		webView = cusWebView.getCusWebView();
		webSettings = webView.getSettings();
		// 启用js
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		// Wide viewport together with overview mode starts the page zoomed out to fit the screen
		// width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}

	/**
	 * @title 处理返回
	 */
	private void dealBack() {
		Logger.debug(lastMessage, "dealBack");
		try {
			// canGoBack is true only while the WebView history has an earlier entry; otherwise
			// goBack closes the activity with the bottom slide-out.
			if (webView.canGoBack()) {
				// 如果有上一个网页可以后退
				webView.goBack();
			} else {
				goBack();
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "dealBack has error:" + e.getMessage());
		}
	}

	/**
	 * @title 同步会话Cookie到Webview
	 */
	@SuppressWarnings("static-access")
	private void synCookies(String url) {
		Logger.debug(lastMessage, "synCookies url:" + url);
		try {
			// The legacy CookieSyncManager requires createInstance before getInstance, which
			// otherwise throws IllegalStateException.
			CookieSyncManager.createInstance(this);
			CookieSyncManager.getInstance().sync();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			// Reads the cookies the async HTTP client stored for the app, so the page shares that
			// client's login session.
			PersistentCookieStore cookie = new PersistentCookieStore(
					ApkAppcation.getInstance().getApplicationContext());
			List<Cookie> cookies = cookie.getCookies();
			for (Iterator<Cookie> iterator = cookies.iterator(); iterator
					.hasNext();) {
				Cookie cookies2 = (Cookie) iterator.next();
				// Only the session cookie is copied, and only when its domain covers the URL's
				// host, so it is never attached to unrelated hosts.
				if ("SoohSessId".equals(cookies2.getName())
						&& hostMatchesDomain(url, cookies2.getDomain())) {
					// For value abc, domain .site.test and path / this yields
					// "SoohSessId=abc;domain=.site.test;path=/".
					String values = "SoohSessId" + "="
							+ cookies2.getValue() + ";domain="
							+ cookies2.getDomain() + ";path="
							+ cookies2.getPath();
					cookieManager.setCookie(url, values);
					// Syncing after each set flushes the cookie before loadUrl issues the first
					// request.
					CookieSyncManager.getInstance().sync();
				}
			}
		} catch (Exception e) {
			// On any failure the page is still loaded, just without the session cookie.
			Logger.error(lastMessage, "synCookies has error:" + e.getMessage());
		}
	}

	/**
	 * @title 判断url的主机是否属于Cookie的域
	 */
	private static boolean hostMatchesDomain(String url, String domain) {
		if (null == url || null == domain) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (null == host) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		String d = domain.toLowerCase(Locale.US);
		// A leading dot is dropped so ".site.test" and "site.test" match the same hosts.
		if (d.startsWith(".")) {
			d = d.substring(1);
		}
		// A domain of "" or "." would reduce the suffix test to endsWith("."), so it is rejected
		// outright.
		if (d.length() == 0) {
			return false;
		}
		// Host m.site.test matches domain .site.test via the "." suffix, while badsite.test does
		// not, because the dot must precede the domain.
		return host.equals(d) || host.endsWith("." + d);
	}

	public void registerScreenReceiver() {
		Logger.debug(lastMessage, "initData");
		try {
			Bundle b = getIntent().getExtras();
			if (null != b) {
				if (b.containsKey("title")
						&& FormatUtils
								.isNotEmpty(b.getString("title"))) {
					titleView.setText(b.getString("title"));
				} else {
					titleView.setText(ConfigCache.getInstance().translate(
							"app_name"));
				}

				if (b.containsKey("url")
						&& FormatUtils
								.isNotEmpty(b.getString("url"))) {
					// Cookies are synced only for a logged-in user, and must be synced before
					// loadUrl so the first request carries the session.
					if (null != ApkAppcation.getInstance().getLoginModel()) {
						synCookies(b.getString("url"));
					}
					webView.loadUrl(b.getString("url"));
				}
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "initData has error:" + e.getMessage());
		}
	}

	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");
		try {
			titleView = (TextView) findViewById(R.id.title_text);
			initWebView();
		} catch (Exception e) {
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}

	@Override
	public void goBack() {
		super.goBack();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	public void onReleaseResources() {
		Logger.debug(lastMessage, "dealBack");
		try {
			super.onReleaseResources();
			titleView = null;
			cusWebView = null;
			webView = null;
		} catch (Exception e) {
			Logger.error("ProtocolAct", "dealBack has error:" + e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			dealBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_protocol);
		// onInit must run first, since registerScreenReceiver uses titleView and webView.
		onInit();
		registerScreenReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dealBack();
		}
		// Returns true for every key, so no key event reaches the default activity handling.
		return true;
	}

}
