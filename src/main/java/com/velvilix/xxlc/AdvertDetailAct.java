/*
 * Shows the detail page of an ad in a JavaScript-enabled WebView that is driven by an
 * AdvertWebViewClient. The page is loaded from the "url" extra, and the screen leaves at once when
 * that extra is missing. Back navigation walks the WebView history; when there is none left, it
 * opens TabHostAct and finishes this screen instead of returning to the previous one. onCreate
 * calls onInit before initData, because initData uses the titleView and detailWebView that onInit
 * sets up.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.cusview.CusWebViewWithProgress;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;

public class AdvertDetailAct extends BaseActivity{
    private TextView titleView;
    WebView detailWebView;
    private Bundle extras;
    private CusWebViewWithProgress webViewWithProgress;
    private WebSettings webSettings; 
    
    /**
     * 初始化webview的操作
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void registerScreenReceiver() {
        webViewWithProgress = (CusWebViewWithProgress)findViewById(R.id.cuswebview_progress);
        detailWebView = webViewWithProgress.getCusWebView();
        webSettings = detailWebView.getSettings(); 
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A custom client is attached, so navigation inside the page goes through
        // AdvertWebViewClient rather than the default handling.
        detailWebView.setWebViewClient(new AdvertWebViewClient(this));
    }
    /**
     * 初始化文本
     */
    private void initData() {
        Logger.debug(lastMessage, "initData");
        try {
            titleView.setText(ConfigCache.getInstance().translate("app_name"));
            extras = getIntent().getExtras();
            // Without extras or a "url" key, the screen leaves through goBack. A "url" key whose
            // value is null still reaches loadUrl.
            if(extras!=null && extras.containsKey("url")){
                detailWebView.loadUrl(extras.getString("url"));
            }else{
                goBack();
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "initData has error:"+e.getMessage());
        }
    }
    
    /**
     * 返回或结束当前页面
     */
    private void goBackOrFinish() {
        Logger.debug(lastMessage, "dealBack");
        try {
            if (detailWebView.canGoBack()) {
                // This null check comes after canGoBack, so a null WebView has already thrown at
                // canGoBack, and that exception is caught below.
                if (detailWebView != null) {
                    detailWebView.goBack();
                }
            } else {
                // With no history left, the screen opens TabHostAct and finishes, rather than
                // going back to the activity that started it.
                IntentUtil.startActivityAndFinish(activity,
                        TabHostAct.class);
            }
        } catch (Exception e) {
            // The error is logged under the "initData" label even though it comes from the back
            // handling.
            Logger.error(lastMessage, "initData has error:"+e.getMessage());
        }
        
    }
    @Override
    public void onInit() {
        Logger.debug(lastMessage, "initView");
        try {
            titleView=(TextView) findViewById(R.id.main_head_title);
            registerScreenReceiver();
        } catch (Exception e) {
            Logger.error(lastMessage, "initView has error:"+e.getMessage());
        }
    }
    
    @Override
    public void onReleaseResources() {
        try {
            super.onReleaseResources();
            // The base class releases its resources first, and then the WebView references and
            // extras are cleared.
            webViewWithProgress = null;
            detailWebView  =null;
            titleView = null;
            extras =null;
        } catch (Exception e) {
            Logger.error("AdvertDetailAct", "clear has error:"+e.getMessage());
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.main_head_back:
            goBackOrFinish();
            break;
        default:
            break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advert_detail_act);
        setPageKey("ad_detail_page");
        onInit();
        initData();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
           // There is no break, so control falls into default. Every key, back included, returns
           // false, so the event is reported as not handled here.
           goBackOrFinish();
        default:
            break;
        }
        return false;
    }
}
