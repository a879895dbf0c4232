/*
 * Sends blocking HTTP GET and POST requests through one lazily built static Apache HttpClient,
 * adding an optional auth_token header and CookieHelper's cookie store to each request. get turns
 * timeouts, network loss and non-200 statuses into small JSON strings with a code and msg, while
 * post throws exceptions for the same cases. httpGet and httpPost wrap either outcome in an
 * HttpResult with a numeric status. Each request method calls createClient before executing, but
 * the client is only built while the static field is null, so the first caller's timeout applies
 * to every later request. Checked exceptions leave get and post through rethrowUnchecked without
 * appearing in their signatures.
 */
package com.velvilix.xxlc.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velvilix.common.AppConfig;
import com.velvilix.cusview.ProgressListener;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.StreamUtils;
import com.velvilix.xxlc.exception.FailReqException;
import com.velvilix.xxlc.exception.NetReqException;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;

/**
 * Blocking GET and POST helpers sharing one static HttpClient; not for use on the UI thread.
 */
public class HttpHelper {
    /**
     * Created once by createClient and then reused, so its timeout is fixed by whichever call came
     * first.
     */
    public static HttpClient client = null;

    // 同步get方式获取
    public static String get(final String requestUrl, String token,
                             final ProgressListener listener, final int timeout) {
        // The outer catch receives everything thrown below, including the plain Exception for a
        // bad URL, and passes it on unchanged.
        try {
            // Per-call locals, so concurrent get calls do not share a request, response or body.
            String responseBody = "";
            // These four start as null, so each null check below always takes its first branch.
            URI requestUri = null;
            HttpGet getRequest = null;
            HttpResponse lastResponse = null;
            BasicHttpContext httpContext = null;
            // A timeout of 0 means use AppConfig.requestTimeout.
            if (timeout == 0) {
                client = HttpHelper.createClient(AppConfig.requestTimeout);
            } else {
                client = HttpHelper.createClient(timeout);
            }
            try {
                // The URI and GET object are built per call.
                if (requestUri == null) {
                    // A malformed URL, such as one with an unescaped space in the query, makes the
                    // URI constructor throw. It is replaced by an Exception that carries only the
                    // message below, which httpGet turns into HttpResult(-1, that message).
                    requestUri = new URI(requestUrl);
                } else {
                    requestUri = URI.create(requestUrl);
                }
            } catch (Exception e1) {
                throw new Exception("URL请求参数异常");
            }

            // The request is fresh each call, so addHeader adds at most one auth_token header.
            if (getRequest == null) {
                getRequest = new HttpGet(requestUri);
            } else {
                getRequest.setURI(requestUri);
            }
            if (!TextUtils.isEmpty(token)) {
                getRequest.addHeader("auth_token", token);
            }

            if (httpContext == null) {
                httpContext = new BasicHttpContext();
            }
            // Ties this request to the persistent cookie store so the session cookie is sent and
            // updated.
            httpContext.setAttribute(ClientContext.COOKIE_STORE,
                    CookieHelper.getCookieStore());
            try {
                // Passing the context is what makes the client read and write the shared cookie
                // store for this request.
                lastResponse = client.execute(getRequest, httpContext);
            } catch (ClientProtocolException cpe) {
                // Protocol errors are not turned into a JSON code; they escape get as an
                // exception.
                throw new ClientProtocolException("网络请求异常");
            } catch (ConnectTimeoutException e) {
                // ConnectTimeoutException and SocketTimeoutException are both IOException
                // subclasses, so they must be caught before the general IOException. Both timeouts
                // give code 101, and only msg tells a connect timeout from a read timeout.
                Map<String, String> result = new HashMap<String, String>();
                result.put("code", "101");
                result.put("msg", "连接超时");
                return JSONObject.toJSONString(result);
            } catch (SocketTimeoutException e) {
                Map<String, String> result = new HashMap<String, String>();
                result.put("code", "101");
                result.put("msg", "响应超时");
                return JSONObject.toJSONString(result);
            } catch (IOException e) {
                // 103 means the device has no network; 102 means it has one but the request still
                // failed.
                if (!NetworkUtil.isNetworkAvailable()) {
                    Map<String, String> result = new HashMap<String, String>();
                    result.put("code", "103");
                    result.put("msg", "网络断开");
                    return JSONObject.toJSONString(result);
                }
                Map<String, String> result = new HashMap<String, String>();
                result.put("code", "102");
                result.put("msg", "网络请求错误");
                return JSONObject.toJSONString(result);
            }
            // Reached only when execute returned a response; every failure above has already
            // returned or thrown.
            int statusCode = lastResponse.getStatusLine().getStatusCode();
            String resultString = "";
            // Runs after every completed response, whatever the status, to pull a fresh session
            // cookie from the client.
            CookieHelper.syncCookies(client);
            // Reading and discarding a non-200 body frees the pooled connection for reuse. The
            // entity object stays non-null afterwards, so the check on the 500 branch still sees
            // whether a body came back.
            if (statusCode != HttpStatus.SC_OK && lastResponse.getEntity() != null) {
                lastResponse.getEntity().consumeContent();
            }
            if (statusCode == HttpStatus.SC_OK) {
                // The 200 path assumes the response has an entity.
                InputStream in = lastResponse.getEntity().getContent();
                if (listener != null) {
                    // getContentLength is negative when the server sends no length, and that value
                    // is passed on as it is.
                    responseBody = StreamUtils.readStreamWithProgress(lastResponse
                            .getEntity().getContentLength(), in, listener);
                } else {
                    responseBody = StreamUtils.readStreamToString(in);
                }
                in.close();
                resultString = responseBody;
            } else if (statusCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
                if (lastResponse.getEntity() != null) {
                    Map<String, String> result = new HashMap<String, String>();
                    result.put("code", "500");
                    result.put("msg", "服务返回数据失败");
                    return JSONObject.toJSONString(result);
                } else {
                    Map<String, String> result = new HashMap<String, String>();
                    result.put("code", "500");
                    result.put("msg", "服务响应错误");
                    return JSONObject.toJSONString(result);
                }
            } else {
                Map<String, String> result = new HashMap<String, String>();
                result.put("code", "600");
                result.put("msg", "未知错误");
                return JSONObject.toJSONString(result);
            }
            // The raw body is returned, so a caller cannot tell a server reply from the error JSON
            // built above except by its contents.
            return resultString;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring them.
            throw HttpHelper.<RuntimeException>rethrowUnchecked(thrown);
        }
    }

