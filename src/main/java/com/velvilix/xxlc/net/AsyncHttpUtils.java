/*
 * Static entry points for HTTP calls in two styles. Callback-style GETs go through one lazily
 * created AsyncHttpClient that shares CookieHelper's cookie store and report to an
 * HttpFailureCallback. The other calls start AsyncTasks (SimpleGetTask, ObjectRequestTask,
 * TimedRequestTask, FormPostTask), which parse through ResponseParser and report to a
 * RequestCallback. Both log senders return early without sending when NetworkUtil reports no
 * network.
 */
package com.velvilix.xxlc.net;

import com.loopj.android.http.AsyncHttpClient;
import com.velvilix.analytics.EventLogger;
import com.velvilix.base.act.RequestCallback;
import com.velvilix.config.ResultCodes;
import com.velvilix.homelistener.HttpFailureCallback;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.UrlBuilder;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.protocol.HttpContext;

/**
 * 异步Http请求工具
 */

public class AsyncHttpUtils {

    static String tag = "HttpAsyncUtils";

    /**
     * Set from the client's context on the first getAsyncWithCallback call and kept for the life
     * of the process.
     */
    static HttpContext httpContext = null;
    static AsyncHttpClient asyncClient = null;

    /**
     * Sends the app wake-up log only when the network is available; the result goes to
     * SendLogListener.
     */
    public static void sendAppLog() {
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        String url = EventLogger.getInstance()
                .buildWakeUpUrl(ResultCodes.contractId);
        // The wake-up URL from EventLogger is combined with the applog path by
        // UrlBuilder.buildDeprecatedUrl before it is requested.
        url = UrlBuilder.buildDeprecatedUrl("/index.php?__=loger/applog", url);
        getAsyncWithCallback(url, new SendLogListener());
    }

    public static void fetchAsync(String url) {
        // Fire-and-forget: SimpleGetTask parses the response but drops the result.
        new SimpleGetTask(url).execute();
    }

    /*
     * 异步get请求，结果交给callback处理
     */
    public static void getAsyncWithCallback(String url,
                                            final HttpFailureCallback callback) {
        // The shared client is built once, with ContextHolder's scheme registry, and reused by
        // every later call.
        if (asyncClient == null) {
            asyncClient = new AsyncHttpClient(ContextHolder.getSchemeRegistry());
            asyncClient.setCookieStore(CookieHelper.getCookieStore());
        }
        if (httpContext == null) {
            httpContext = asyncClient.getHttpContext();
        }
        // Setting the store on each call runs getCookieStore again, which puts the default session
        // cookie back whenever the store has become empty.
        asyncClient.setCookieStore(CookieHelper.getCookieStore());
        asyncClient.get(url, new ListenerResponseHandler(callback));
    }

    /**
     * 从url获取对象结果，需在RequestCallback中实现回调
     */
    public static void requestObject(String url, String loadingMessage, Class<?> responseType, final RequestCallback listener) {
        new ObjectRequestTask(loadingMessage, listener, url, responseType).execute();
    }

    /**
     * 按指定超时从url获取对象结果，需在RequestCallback中实现回调
     */
    public static void requestObjectTimeout(String url, String loadingMessage, Class<?> responseType, int timeout, final RequestCallback listener) {
        // The timeout is passed through to HttpHelper.httpGet, unlike requestObject, which passes
        // 0.
        new TimedRequestTask(loadingMessage, listener, url, timeout, responseType).execute();
    }

    /**
     * 提交POST表单返回结果，需在RequestCallback中实现回调
     */
    public static void postFormAsync(String url, String loadingMessage, Class<?> responseType, List<NameValuePair> params, final RequestCallback listener) {
        // The form is posted with no token and parsed as a single object of responseType.
        new FormPostTask(loadingMessage, listener, url, params, responseType).execute();
    }

    /**
     * 上报Log
     */
    public static void sendLog(String url) {
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        getAsyncWithCallback(url, new SendLogListener());
    }
}
