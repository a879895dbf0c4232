/*
 * Leave-dialog callback on the ID-auth screen: the cancel action opens the bind-card screen with
 * the user's name and id and then closes the current screen, and confirm does nothing.
 */
package com.velvilix.xxlc;

import android.os.Bundle;

import com.velvilix.bean.AuthModel;
import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;

class LeaveDialogListener implements ActionCallback {
    final IDAuthAct activity;

    LeaveDialogListener(IDAuthAct activity) {
        this.activity=activity;
    }

    public void onCancel() {
        try {
            Bundle bundle = new Bundle();
            AuthModel authModel = activity.getAuthModel();
            // When getAuthModel returns nothing, a new model is created, so the bundle under key
            // is never null.
            if (authModel == null) {
                authModel = new AuthModel();
            }
            authModel.setName(activity.authModel.getName());
            authModel.setId(activity.authModel.getId());
            bundle.putSerializable("key", authModel);
            // This path, unlike the single-action one, starts the screen through
            // activity.activity, sets no token and plays no transition; any failure is only
            // logged.
            IntentUtil.startActivityWithBundle(activity.activity, bundle, BindCardAct.class);
            activity.goBack();
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "leaveDialogClickListener left has error:"+e.getMessage());
        }
    }

    public void onConfirm() {
    }
}
