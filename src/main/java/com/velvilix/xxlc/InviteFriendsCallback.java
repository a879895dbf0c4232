/*
 * Share sheet callback for the invite screen. Dismissing calls setWindowAlpha(0) on the activity,
 * and sharing sends the first adapter item's invite code to EventTracker.
 */
package com.velvilix.xxlc;

import android.view.View;

import com.velvilix.util.EventTracker;

class InviteFriendsCallback implements com.velvilix.cusview.ShareCallback {
    final InviteFriendsAct activity;

    InviteFriendsCallback(InviteFriendsAct act) {
        this.activity = act;
    }

    @Override
    public void onDismiss() {
        this.activity.setWindowAlpha(0);
    }

    @Override
    public void onShare(View view) {
        // Each link is checked for null, so a missing adapter, first item or invite code skips
        // tracking instead of throwing.
        if (this.activity.adapter != null && this.activity.adapter.getItem(0) != null && this.activity.adapter.getItem(0).getInviteCode() != null) {
            EventTracker.getInstance().sendInviteFriend(this.activity, this.activity.adapter.getItem(0).getInviteCode());
        }

    }
}
