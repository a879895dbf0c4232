/*
 * Receives JPush's result after setting alias and tags, and logs one debug line. Code 0 is logged
 * as success and 6002 as a timeout. Any other code is logged with its number.
 */
package com.velvilix.jpush.receiver;

import cn.jpush.android.api.TagAliasCallback;

import com.velvilix.util.Logger;
import com.velvilix.util.NetworkUtil;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
    final PushManager owner;
    
    AliasCallback(PushManager owner) {
        this.owner = owner;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs ;
        switch (code) {
        case 0:
            logs = "Set tag and alias success";
            break;

        case 6002:
            logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
            if (NetworkUtil.isNetworkAvailable()) {
            }
            break;

        default:
            logs = "Failed with errorCode = " + code;
        }
        Logger.debug("JPUSH", logs);
    }
}
