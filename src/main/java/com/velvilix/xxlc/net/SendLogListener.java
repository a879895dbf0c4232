/*
 * Records each log upload's outcome at error or debug level, tagged SendLogListener with its
 * status code; the body, headers and throwable are dropped, and no retry follows.
 */
package com.velvilix.xxlc.net;

import com.velvilix.homelistener.HttpFailureCallback;
import com.velvilix.util.Logger;

import org.apache.http.Header;

/**
 * 日志上报(含唤醒日志wake_up)的结果，只记录
 */
public class SendLogListener implements HttpFailureCallback {
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("SendLogListener", "sendLog failed:" + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.debug("SendLogListener", "sendLog ok:" + statusCode);
    }
}
