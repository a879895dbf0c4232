/*
 * Turns the HttpResult returned by HttpHelper into the object that request callers receive. The
 * POST helpers chain downward: postNoAuth passes a null token, postFormAndParse passes a null
 * progress listener, and postAndParseDefault supplies AppConfig.requestTimeout. Each path ends in
 * postAndParse or getAndParse and then parseResponse. Callers must check the result's type, since
 * it can be a parsed bean or List, a FailResponse, a fixed message String, the raw message, or
 * null.
 */
package com.velvilix.xxlc.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.velvilix.bean.FailResponse;
import com.velvilix.common.AppConfig;
import com.velvilix.cusview.ProgressListener;

import java.util.List;

import org.apache.http.NameValuePair;

public class ResponseParser {
    /**
     * 数据请求响应，解析
     */
    public static Object parseResponse(HttpResult responseCode, Class<?> clazz, int parseType) {
        Object resObj = null;
        // On status 200, parseType 0 parses a JSON array into a List and any other value parses a
        // single object; a null clazz returns the raw message unchanged.
        if (responseCode.statusCode == 200) {
            resObj = responseCode.message;
            try {
                if (parseType == 0) {
                    if (clazz != null) {
                        resObj = JSON.parseArray((String) resObj, clazz);
                        // An empty array such as "[]" gives a size-0 list, which is replaced by
                        // the message string, so callers get a String instead of a List.
                        if ((resObj == null) || (((List) resObj).size() <= 0)) {
                            resObj = "后台未返回数据";
                        }
                    }
                } else {
                    if (clazz != null) {
                        resObj = JSON.parseObject((String) resObj, clazz);
                        if (resObj == null) {
                            resObj = "后台未返回数据";
                        }
                    }
                }
            } catch (JSONException e) {
                // JSONException is caught before the general handler, so malformed JSON yields
                // null while any other failure yields the message string.
                e.printStackTrace();
                resObj = null;
            } catch (Exception e) {
                resObj = "后台数据有误，json解析异常";
                e.printStackTrace();
            }


        } else if (responseCode.statusCode == 201) {
            try {
                resObj = JSON.parseObject(responseCode.message, FailResponse.class);
                if (resObj == null)
                    resObj = "[后台数据有误，json解析异常]" + responseCode.message;
            } catch (Exception e) {
                resObj = "[后台数据有误，json解析异常]";
                e.printStackTrace();
            }

        } else {
            // Every other status code returns the message as-is, with no parsing.
            resObj = responseCode.message;
        }
        return resObj;
    }

    /**
     * 获取响应数据(单个对象与数组)，并解析响应数据
     */
    public static Object getAndParse(String url, String token, ProgressListener listener,
                                     int timeout, Class<?> clazz, int parseType) {
        // The timeout and progress listener go to HttpHelper.httpGet; parsing follows the same
        // rules as parseResponse.
        return parseResponse(
                HttpHelper.httpGet(url, token, listener, timeout), clazz,parseType);
    }

    /**
     * post 数据提交 获取响应数据，并解析响应数据
     */
    public static Object postAndParse(String url, String token, List<NameValuePair> postValuePairs,
                                      ProgressListener listener, int timeout, Class<?> clazz, int parseType) {
        return parseResponse(
                HttpHelper.httpPost(url, token, postValuePairs, listener, timeout), clazz,parseType);
    }

    /**
     * post提交，使用默认超时时间
     */
    public static Object postAndParseDefault(String url, String token, List<NameValuePair> postValuePairs,
                                             ProgressListener listener, Class<?> clazz, int parseType) {
        return postAndParse(url, token, postValuePairs, listener, AppConfig.requestTimeout,
                clazz, parseType);
    }

    /**
     * post提交，不带进度监听
     */
    public static Object postFormAndParse(String url, String token, List<NameValuePair> postValuePairs,
                                          Class<?> clazz,int parseType) {
        // A null progress listener is passed, so upload progress is not reported.
        return postAndParseDefault(url, token, postValuePairs, null, clazz, parseType);
    }

    public static Object postNoAuthDefault(String url,
                                           List<NameValuePair> postValuePairs, Class<?> resultClass) {
        // Fixes parseType to 1, so the body is parsed as a single resultClass object.
        return postNoAuth(url, postValuePairs, resultClass,1);
    }


    public static Object postNoAuth(String url, List<NameValuePair> postValuePairs,
                                    Class<?> resultClass,int parseType) {
        // Passes a null token, so no auth value is sent with the form.
        return postFormAndParse(url, null, postValuePairs, resultClass,parseType);
    }
}
