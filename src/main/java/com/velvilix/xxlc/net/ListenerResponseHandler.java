/*
 * Adapts loopj's text response handler to an HttpFailureCallback by passing each success and
 * failure, with the same arguments, to the callback given at construction.
 */
package com.velvilix.xxlc.net;

import com.loopj.android.http.TextHttpResponseHandler;
import com.velvilix.homelistener.HttpFailureCallback;

import org.apache.http.Header;

/**
 * 把异步请求的结果转交给HttpFailureCallback
 */
public class ListenerResponseHandler extends TextHttpResponseHandler {
    /**
     * Must not be null: both methods call it without a check.
     */
    private final HttpFailureCallback callback;

    public ListenerResponseHandler(HttpFailureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        callback.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        callback.onFailure(statusCode, headers, responseString, throwable);
    }
}
