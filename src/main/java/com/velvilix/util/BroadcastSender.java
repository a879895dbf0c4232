/*
 * Sends broadcasts through the given context, either with an action alone or with an action and
 * extras, and skips sending when the action is empty. sendAccountUpdateIfNeeded sends the account
 * update action only when a login model exists and NewbieGuideManager reports fewer than 4 valid
 * guides.
 */
package com.velvilix.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.xxlc.ApkAppcation;

public class BroadcastSender {
    public static void sendAccountUpdateIfNeeded(Context context) {
        if (ApkAppcation.getInstance().getLoginModel() == null) {
            return;
        }
        if (NewbieGuideManager.getInstance().getValidGuides().size() < 4) {
            sendBroadcast(context, "com.velvilix.xxlc.update.acount");
        }
    }

    public static void sendBroadcast(Context context, String action) {
        Intent intent = new Intent();
        if (FormatUtils.isNotEmpty(action)) {
            intent.setAction(action);
            context.sendBroadcast(intent);
        }
    }

    public static void sendBroadcastWithExtras(Context context, String action, Bundle bundle) {
        Intent intent = new Intent();
        if (FormatUtils.isNotEmpty(action)) {
            // The extras are copied onto the intent before the action is set and the intent is
            // sent.
            intent.putExtras(bundle);
            intent.setAction(action);
            context.sendBroadcast(intent);
        }
    }
}
