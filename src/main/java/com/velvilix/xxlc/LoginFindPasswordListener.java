/*
 * Dialog callback whose cancel opens FindPasswordAct from the login activity's activity field with
 * a custom transition; confirm does nothing.
 */
package com.velvilix.xxlc;

import com.velvilix.util.IntentUtil;

class LoginFindPasswordListener implements com.velvilix.cusview.ActionCallback {
    final LoginAct activity;

    LoginFindPasswordListener(LoginAct act) {
        this.activity = act;
    }

    @Override
    public void onCancel() {
        IntentUtil.startActivity(this.activity.activity, FindPasswordAct.class);
        this.activity.overridePendingTransition(2130968609, 2130968582);
    }

    @Override
    public void onConfirm() {
    }
}
