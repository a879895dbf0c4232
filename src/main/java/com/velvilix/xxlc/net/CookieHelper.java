/*
 * Keeps one app-wide PersistentCookieStore and a placeholder SoohSessId cookie whose value is
 * "imei:null". getCookieStore creates both lazily and inserts the placeholder whenever the store
 * holds no cookies. saveCookie and syncCookies scan the store for any cookie value containing
 * "null", such as that placeholder. When one is found, they replace the stored cookies with the
 * first cookie held by the given client. Both methods do nothing until getCookieStore has created
 * the store.
 */
package com.velvilix.xxlc.net;

import com.loopj.android.http.AsyncHttpClient;
import com.velvilix.common.AppConfig;
import com.velvilix.util.Logger;
import com.loopj.android.http.PersistentCookieStore;
import com.velvilix.xxlc.ApkAppcation;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

public class CookieHelper {

    /**
     * Shared by AsyncHttpUtils' client and the two sync methods, so every change here affects all
     * requests.
     */
    private static PersistentCookieStore cookieStore = null;
    private static BasicClientCookie sessionCookie = null;

    /**
     * @answer 读取cookie缓存中数据
     */
    public static CookieStore getCookieStore() {
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(
                    ApkAppcation.getInstance()
                            .getApplicationContext());

        }
        if (sessionCookie == null) {
            sessionCookie = new BasicClientCookie("SoohSessId",
                    "imei:null");
            sessionCookie.setDomain(AppConfig.cookieDomain);
        }
        // Runs only when the store holds zero cookies. For example, a fresh install returns a
        // store containing just SoohSessId=imei:null on the configured cookie domain.
        if ((cookieStore.getCookies() != null)
                && (cookieStore.getCookies().size() < 1)) {
            cookieStore.clear();
            cookieStore.addCookie(sessionCookie);
        }
        return cookieStore;
    }

    /**
     * @answer 保存cookie在本地
     */
    public static void saveCookie(AsyncHttpClient asynClient) {
        try {
            // The cookie store that the async client's HTTP context currently holds, which may
            // carry a session cookie set by the server.
            CookieStore cookieStore_temp = (CookieStore) asynClient.getHttpContext().getAttribute(
                    ClientContext.COOKIE_STORE);
            if ((cookieStore_temp != null) && (cookieStore != null)
                    && (cookieStore.getCookies() != null)
                    && (cookieStore.getCookies().size() > 0)) {
                boolean needClear = false;
                // Any single cookie value containing "null" sets the flag; the placeholder
                // "imei:null" always does.
                for (int i = 0; i < cookieStore.getCookies().size(); i++) {
                    Cookie tempCookie = cookieStore.getCookies().get(i);
                    if ((tempCookie.getValue() != null)
                            && (tempCookie.getValue().indexOf("null") > -1)) {
                        needClear = true;
                    }
                }
                if (needClear) {
                    // If the client's store is empty, get(0) throws before clear(), so the
                    // persistent store stays unchanged and the exception is logged below.
                    Cookie firstCookie = cookieStore_temp.getCookies().get(0);
                    cookieStore.clear();
                    cookieStore.addCookie(firstCookie);
                }
            }
        } catch (Exception e) {
            Logger.error("CookieManager",
                    "m saveCookie:" + e.getMessage());
        }
    }

    /**
     * Same replacement rule as saveCookie, but it takes cookies from a plain HttpClient, which
     * must be an AbstractHttpClient for the casts to succeed.
     */
    public static void syncCookies(HttpClient client) {
        if (cookieStore != null) {
            List<Cookie> cookies = cookieStore.getCookies();
            if (cookies.size() > 0) {
                boolean needClear = false;
                for (int i = 0; i < cookieStore.getCookies().size(); i++) {
                    Cookie tempCookie = cookieStore.getCookies().get(i);
                    if ((tempCookie.getValue() != null)
                            && (tempCookie.getValue().indexOf("null") > -1)) {
                        needClear = true;
                    }
                }
                if (needClear) {
                    // The store is cleared first, so if the client has no cookies it ends up empty
                    // until the next getCookieStore call re-adds the placeholder.
                    cookieStore.clear();
                    cookies = ((AbstractHttpClient) client).getCookieStore()
                            .getCookies();
                    if ((cookies != null) && (cookies.size() > 0)) {
                        cookieStore.addCookie(cookies.get(0));
                    }

                }
            } else if (client != null) {
                // An empty persistent store is seeded with the client's first cookie, and only
                // when a client is given.
                cookies = ((AbstractHttpClient) client).getCookieStore()
                        .getCookies();
                if ((cookies != null) && (cookies.size() > 0)) {
                    cookieStore.addCookie(cookies.get(0));
                }

            }
            // At this point cookies refers to the client's list if either copy branch ran,
            // otherwise to the list taken from the persistent store.
            if ((cookies != null) && (cookies.size() > 0)) {
                cookies.clear();
            }
        }
    }
}