    /**
     * Unlike get, this throws on timeout, network loss and non-200 status instead of returning a
     * JSON error string.
     */
    public static String post(final String requestUrl, final String auth_token,
                              List<NameValuePair> queryParams, final ProgressListener listener,
                              final int tout) {
        try {
            // 初始化HttpClient操作参数
            HttpClient httpClient = null;

            // A tout of 0 means use AppConfig.requestTimeout.
            if (tout == 0) {
                // As in get, the shared client keeps its first timeout, so tout only matters on
                // the very first request.
                httpClient = HttpHelper.createClient(AppConfig.requestTimeout);

            } else {
                httpClient = HttpHelper.createClient(tout);
            }
            URI uri = null;
            try {
                uri = new URI(requestUrl);
            } catch (Exception e1) {
                throw new Exception("URL请求参数异常");
            }
            // Unlike get, the URI and request are built directly, with no null checks.
            HttpPost post = new HttpPost(uri);
            if (!TextUtils.isEmpty(auth_token)) {
                post.addHeader("auth_token", auth_token);
            }
            // Form fields are URL-encoded as UTF-8; queryParams must not be null.
            HttpEntity entity = new UrlEncodedFormEntity(queryParams, "UTF-8");
            post.setEntity(entity);
            // The Accept header asks the server for a JSON reply.
            post.addHeader("Accept", "application/json");

            // The same persistent cookie store as get, so the session cookie goes with the form.
            BasicHttpContext httpContext = new BasicHttpContext();
            httpContext.setAttribute(ClientContext.COOKIE_STORE, CookieHelper.getCookieStore());
            HttpResponse response;
            try {
                // There is no separate SocketTimeoutException catch, so a read timeout lands in
                // the IOException branch and is reported as no network or a failed connection.
                response = httpClient.execute(post, httpContext);
            } catch (ClientProtocolException cpe) {
                throw new ClientProtocolException("网络请求异常");
            } catch (ConnectTimeoutException e) {
                throw new IOException("请求超时");
            } catch (IOException e) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    throw new IOException("没有网络！");
                } else {
                    throw new IOException("与后台连接失败，请检查网络或稍候再试");
                }
            }

