/*
 * Runs a no-token form POST on a background thread through ResponseParser.postNoAuthDefault, with
 * the default timeout and a single-object parse. On the UI thread it then hands the result to the
 * listener and appends an entry to the shared ApkAppcation.requestLog. Before the request starts,
 * a non-empty loadingMessage is passed to listener.onError.
 */
package com.velvilix.xxlc.net;

import android.os.AsyncTask;

import com.velvilix.base.act.RequestCallback;
import com.velvilix.bean.ResContent;
import com.velvilix.config.GlobalState;
import com.velvilix.xxlc.ApkAppcation;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts a form without an auth token and parses one object; reported as formPostCallId with the
 * params passed back.
 */
final class FormPostTask extends AsyncTask<Void, Void, Object> {
    final String loadingMessage;
    final RequestCallback listener;
    final String url;
    /**
     * Raw list that is forwarded as the List<NameValuePair> form body and also handed back to the
     * listener.
     */
    final List params;
    final Class responseType;

    FormPostTask(String loadingMessage, RequestCallback listener,
                 String url, List params, Class responseType) {
        this.loadingMessage = loadingMessage;
        this.listener = listener;
        this.url = url;
        this.params = params;
        this.responseType = responseType;
    }

    protected Object runRequest(Void... paramVarArgs) {
        return ResponseParser.postNoAuthDefault(url, params, responseType);
    }

    @Override
    protected Object doInBackground(Void[] params) {
        // Here params is AsyncTask's Void array; runRequest ignores it and posts the field
        // this.params.
        return runRequest(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The listener is called before the log entry is written.
        listener.onResponse(GlobalState.formPostCallId, result, url,
                responseType, this.params);
        if (ApkAppcation.requestLog == null) {
            ApkAppcation.requestLog = new ArrayList<String>();
        }
        // Results that are not ResContent, including null and error strings, log the bare URL; a
        // ResContent logs "url code(c),msg(m)", e.g. "/x code(0),msg(ok)".
        if (!(result instanceof ResContent)) {
            // The size check runs before the add, so the log grows to 101 entries and then stays
            // there: at 101, one entry is removed and one is added.
            if (ApkAppcation.requestLog.size() > 100) {
                ApkAppcation.requestLog.remove(0);
                ApkAppcation.requestLog.add(url);
            } else {
                ApkAppcation.requestLog.add(url);
            }

        } else {
            final ResContent resContent = (ResContent) result;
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
        // onError carries the loading message before the request, so listeners must tell it apart
        // from a real failure.
        if (loadingMessage != null && loadingMessage.length() > 0) {
            listener.onError(loadingMessage);
        }
    }
}
