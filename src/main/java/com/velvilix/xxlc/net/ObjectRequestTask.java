/*
 * GETs url on a background thread with an empty token, no progress listener and timeout 0, and
 * parses the body as a single responseType object. The result goes to the listener with
 * requestCallId and null params. It is then recorded in the shared ApkAppcation.requestLog, capped
 * at 101 entries. A non-empty loadingMessage reaches listener.onError before the request starts.
 */
package com.velvilix.xxlc.net;

import android.os.AsyncTask;

import com.velvilix.base.act.RequestCallback;
import com.velvilix.bean.ResContent;
import com.velvilix.config.GlobalState;
import com.velvilix.xxlc.ApkAppcation;

import java.util.ArrayList;

final class ObjectRequestTask extends AsyncTask<Void, Void, Object> {
    final String loadingMessage;
    final RequestCallback listener;
    final String url;
    final Class responseType;

    ObjectRequestTask(String loadingMessage, RequestCallback listener,
                      String url, Class responseType) {
        this.loadingMessage = loadingMessage;
        this.listener = listener;
        this.url = url;
        this.responseType = responseType;
    }

    protected Object runRequest(Void... params) {
        // parseType 1 selects ResponseParser's single-object branch rather than list parsing.
        return ResponseParser.getAndParse(url, "", null, 0, responseType, 1);
    }

    @Override
    protected Object doInBackground(Void[] params) {
        return runRequest(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The callback runs before the request URL is recorded in ApkAppcation.requestLog.
        listener.onResponse(GlobalState.requestCallId, result, url,
                responseType, null);
        if (ApkAppcation.requestLog == null) {
            ApkAppcation.requestLog = new ArrayList<String>();
        }
        // Non-ResContent results, null included, log just the URL; ResContent adds its code and
        // msg.
        if (!(result instanceof ResContent)) {
            // Checked before adding, so with 101 entries the oldest is dropped and the size stays
            // at 101.
            if (ApkAppcation.requestLog.size() > 100) {
                ApkAppcation.requestLog.remove(0);
                ApkAppcation.requestLog.add(url);
            } else {
                ApkAppcation.requestLog.add(url);
            }

        } else {
            ResContent resContent = (ResContent) result;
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
        // The loading message is delivered through onError, ahead of the request.
        if (loadingMessage != null && loadingMessage.length() > 0) {
            listener.onError(loadingMessage);
        }
    }
}
