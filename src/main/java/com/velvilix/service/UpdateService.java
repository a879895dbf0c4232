/*
 * Asks the server for client patches and dispatches them to either ApkService or ClientService.
 * onHandleIntent sends one request to the applog URL with this service as the callback, and
 * onResponse forwards only ResContent replies with code 200 to handleUpdateResult. Enforced full
 * packages compete for a single forced-update slot, partial patches collect in a normal list, and
 * full packages that are not enforced are dropped. A qualifying forced update wins and goes to
 * ApkService; normal patches go to ClientService only when none qualifies.
 */
package com.velvilix.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.velvilix.analytics.EventLogger;
import com.velvilix.base.act.RequestCallback;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResUpdateBean;
import com.velvilix.bean.UpdateBean;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.VersionUtil;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class UpdateService extends IntentService implements RequestCallback {
    private List<UpdateBean> clientPatches;
    private List<UpdateBean> forceUpdates;
    private List<UpdateBean> normalUpdates;

    public UpdateService() {
        super("com.velvilix.service.UpdateService");
    }

    private String buildLogUrl() {
        // The query starts with the segment EventLogger builds from the APP_CHANNEL_ID meta-data
        // value and ends with clientVer set to the current version.
        String paramSegment = EventLogger.getInstance().buildWakeUpUrl(LoadingState.getMetaValue(this, "APP_CHANNEL_ID"));
        StringBuilder sb = new StringBuilder();
        sb.append(paramSegment).append("&clientVer=").append(VersionUtil.getVersion());
        return UrlBuilder.buildDeprecatedUrl("/index.php?__=loger/applog", sb.toString());
    }

    @Override
    public void onResponse(int statusCode, Object resInfo, String jsonData, Class<?> clazz, List<NameValuePair> params) {
        try {
            if (resInfo != null && (resInfo instanceof ResContent)) {
                if (((ResContent) resInfo).getCode() == 200) {
                    handleUpdateResult(resInfo);
                }
            }
        } catch (Exception ex) {
            Logger.error("UpdateService", "operResponse has error:" + ex.getMessage());
        }
    }

    @Override
    public void onError(String errorText) {
    }

    public void handleUpdateResult(Object resInfo) {
        try {
            if (resInfo instanceof ResUpdateBean) {
                Logger.debug("UpdateService", "responseResult");
                // forceUpdates and normalUpdates are recreated for each non-empty reply, so
                // entries from an earlier reply never carry over.
                this.clientPatches = ((ResUpdateBean) resInfo).getClientPatch();
                if (this.clientPatches != null && this.clientPatches.size() != 0) {
                    this.forceUpdates = new ArrayList();
                    this.normalUpdates = new ArrayList();
                    Bundle bundle;
                    for (UpdateBean update : this.clientPatches) {
                        // For example, patches {full 1, enforce 1}, {full 1, enforce 0} and {full
                        // 0} become a force candidate, nothing, and a normal patch, in that order.
                        if ("1".equals(update.getFull())) {
                            // only the newest enforced full package newer than the installed app is kept
                            if ("1".equals(update.getEnforce())) {
                                // Once a candidate is held, a newcomer replaces it only if it
                                // passes the validity check and compareAppVersion against that
                                // candidate. The first candidate must pass the same checks against
                                // the installed app version.
                                if (this.forceUpdates.size() != 0) {
                                    if (VersionUtil.isValidClientVersion(update.getVer())
                                            && VersionUtil.compareAppVersion(update.getVer(), ((UpdateBean)
                                            this.forceUpdates.get(0)).getVer())) {
                                        this.forceUpdates.clear();
                                        this.forceUpdates.add(update);
                                    }
                                } else if (VersionUtil.isValidClientVersion(update.getVer())
                                        && VersionUtil.compareAppVersion(update.getVer(), VersionUtil
                                        .getAppVersion())) {
                                    this.forceUpdates.add(update);
                                }
                            }
                        } else {
                            this.normalUpdates.add(update);
                        }
                    }
                    // Forced and normal updates are never both dispatched from one reply.
                    if (this.forceUpdates.size() != 0) {
                        // The list is wrapped in a map under "list" and stored in the bundle under
                        // "list" too, so a receiver reads the bundle key first and then the map
                        // key.
                        Map<String, List<UpdateBean>> extras = new HashMap<>();
                        extras.put("list", this.forceUpdates);
                        bundle = BundleFactory.newBundle();
                        bundle.putSerializable("list", (Serializable) extras);
                        Intent intent = new Intent(this, ApkService.class);
                        intent.putExtras(bundle);
                        // The action marks this intent as an app update for ApkService;
                        // ClientService is started without one.
                        intent.setAction("com.velvilix.update.app");
                        startService(intent);
                    } else if (this.normalUpdates.size() != 0) {
                        Map<String, List<UpdateBean>> extras = new HashMap<>();
                        extras.put("list", this.normalUpdates);
                        bundle = BundleFactory.newBundle();
                        bundle.putSerializable("list", (Serializable) extras);
                        Intent intent = new Intent(this, ClientService.class);
                        intent.putExtras(bundle);
                        startService(intent);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error("UpdateService", "responseResult has error:" + ex.getMessage());
        }
    }

    public void sendRequest(String url, String postParam, Class<?> clazz) {
        // Offline, no request goes out and this run makes no update check.
        if (NetworkUtil.isNetworkAvailable()) {
            AsyncHttpUtils.requestObject(url, postParam, clazz, this);
        }
    }

    @Override
    protected void onHandleIntent(Intent arg1) {
        Logger.debug("UpdateService", "onHandleIntent");
        sendRequest(buildLogUrl(), null, ResUpdateBean.class);
    }
}
