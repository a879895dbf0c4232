package com.velvilix.util;

import android.view.View;
import android.widget.TextView;

import com.velvilix.bean.RedPacketConfigBean;
import com.velvilix.bean.UnitBean;
import com.velvilix.cusview.StopListener;
import com.velvilix.xxlc.R;

import java.util.HashMap;

/**
 * Runs when an animation stops; fills the congrats view from the red-packet and unit config for
 * this key and amount.
 */
class RewardFillTask implements StopListener {
    final String key;
    final String amount;
    final RedPacketDialogs owner;

    RewardFillTask(RedPacketDialogs owner2, String string2, String string3) {
        this.owner = owner2;
        this.key = string2;
        this.amount = string3;
    }

    @Override
    public void onStop() {
        // Setting the flag first lets the close listeners dismiss the dialog from now on.
        this.owner.dismissed = true;
        // Cleared first so a key or unit missing from config leaves null instead of the previous
        // packet's values.
        this.owner.rewardName=null;
        this.owner.unitName=null;
        this.owner.rewardValue = null;
        this.owner.desc = null;
        HashMap<String, RedPacketConfigBean> hashMap = ConfigCache.getInstance().getRedPacketMap();
        if (hashMap != null && hashMap.size() != 0 && hashMap.containsKey(this.key)) {
            this.owner.rewardName = hashMap.get(this.key).getRewardName();
            this.owner.desc = hashMap.get(this.key).getDesc();
        }
        HashMap<String, UnitBean> hashMap2 = ConfigCache.getInstance().getUnitMap();
        // Reads the red-packet map again outside the guard above; a missing map or key leaves
        // the unit code null.
        String string2 = (hashMap != null && hashMap.containsKey(this.key)) ? hashMap.get(this.key).getUnit() : null;
        // The unit name and the value format are set only when the unit code is known in the unit
        // map.
        if (FormatUtils.isNotEmpty(string2) && hashMap2.containsKey(string2)) {
            if (FormatUtils.isNotEmpty(hashMap2.get(string2).getUnitName())) {
                this.owner.unitName = hashMap2.get(string2).getUnitName();
            }
            if (FormatUtils.isNotEmpty(hashMap2.get(string2).getType())) {
                String string3 = hashMap2.get(string2).getType();
                // the unit type decides how the raw amount is formatted
                if ("int".equals(string3)) {
                    // "int" shows the amount exactly as given; an unknown type leaves the value
                    // null.
                    this.owner.rewardValue = this.amount;
                } else if ("amount_float".equals(string3)) {
                    this.owner.rewardValue = FormatUtils.formatCentsToYuan(this.amount);
                } else if ("amount_int".equals(string3)) {
                    this.owner.rewardValue = FormatUtils.formatMoneyTrimmed(this.amount);
                }
            }
        }
        ((TextView)this.owner.congratsView.findViewById(R.id.title)).setText("(" + this.owner.rewardName + ")");
        ((TextView)this.owner.congratsView.findViewById(R.id.amount)).setText(this.owner.rewardValue);
        ((TextView)this.owner.congratsView.findViewById(R.id.unit)).setText(this.owner.unitName);
        this.owner.congratsView.findViewById(R.id.amount_layout).setVisibility(View.VISIBLE);
        if (FormatUtils.isNotEmpty(this.owner.desc)) {
            ((TextView)this.owner.congratsView.findViewById(R.id.desc)).setText(this.owner.desc);
            this.owner.congratsView.findViewById(R.id.desc).setVisibility(View.VISIBLE);
        } else {
            this.owner.congratsView.findViewById(R.id.desc).setVisibility(View.GONE);
        }
        // Sets the same visibility a second time; the result is the same as above.
        this.owner.congratsView.findViewById(R.id.amount_layout)
                .setVisibility(View.VISIBLE);
    }
}
