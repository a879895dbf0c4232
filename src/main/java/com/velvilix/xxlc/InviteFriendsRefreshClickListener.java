/*
 * Click listener that hides the same view as the hide listener, then reloads invite data, passing
 * the translated "exec_data" text to loadInviteData.
 */
package com.velvilix.xxlc;

import android.view.View;

import com.velvilix.util.ConfigCache;

class InviteFriendsRefreshClickListener implements View.OnClickListener {
    final InviteFriendsAct activity;

    InviteFriendsRefreshClickListener(InviteFriendsAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.findViewById(2131165630).setVisibility(View.GONE);
        this.activity.loadInviteData(ConfigCache.getInstance().translate("exec_data"));
    }
}
