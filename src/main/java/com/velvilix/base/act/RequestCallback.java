/*
 * Request callback: onResponse gets the code, parsed data, name, target class and parameters,
 * while onError gets only the name.
 */
package com.velvilix.base.act;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 请求回调接口
 */
public interface RequestCallback {
    void onResponse(int requestCode, Object responseData, String requestName,
            Class<?> responseClass, List<NameValuePair> nameValuePairs);
    void onError(String requestName);
}
