/*
 * A generic web page screen that reads a title and a URL from the intent extras and loads the URL
 * in a JavaScript-enabled WebView. When a login model exists, it first copies the stored session
 * cookie into the WebView's cookie manager so that the first request carries it. The header back
 * button and the hardware back key step back through the WebView history before leaving the
 * screen, and the share button opens a popup built from the same extras. onCreate must run onInit,
 * which sets the extras, title view and WebView, before registerScreenReceiver, which uses all
 * three.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.InviteDescModel;
import com.velvilix.cusview.CusWebViewWithProgress;
import com.velvilix.cusview.SharePopupWindow;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.loopj.android.http.PersistentCookieStore;

import org.apache.http.cookie.Cookie;

import java.util.List;
import java.util.Locale;

public class ActivityWebviewAct extends BaseActivity{
    private WebView webView;
    private WebSettings webSettings;
    private TextView titleView;
    private CusWebViewWithProgress webViewWithProgress;
    private Bundle extras;
    private SharePopupWindow shareDialog;
    
    /**
     * 设置窗口透明度
     * @param kind 1为半透明，0为不透明
     */
	void setWindowAlpha(int kind) {
        // Kind 1 sets alpha to 0.7 and kind 0 sets it to 1. Any other value leaves the alpha as it
        // was, although the attributes are still applied again.
        WindowManager.LayoutParams params=getWindow().getAttributes(); 
        if (kind ==1) {
    		params.alpha=0.7f;
        } else if(kind ==0){
          	params.alpha=1f;
        }
        getWindow().setAttributes(params); 
    }
    /**
     * 初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
    	webViewWithProgress = (CusWebViewWithProgress) findViewById(R.id.cuswebview_progress);
        // The WebView comes from inside the progress wrapper, so the settings below apply to the
        // view that the wrapper displays.
        webView = webViewWithProgress.getCusWebView();
        webSettings = webView.getSettings(); 
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }
    /**
     * 展示分享弹窗
     */
    private void showShareDialog(){
        InviteDescModel shareModel = new InviteDescModel();
        // Each share field falls back when its key is missing or empty: the title falls back to
        // the translated app name, while the description and URL fall back to "".
        if (extras.containsKey("title") && FormatUtils.isNotEmpty(extras.getString("title"))) {
            shareModel.setTitle(extras.getString("title"));
        } else {
            shareModel.setTitle(ConfigCache.getInstance().translate("app_name"));
        }
        if (extras.containsKey("desc") && FormatUtils.isNotEmpty(extras.getString("desc"))) {
            shareModel.setContent(extras.getString("desc"));
        } else {
            shareModel.setContent("");
        }
        if (extras.containsKey("url") && FormatUtils.isNotEmpty(extras.getString("url"))) {
            shareModel.setUrl(extras.getString("url"));
        } else {
            shareModel.setUrl("");
        }

        shareDialog = new SharePopupWindow(1, this, shareModel);
        shareDialog.setShareListener(new WebviewCloseCallback(this));
        // The popup is anchored to the root view, centered horizontally at the bottom, with no
        // offset.
        shareDialog.showAtLocation(findView(R.id.root), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }
    /**
     * 设置cookie
     * @param url
     */
    private void syncCookies(String url) {
    	Logger.debug(lastMessage, "synCookies url:"+url);
        try{
            // CookieSyncManager.getInstance throws unless createInstance has been called first,
            // which is why createInstance comes before the getInstance call inside the loop.
            CookieSyncManager.createInstance(this).sync(); 
            CookieManager cookieManager = CookieManager.getInstance(); 
            cookieManager.setAcceptCookie(true);
            // The cookies are read from the async-http client's persistent store, so cookies saved
            // by earlier HTTP requests become available to the WebView.
            PersistentCookieStore store = new PersistentCookieStore(ApkAppcation.getInstance().getApplicationContext());
            List<Cookie> cookies =  store.getCookies();  
            for (Cookie cookie : cookies) {  
            	if("SoohSessId".equals(cookie.getName()) && isHostInCookieDomain(url, cookie.getDomain())){
            		// The cookie string is rebuilt from the name, value, domain and path only; no
            		// other cookie attributes are carried over.
            		String cookieString = "SoohSessId="+cookie.getValue() + ";domain=" + cookie.getDomain()+";path="+cookie.getPath(); 
            		cookieManager.setCookie(url, cookieString);  
            		CookieSyncManager.getInstance().sync(); 
            	}
            }
        }catch(Exception e){
        	Logger.error(lastMessage, "synCookies has error:"+e.getMessage());
        }
	} 
    /**
     * 判断url的主机是否属于cookie的域
     */
    private boolean isHostInCookieDomain(String url, String domain) {
        // A match needs a parsed host and an http or https scheme. Null input, other schemes such
        // as file: or javascript:, and an empty domain all return false.
        if (url == null || domain == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || scheme == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Locale.US keeps the lowercasing independent of the device locale, so letters such as "I"
        // are not mapped in a locale-specific way.
        host = host.toLowerCase(Locale.US);
        String d = domain.toLowerCase(Locale.US);
        // A leading dot is dropped, so ".Example.com" becomes "example.com". "api.example.com"
        // then matches by its ".example.com" suffix, "example.com" matches by equality, and
        // "badexample.com" fails because the suffix must begin with a dot. A domain of just "."
        // becomes empty and is rejected below.
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        if (d.length() == 0) {
            return false;
        }
        return host.equals(d) || host.endsWith("." + d);
    }
    /**
     * 返回上一页或结束此页面
     */
    private void goBackOrFinish() {
        Logger.debug(lastMessage, "dealBack");
        try {
            // The WebView's own history is used first; the screen closes only when the WebView has
            // no page to go back to.
            if (webView.canGoBack()) {
                webView.goBack();
            }else{
                goBack();
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "dealBack has error:"+e.getMessage());
        }
    }
	/**
	 * 初始化标题并加载页面
	 */
	public void registerScreenReceiver() {
		Logger.debug(lastMessage, "initData");
		try {
		    if(extras!=null){
		        if (extras.containsKey("title") && FormatUtils.isNotEmpty(extras.getString("title"))) {
		            titleView.setText(extras.getString("title"));
		        } else {
		            titleView.setText(ConfigCache.getInstance().translate("app_name"));
		        }
		        if(extras.containsKey("url") && FormatUtils.isNotEmpty(extras.getString("url"))){
		            // Cookies are synced only for a logged-in user, meaning a login model exists
		            // either in memory or in preferences.
		            if(ApkAppcation.getInstance().getLoginModel() != null){
		                syncCookies(extras.getString("url"));
		            }
		            // The page loads after the cookie sync, so the first request already includes
		            // the session cookie.
		            webView.loadUrl(extras.getString("url"));
		        }
		    }
		} catch (Exception e) {
			Logger.error(lastMessage, "initData has error:"+e.getMessage());
		}
	}
    @Override
    public void onInit() {
        Logger.debug(lastMessage, "initView");
        try {
            // The extras can be null when the intent carries none, which is why
            // registerScreenReceiver checks them before use.
            extras = getIntent().getExtras();
            titleView = (TextView) findViewById(R.id.main_head_title);
            initWebView();
        } catch (Exception e) {
            Logger.error(lastMessage, "initView has error:"+e.getMessage());
        }
    }
    @Override
    public void goBack() {
        super.goBack();
        overridePendingTransition(0,R.anim.slide_out_right);
    }
    @Override
    public void onReleaseResources() {      
    	Logger.debug("ActivityWebviewAct","clear");
    	try {
    		super.onReleaseResources();
    		titleView = null;
    		webViewWithProgress = null;
    		webView = null;
    		shareDialog = null;
		} catch (Exception e) {
			// The error's message is not logged here, unlike the other handlers.
			Logger.error("ActivityWebviewAct","clear has error");
		}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.main_head_back:
            goBackOrFinish();
            break;
        case R.id.main_head_share:
            showShareDialog();
            break;
        default:
            break;
        }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_act);
		onInit();
		registerScreenReceiver();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the WebView history. Every key returns true, so other keys are
        // consumed as well.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
           goBackOrFinish();
           return true;
        default:
            break;
        }
        return true;
    }
}
