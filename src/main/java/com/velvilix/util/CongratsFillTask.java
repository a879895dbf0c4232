/*
 * On stop, sets the owner's dismissed flag so the close listeners start working, then fills
 * redPacketView's congratulation, title, amount and unit fields. It reads rewardName, rewardValue,
 * unitName and desc as they already are on the owner and sets none of them itself.
 */
package com.velvilix.util;

import android.view.View;
import android.widget.TextView;

import com.velvilix.cusview.StopListener;
import com.velvilix.xxlc.R;

class CongratsFillTask implements StopListener {
    final RedPacketDialogs owner;

    CongratsFillTask(RedPacketDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onStop() {
        this.owner.dismissed = true;
        ((TextView)this.owner.redPacketView.findViewById(R.id.congrats)).setText(ConfigCache.getInstance().translate("congratunations"));
        ((TextView)this.owner.redPacketView.findViewById(R.id.title)).setText("(" + this.owner.rewardName + ")");
        ((TextView)this.owner.redPacketView.findViewById(R.id.amount)).setText(this.owner.rewardValue);
        ((TextView)this.owner.redPacketView.findViewById(R.id.unit)).setText(this.owner.unitName);
        this.owner.redPacketView.findViewById(R.id.amount_layout)
                .setVisibility(View.VISIBLE);
        // The description row is shown only when desc is non-empty; otherwise it is hidden with
        // GONE, so it takes no space.
        if (FormatUtils.isNotEmpty(this.owner.desc)) {
            ((TextView)this.owner.redPacketView.findViewById(R.id.desc)).setText(this.owner.desc);
            this.owner.redPacketView.findViewById(R.id.desc).setVisibility(View.VISIBLE);
        } else {
            this.owner.redPacketView.findViewById(R.id.desc).setVisibility(View.GONE);
        }
    }
}
