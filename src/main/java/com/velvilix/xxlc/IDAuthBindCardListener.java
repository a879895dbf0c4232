/*
 * Single-action callback that passes the user's name and id to the bind-card screen and then
 * leaves the ID-auth screen.
 */
package com.velvilix.xxlc;

import android.os.Bundle;

import com.velvilix.bean.AuthModel;
import com.velvilix.cusview.SingleActionCallback;
import com.velvilix.util.IntentUtil;

class IDAuthBindCardListener implements SingleActionCallback {
    final IDAuthAct activity;

    IDAuthBindCardListener(IDAuthAct activity) {
        this.activity=activity;
    }

    @Override
    public void onAction() {
        Bundle bundle = new Bundle();
        AuthModel authModel = activity.getAuthModel();
        // A new AuthModel is used when the activity returns none, so the bundle always carries a
        // model under key.
        if (authModel == null) {
            authModel = new AuthModel();
        }
        authModel.setName(activity.authModel.getName());
        authModel.setId(activity.authModel.getId());
        bundle.putSerializable("key", authModel);
        // The page key is stored as the app token before navigation, and goBack runs last, after
        // the new screen has been started.
        ApkAppcation.setToken(activity.getPageKey());
        IntentUtil.startActivityWithBundle(activity, bundle, BindCardAct.class);
        activity.overridePendingTransition(R.anim.activity_slide_in_to_left,R.anim.activity_scale_out);
        activity.goBack();
    }
}
