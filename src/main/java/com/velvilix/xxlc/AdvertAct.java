/*
 * A splash ad screen that shows an ad image and leaves on a timer or a broadcast. It reads the
 * image URL, an optional ready bitmap and a link URL from public static fields, prefers the
 * bitmap, and otherwise loads the URL with ImageLoader. onCreate registers AdvertCompleteReceiver
 * for the "com.velvilix.xxlc.advert.complete" action and, after three seconds, sends message 1 to
 * AdvertHandler. Tapping the image starts AdvertRunnable on a new thread when a link exists and
 * the network is connected. onCleanup unregisters the receiver and clears the static URLs.
 */
package com.velvilix.xxlc;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvilix.base.act.BasePureActivity;
import com.velvilix.config.GlobalState;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

public class AdvertAct extends BasePureActivity {
    private ImageView adImageView;
    public static String adImageUrl;
    public static Bitmap adBitmap;
    public static String adLinkUrl;
    /**
     * This is set to true in onPrepare only when adImageUrl is not empty.
     */
    boolean hasAdImage = false;
    boolean canSkip = true;
    private AdvertCompleteReceiver completeReceiver;
    /**
     * 注册完成的监听器
     */
    private void registerCompleteReceiver() {
        Logger.debug("AdvertAct", "register");
        completeReceiver = new AdvertCompleteReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvilix.xxlc.advert.complete");
        registerReceiver(completeReceiver, filter);
    }
    /**
     * 处理广告发送消息的handler
     */
    Handler handler = new AdvertHandler(this);
    /**
     * 初始化
     */
    @Override
    public void onPrepare() {
        Logger.debug("AdvertAct", "initView");
        try {
            adImageView = (ImageView) findViewById(R.id.ad_image);
            if (FormatUtils.isNotEmpty(adImageUrl)) {
                hasAdImage = true;
                // A bitmap that is already prepared is shown directly; otherwise the URL is loaded
                // with the shared display options from ApkAppcation.
                if(adBitmap == null){
                    ImageLoader.getInstance().displayImage(adImageUrl, adImageView, ApkAppcation.getDisplayImageOptions());
                }else{
                    adImageView.setImageBitmap(adBitmap);
                }
            }
        } catch (Exception e) {
            Logger.error("AdvertAct", "initView has error:"+e.getMessage());
        }
    }
    @Override
    public void onCleanup() {
        Logger.debug("AdvertAct", "onClick");
        try {
            super.onCleanup();
            // This shares the try block with the clearing below, so if unregistering throws, the
            // view and static URLs are left as they are.
            unregisterReceiver(completeReceiver);
            adImageView  = null;
            adImageUrl = null;
            adLinkUrl = null;
        } catch (Exception e) {
            Logger.error("AdvertAct", "clear has error:"+e.getMessage());
        }
    }
    @Override
    public void onClick(View v) {
        Logger.debug("AdvertAct", "onClick");
        try {
            switch (v.getId()) {
            case R.id.ad_image:
                // The link is followed off the main thread, and only when it is non-empty and a
                // network is connected; otherwise the tap does nothing.
                if(!FormatUtils.isEmpty(adLinkUrl) && isNetworkConnected()){
                    Thread thread = new Thread(new AdvertRunnable(this));
                    thread.start();
                }
                break;
            default:
                break;
            }
        } catch (Exception e) {
            Logger.error("AdvertAct", "onClick has error:"+e.getMessage());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advert_act);
        setSessionId("ad_page");
        GlobalState.gestureCheckPending =true;
        // The receiver is registered before the timer starts, so a completion broadcast can arrive
        // before the three seconds run out.
        registerCompleteReceiver();
        onPrepare();
        setEventInfo("ad_enter", "ad_exit", null);
        // The message has what 1 and is delivered 3000 ms after onCreate.
        handler.sendMessageDelayed(handler.obtainMessage(1), 3000L);
    }
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns true, including back, so the user cannot leave the ad screen with the
        // keys.
        return true;
    }
}
