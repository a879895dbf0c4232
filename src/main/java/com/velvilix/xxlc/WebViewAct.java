package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velvilix.analytics.EventLogger;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.FaqState;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.CusWebViewWithProgress;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 显示网页内容，主要用来显示帮助页面.
 */
public class WebViewAct extends BaseActivity {
    private TextView titleView;
    private CusWebViewWithProgress webViewContainer;
    private WebSettings webSettings;
    /**
     * FAQ entries keyed by page name, parsed on the first getHelpUrl call and reused afterwards;
     * it stays null when the FAQ config is empty.
     */
    private Map<String, FaqState> helpPages;

    /**
     * When true, back first walks the WebView history. It starts true, and this class only ever
     * sets it to true.
     */
    boolean useWebHistory = true;
    TextView closeButton;
    WebView webView;

    /**
     * 初始化WebView相关属性
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webViewContainer = (CusWebViewWithProgress) findViewById(R.id.common_web_view);
        webView = webViewContainer.getCusWebView();
        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Page navigation callbacks go to a WebViewActClient that holds this activity.
        webView.setWebViewClient(new WebViewActClient(WebViewAct.this));
    }

    /**
     * 显示客服拨打电话框
     */
    final void showCallServiceDialog() {
        // The "{1}" placeholder in the translated prompt is replaced with the translated "tele"
        // text. The dial or cancel choice is handled by WebViewDialListener.
        ConfirmDialog.show(this, ConfigCache.getInstance().translate("call_up_service_phone").replace("{1}",
                ConfigCache.getInstance().translate("tele")),
                ConfigCache.getInstance().translate("dial"),
                ConfigCache.getInstance().translate("cancel"), false,
                new WebViewDialListener(this));
    }

    /**
     * 获取本地的页面地址
     */
    private String getHelpUrl(String pageName) {
        // The URL always starts with the docs/faq/html/ folder under the client files path. The
        // file name comes from the page's FAQ entry, or is help-center.html.
        String helpUrl = "";
        try {
            helpUrl = "file://" + ConfigCache.getClientFilesPath() +
                    "docs/faq/html/";
            if (helpPages == null) {
                // When this config is empty, help-center.html is appended and helpPages stays
                // null.
                String faqContent = ConfigCache.getInstance().readConfig(4);
                if (FormatUtils.isNotEmpty(faqContent)) {
                    helpPages = new HashMap<String, FaqState>();
                    JSONObject faqList = JSONObject.parseObject(faqContent);
                    Set<String> set = faqList.keySet();
                    for (String faqKey : set) {
                        // Each value is turned back into JSON text and parsed as a FaqState, so
                        // the map holds typed entries keyed by page name.
                        FaqState faqState = JSONObject.parseObject(faqList.get(faqKey).toString(), FaqState.class);
                        helpPages.put(faqKey, faqState);
                    }
                } else {
                    helpUrl += "help-center.html";
                }
            }
            if (FormatUtils.isNotEmpty(pageName)) {
                FaqState faqState = helpPages.get(pageName);
                if (FormatUtils.isNotEmpty(faqState.getFaq_URL())) {
                    helpUrl += faqState.getFaq_URL();
                } else {
                    helpUrl += "help-center.html";
                }
            } else {
                helpUrl += "help-center.html";
            }
        } catch (Exception e) {
            // Any exception is logged, and the URL built up to that point is returned.
            Logger.error(lastMessage, "getHelpUrl page(" + pageName + ") has error:" + e.getMessage());
        }
        return helpUrl;
    }

    /**
     * 处理返回事件处理
     */
    private void handleBack() {
        // Back stays inside the page history while there is history to go back to; otherwise, or
        // when useWebHistory is false, the activity closes.
        if (useWebHistory) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                goBack();
            }
        } else {
            goBack();
        }
    }


    /**
     * 接收启动活动时传递的值，并加载相应的页面
     */
    public void registerScreenReceiver() {
        Logger.debug(lastMessage, "initData");
        try {
            // The title is always the help_center text, whatever key was passed.
            titleView.setText(ConfigCache.getInstance().translate("help_center"));
            String webUrl = "";
            Bundle extras = getIntent().getExtras();
            // Without extras or a "key", the page closes at once. A key other than "help", or
            // "help" without "page", leaves webUrl empty, so nothing is loaded.
            if (extras != null && extras.containsKey("key")) {
                String typeKey = extras.getString("key");
                if ("help".equals(typeKey)) {
                    useWebHistory = true;
                    if (extras.containsKey("page")) {
                        webUrl = getHelpUrl(extras.getString("page"));
                    }
                }
                // Loads only when the settings and user agent exist and a URL was built. The visit
                // is logged with the user agent before loadUrl, and the page key is set only on
                // this path.
                if (webSettings != null &&
                        webSettings.getUserAgentString() != null &&
                        FormatUtils.isNotEmpty(webUrl)) {
                    EventLogger.getInstance().logHtmlEnter(
                            ConfigCache.getInstance().translate("help_center"),
                            webSettings.getUserAgentString(), webUrl);
                    setPageKey("help_center_page");
                    webView.loadUrl(webUrl);
                    Logger.debug(lastMessage, webUrl);
                }
            } else {
                goBack();
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "initData has error:" + e.getMessage());
        }
    }

    /**
     * 初始化views,显示特定的一些信息
     */
    @Override
    public void onInit() {
        Logger.debug(lastMessage, "initView");
        try {
            // initWebView runs first, so webView and webSettings exist before
            // registerScreenReceiver loads a page.
            initWebView();
            titleView = (TextView) findViewById(R.id.title);
            closeButton = (TextView) findViewById(R.id.text_close);
            closeButton.setOnClickListener(this);
            closeButton.setText(ConfigCache.getInstance().translate("close"));
        } catch (Exception e) {
            Logger.error(lastMessage, "initView has error:" + e.getMessage());
        }
    }

    /**
     * 返回前一个页面
     */
    @Override
    public void goBack() {
        super.goBack();
        overridePendingTransition(0, R.anim.right_out);
    }

    /**
     * 释放资源
     */
    @Override
    public void onReleaseResources() {
        Logger.debug("WebViewAct", "clear");
        try {
            super.onReleaseResources();
            // Base cleanup runs first, then the three view references are dropped; webSettings and
            // helpPages are kept.
            titleView = null;
            webViewContainer = null;
            webView = null;
        } catch (Exception e) {
            Logger.error("WebViewAct", "clear has error:" + e.getMessage());
        }
    }

    /**
     * 控件的onClick函数
     */
    @Override
    public void onClick(View view) {
        // Back may step within the page history, while close always leaves the activity directly.
        switch (view.getId()) {
            case R.id.button_back:
                handleBack();
                break;
            case R.id.text_close:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * 创建页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_view_page);
        // onInit must come before registerScreenReceiver, which uses titleView, webSettings and
        // webView.
        onInit();
        registerScreenReceiver();
    }

    /**
     * 监听返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code, so the back key is handled only by handleBack and no
        // key reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return true;
    }
}
