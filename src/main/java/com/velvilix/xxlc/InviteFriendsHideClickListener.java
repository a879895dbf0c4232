/*
 * Click listener that sets one view of the invite screen to GONE, which hides it and also frees
 * its layout space.
 */
package com.velvilix.xxlc;

import android.view.View;

class InviteFriendsHideClickListener implements View.OnClickListener {
    final InviteFriendsAct activity;

    InviteFriendsHideClickListener(InviteFriendsAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.findViewById(2131165630).setVisibility(View.GONE);
    }
}