            String resultString = "";
            int statusCode = response.getStatusLine().getStatusCode();
            // The success path reads the body exactly as get does.
            if (statusCode == HttpStatus.SC_OK) {
                InputStream in = response.getEntity().getContent();
                if (listener != null) {
                    resultString = StreamUtils.readStreamWithProgress(response
                            .getEntity().getContentLength(), in, listener);
                } else {
                    resultString = StreamUtils.readStreamToString(in);
                }
                in.close();
            } else if (statusCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
                // A 500 with a body throws FailReqException carrying the body text, which toResult
                // maps to 201. A 500 without an entity throws NetReqException("500"), which
                // becomes -1 with "500".
                if (response.getEntity() != null) {
                    String errorMsg = StreamUtils.readStreamToString(response
                            .getEntity().getContent());
                    throw new FailReqException(errorMsg);
                } else {
                    throw new NetReqException(String.valueOf(statusCode));
                }
            } else {
                // For example, a 404 releases its body and then throws NetReqException("404"), and
                // httpPost returns HttpResult(-1, "404").
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
                throw new NetReqException(String.valueOf(statusCode));
            }

            return resultString;
        } catch (Throwable thrown) {
            throw HttpHelper.<RuntimeException>rethrowUnchecked(thrown);
        }
    }


    /**
     * get的结果包装为HttpResult：正文(或get自带的JSON错误串)为200
     */
    public static HttpResult httpGet(String requestUrl, String token, ProgressListener listener,
                                     int timeout) {
        try {
            // get returns JSON for timeouts and network errors, so only a bad URL, a protocol
            // error or a failure while reading the body reaches this catch. Because
            // rethrowUnchecked throws the original Throwable, catch (Exception) still catches
            // checked exceptions, but Errors pass through.
            return new HttpResult(200, get(requestUrl, token, listener, timeout));
        } catch (Exception e) {
            return toResult(e);
        }
    }

    /**
     * post的结果包装为HttpResult：成功为200，服务端500带正文为201(FailResponse)，其他为异常信息
     */
    public static HttpResult httpPost(String requestUrl, String token,
                                      List<NameValuePair> queryParams, ProgressListener listener,
                                      int timeout) {
        try {
            // Success gives 200 with the body, and every exception post throws becomes 201 or -1
            // through toResult.
            return new HttpResult(200, post(requestUrl, token, queryParams, listener, timeout));
        } catch (Exception e) {
            return toResult(e);
        }
    }

    private static HttpResult toResult(Exception e) {
        // Only FailReqException maps to 201; anything else maps to -1. The message can be null for
        // an exception created without one.
        return new HttpResult(e instanceof FailReqException ? 201 : -1, e.getMessage());
    }

    /**
     * The timeout only applies when the shared client is first built; later calls return that
     * client unchanged.
     */
    public static HttpClient createClient(int timeout) {
        if (client == null) {
            HttpParams params = new BasicHttpParams();

            // 设置一些基本参数
            params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
                    timeout);
            params.setParameter(CoreConnectionPNames.SO_TIMEOUT, timeout);
            params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, HTTP.UTF_8);
            // With Expect: 100-continue off, a POST sends its form body at once instead of waiting
            // for an interim reply from the server.
            params.setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE,
                    false);

            // 设置我们的HttpClient支持HTTP和HTTPS两种模式
            try {
                // This is the library's default HTTPS socket factory.
                SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();

                SchemeRegistry schemeRegistry = new SchemeRegistry();
                schemeRegistry.register(new Scheme("http", PlainSocketFactory
                        .getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", socketFactory, 443));

                // 使用线程安全的连接管理来创建HttpClient
                ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
                        params, schemeRegistry);
                // The thread-safe connection manager lets concurrent get and post calls share this
                // one client and its connection pool.
                client = new DefaultHttpClient(conMgr, params);

            } catch (Exception e) {
                e.printStackTrace();
                // The fallback client keeps the same params, and therefore the same timeouts and
                // charset, but uses the library's default scheme registry.
                client = new DefaultHttpClient(params);
            }
        }
        return client;

    }

    // 将受检异常原样抛给调用方，不改变方法签名
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic casts are erased, so this cast never runs a check and the original Throwable is
        // thrown as it is. T is inferred as RuntimeException at each call site, so the compiler
        // asks for no throws clause. The method never returns; its return type exists only so
        // callers can write throw and end the catch block.
        throw (T) thrown;
    }
}
