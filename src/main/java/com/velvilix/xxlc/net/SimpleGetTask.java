/*
 * Issues a GET on a background thread, parsing the body as a single Object through ResponseParser,
 * then discards the result without any callback, loading message or request-log entry.
 */
package com.velvilix.xxlc.net;

import android.os.AsyncTask;

final class SimpleGetTask extends AsyncTask<Void, Void, Object> {

    final String url;

    SimpleGetTask(String url) {
        this.url = url;
    }

    protected Object runRequest(Void... params) {
        return ResponseParser.getAndParse(url, "", null, 0, Object.class, 1);
    }

    @Override
    protected Object doInBackground(Void[] params) {
        return runRequest(params);
    }

    @Override
    protected void onPostExecute(Object result) {
    }

    @Override
    protected void onPreExecute() {

    }
}
