package com.velvilix.util;

import android.view.View;
import android.widget.TextView;

import com.velvilix.bean.RedPacketConfigBean;
import com.velvilix.cusview.StopListener;
import com.velvilix.xxlc.R;

import java.util.HashMap;

/**
 * When the animation stops, shows the label on the sent view and the reward name for the key.
 */
class RewardNameFillTask implements StopListener {
    final String label;
    final String key;
    final RedPacketDialogs owner;

    RewardNameFillTask(RedPacketDialogs owner2, String string2, String string3) {
        this.owner = owner2;
        this.label = string2;
        this.key = string3;
    }

    @Override
    public void onStop() {
        // Lets the close listeners act once this animation is done.
        this.owner.dismissed = true;
        ((TextView)this.owner.sentView.findViewById(R.id.amount)).setText(this.label);
        this.owner.sentView.findViewById(R.id.xiaoxi_layout).setVisibility(View.VISIBLE);
        this.owner.sentView.findViewById(R.id.amount_layout)
                .setVisibility(View.VISIBLE);
        HashMap<String, RedPacketConfigBean> hashMap = ConfigCache.getInstance().getRedPacketMap();
        // If the key is missing, the rewardName left over from earlier stays and is shown in
        // parentheses.
        if (hashMap != null && hashMap.size() != 0 && hashMap.containsKey(this.key)) {
            this.owner.rewardName = hashMap.get(this.key).getRewardName();
        }
        ((TextView)this.owner.sentView.findViewById(R.id.sent_title)).setText("(" + this.owner.rewardName + ")");
    }
}
