/*
 * Lazily created singleton that forwards calls to JPushInterface. init and setAlias use the
 * application instance, and alias results go to one shared AliasCallback. The resume and pause
 * methods pass activity and fragment lifecycle events through with the given context.
 */
package com.velvilix.jpush.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.velvilix.xxlc.ApkAppcation;

/**
 * JPush管理类
 */
public class PushManager {
    /**
     * Built once with this manager, then reused by every setAlias call.
     */
    private final TagAliasCallback aliasCallback = new AliasCallback(this);
    
    private PushManager() {}
    
    private static PushManager instance;
    
    public static PushManager getInstance() {
        if(instance == null) {
            instance = new PushManager();
        }
        return instance;
    }
    
    /**
     * 设置别名，便于推送给指定用户.
     */
    public void setAlias(String alias) {
        JPushInterface.setAliasAndTags(ApkAppcation.getInstance(), alias, null, aliasCallback);
        
    }

    public void init() {
        JPushInterface.init(ApkAppcation.getInstance());
    }

    public void onResume(Context act) {
        JPushInterface.onResume(act);
    }

    public void onPause(Context act) {
        JPushInterface.onPause(act);
    }

    public void onFragmentResume(Context context, String fragmentName) {
        JPushInterface.onFragmentResume(context, fragmentName);
    }

    public void onFragmentPause(Context context, String fragmentName) {
        JPushInterface.onFragmentPause(context, fragmentName);
    }
}
