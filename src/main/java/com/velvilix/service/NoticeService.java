/*
 * Fetches announcements on a worker thread and rebroadcasts non-empty results to the app.
 * onHandleIntent builds the announcement URL, adding the last seen notice id when one is stored,
 * and sends the request through AsyncHttpUtils with this service as the callback. onResponse
 * passes on only ResContent replies with code 200. handleNoticeResult then records the fetch time
 * and broadcasts the model when it holds notices. Preferences are loaded lazily on both paths, and
 * exceptions are logged rather than rethrown.
 */
package com.velvilix.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.velvilix.base.act.RequestCallback;
import com.velvilix.bean.NoticeModel;
import com.velvilix.bean.ResContent;
import com.velvilix.config.ApiPaths;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class NoticeService extends IntentService implements RequestCallback {
    private String logTag = "NoticeService";
    private SharedPreferences prefs;

    public NoticeService() {
        super("com.velvilix.service.NoticeService");
    }

    @Override
    public void onResponse(int statusCode, Object resInfo, String jsonData, Class<?> clazz, List<NameValuePair> params) {
        try {
            if (resInfo != null && resInfo instanceof ResContent) {
                if (((ResContent) resInfo).getCode() == 200) {
                    handleNoticeResult(resInfo);
                }
            }
        } catch (Exception ex) {
            Logger.error(logTag, "operResponse has error:" + ex.getMessage());
        }
    }

    @Override
    public void onError(String errorText) {
    }

    public void handleNoticeResult(Object resInfo) {
        try {
            if (resInfo instanceof NoticeModel) {
                // The fetch time is stored for every NoticeModel reply, even one whose notice list
                // is null or empty.
                if (prefs == null) prefs = PrefsHelper.getPrefs(getApplicationContext());
                prefs.edit().putLong("notice_last_time", System.currentTimeMillis()).commit();
                NoticeModel res = (NoticeModel) resInfo;
                if (res.getPubnotice() != null) {
                    // An empty list produces no broadcast, so receivers only hear about actual
                    // notices.
                    if (res.getPubnotice().size() != 0) {
                        Bundle bundle = BundleFactory.newBundle();
                        bundle.putSerializable("notice", res);
                        BroadcastSender.sendBroadcastWithExtras(getApplicationContext(), "com.velvilix.xxlc.notice", bundle);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(logTag, "responseResult has error:" + ex.getMessage());
        }
    }

    public void sendRequest(String url, String postParam, Class<?> clazz) {
        // With no network the request is skipped and no callback follows.
        if (NetworkUtil.isNetworkAvailable()) {
            AsyncHttpUtils.requestObject(url, postParam, clazz, this);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (prefs == null) prefs = PrefsHelper.getPrefs(getApplicationContext());
            String aid = "";
            // A stored id of 42, for example, yields the segment "&aid=42"; with none stored the
            // segment stays empty.
            if (FormatUtils.isNotEmpty(prefs.getString("last_notice_id", null))) {
                aid = "&aid=" + prefs.getString("last_notice_id", null);
            }
            String url = UrlBuilder.buildDefaultUrl(ApiPaths.announcePath, aid);
            sendRequest(url, "", NoticeModel.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error(logTag, "onHandleIntent has error:" + ex.getMessage());
        }
    }
}
