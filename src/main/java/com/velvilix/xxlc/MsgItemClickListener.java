/*
 * Item click listener for the message type popup. The clicked position becomes the message type of
 * both the read and unread fragments, and the header shows the matching typeNames entry. The popup
 * then closes.
 */
package com.velvilix.xxlc;

import android.view.View;
import android.widget.AdapterView;

class MsgItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MsgAct activity;

    MsgItemClickListener(MsgAct act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.readFragment.setMsgType(position);
        this.activity.unreadFragment.setMsgType(position);
        this.activity.setMenuIconClosed();
        this.activity.allMessageText.setText(this.activity.typeNames.get(position));
        this.activity.dismissPopup(this.activity.popup);
    }
}
