/*
 * Callback pair for an HTTP request: failure with status, headers, body and error, or success.
 */
package com.velvilix.homelistener;

import org.apache.http.Header;

public interface HttpFailureCallback {

    void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

    void onSuccess(int statusCode, Header[] headers, String responseString);
}
