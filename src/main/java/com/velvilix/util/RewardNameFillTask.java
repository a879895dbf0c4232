/*
 * On stop, sets the owner's dismissed flag, puts the label into sentView's amount field, shows the
 * message and amount layouts, then shows the reward name for the key in parentheses as sent_title.
 * Unlike RewardFillTask it does not clear rewardName first, so an unknown key shows whatever name
 * the owner already holds.
 */
package com.velvilix.util;

import android.view.View;
import android.widget.TextView;

import com.velvilix.bean.RedPacketConfigBean;
import com.velvilix.cusview.StopListener;
import com.velvilix.xxlc.R;

import java.util.HashMap;

class RewardNameFillTask implements StopListener {
    final String label;
    final String key;
    final RedPacketDialogs owner;

    RewardNameFillTask(RedPacketDialogs owner, String label, String key) {
        this.owner = owner;
        this.label = label;
        this.key = key;
    }

    @Override
    public void onStop() {
        this.owner.dismissed = true;
        ((TextView)this.owner.sentView.findViewById(R.id.amount)).setText(this.label);
        this.owner.sentView.findViewById(R.id.xiaoxi_layout).setVisibility(View.VISIBLE);
        this.owner.sentView.findViewById(R.id.amount_layout)
                .setVisibility(View.VISIBLE);
        HashMap<String, RedPacketConfigBean> redPacketMap = ConfigCache.getInstance().getRedPacketMap();
        // Updates the name only when the map is non-empty and has the key.
        if (redPacketMap != null && redPacketMap.size() != 0 && redPacketMap.containsKey(this.key)) {
            this.owner.rewardName = redPacketMap.get(this.key).getRewardName();
        }
        ((TextView)this.owner.sentView.findViewById(R.id.sent_title)).setText("(" + this.owner.rewardName + ")");
    }
}
