/*
 * GETs url on a background thread with an empty token and the caller's timeout, and parses the
 * body as a single responseType object. The result goes to the listener with requestCallId and
 * null params, the same as ObjectRequestTask, so listeners cannot tell the two tasks apart by id.
 * The URL, plus code and msg for a ResContent result, is then appended to the shared
 * ApkAppcation.requestLog.
 */
package com.velvilix.xxlc.net;

import android.os.AsyncTask;

import com.velvilix.base.act.RequestCallback;
import com.velvilix.bean.ResContent;
import com.velvilix.config.GlobalState;
import com.velvilix.xxlc.ApkAppcation;

import java.util.ArrayList;

final class TimedRequestTask extends AsyncTask<Void, Void, Object> {

    final String loadingMessage;
    final RequestCallback listener;
    final String url;

    /**
     * Passed straight to HttpHelper.httpGet through ResponseParser.getAndParse.
     */
    final int timeout;
    final Class responseType;

    TimedRequestTask(String loadingMessage, RequestCallback listener,
                     String url, int timeout, Class responseType) {
        this.loadingMessage = loadingMessage;
        this.listener = listener;
        this.url = url;
        this.timeout = timeout;
        this.responseType = responseType;
    }

    protected Object runRequest(Void... params) {
        // parseType 1 selects single-object parsing; the empty token means no auth value.
        return ResponseParser.getAndParse(url, "", null, timeout, responseType, 1);
    }

    @Override
    protected Object doInBackground(Void[] params) {
        return runRequest(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The callback runs before the request is logged.
        listener.onResponse(GlobalState.requestCallId, result, url,
                responseType, null);
        if (ApkAppcation.requestLog == null) {
            ApkAppcation.requestLog = new ArrayList<String>();
        }
        // Anything that is not ResContent, including null or error strings, logs only the URL.
        if (!(result instanceof ResContent)) {
            if (ApkAppcation.requestLog.size() > 100) {
                ApkAppcation.requestLog.remove(0);
                ApkAppcation.requestLog.add(url);
            } else {
                ApkAppcation.requestLog.add(url);
            }

        } else {
            ResContent resContent = (ResContent) result;
            // The size is checked before adding, so the log stays at no more than 101 entries,
            // dropping the oldest first.
            if (ApkAppcation.requestLog.size() > 100) {
                ApkAppcation.requestLog.remove(0);
                ApkAppcation.requestLog.add(url + " code("
                        + resContent.getCode() + ")," + "msg("
                        + resContent.getMsg() + ")");
            } else {
                ApkAppcation.requestLog.add(url + " code("
                        + resContent.getCode() + ")," + "msg("
                        + resContent.getMsg() + ")");
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A non-empty loading message reaches the listener's onError before the background request
        // starts.
        if (loadingMessage != null && loadingMessage.length() > 0) {
            listener.onError(loadingMessage);
        }
    }
}
