/*
 * On stop, looks up a reward by key in ConfigCache and writes it into the owner's congratsView,
 * also setting the dismissed flag so the close listeners work. It first resets rewardName,
 * unitName, rewardValue and desc to null, so values from an earlier stop cannot show through. Name
 * and description come from the red-packet map. The unit code found there selects a unit whose
 * name is displayed and whose type decides how the amount is formatted.
 */
package com.velvilix.util;

import android.view.View;
import android.widget.TextView;

import com.velvilix.bean.RedPacketConfigBean;
import com.velvilix.bean.UnitBean;
import com.velvilix.cusview.StopListener;
import com.velvilix.xxlc.R;

import java.util.HashMap;

class RewardFillTask implements StopListener {
    final String key;
    final String amount;
    final RedPacketDialogs owner;

    RewardFillTask(RedPacketDialogs owner, String key, String amount) {
        this.owner = owner;
        this.key = key;
        this.amount = amount;
    }

    @Override
    public void onStop() {
        this.owner.dismissed = true;
        this.owner.rewardName=null;
        this.owner.unitName=null;
        this.owner.rewardValue = null;
        this.owner.desc = null;
        HashMap<String, RedPacketConfigBean> redPacketMap = ConfigCache.getInstance().getRedPacketMap();
        // An empty or missing map, or an absent key, leaves the name and description null.
        if (redPacketMap != null && redPacketMap.size() != 0 && redPacketMap.containsKey(this.key)) {
            this.owner.rewardName = redPacketMap.get(this.key).getRewardName();
            this.owner.desc = redPacketMap.get(this.key).getDesc();
        }
        HashMap<String, UnitBean> unitMap = ConfigCache.getInstance().getUnitMap();
        // Reads the red-packet map again outside the guard above; a missing map or key leaves
        // the unit code null.
        String unitCode = (redPacketMap != null && redPacketMap.containsKey(this.key)) ? redPacketMap.get(this.key).getUnit() : null;
        // The unit is used only when the code is non-empty and present in the unit map.
        if (FormatUtils.isNotEmpty(unitCode) && unitMap.containsKey(unitCode)) {
            if (FormatUtils.isNotEmpty(unitMap.get(unitCode).getUnitName())) {
                this.owner.unitName = unitMap.get(unitCode).getUnitName();
            }
            if (FormatUtils.isNotEmpty(unitMap.get(unitCode).getType())) {
                String unitType = unitMap.get(unitCode).getType();
                // the unit type decides how the raw amount is formatted
                if ("int".equals(unitType)) {
                    // "int" shows the raw amount, "amount_float" formats it with
                    // formatCentsToYuan, and "amount_int" with formatMoneyTrimmed; any other type
                    // leaves rewardValue null.
                    this.owner.rewardValue = this.amount;
                } else if ("amount_float".equals(unitType)) {
                    this.owner.rewardValue = FormatUtils.formatCentsToYuan(this.amount);
                } else if ("amount_int".equals(unitType)) {
                    this.owner.rewardValue = FormatUtils.formatMoneyTrimmed(this.amount);
                }
            }
        }
        ((TextView)this.owner.congratsView.findViewById(R.id.title)).setText("(" + this.owner.rewardName + ")");
        ((TextView)this.owner.congratsView.findViewById(R.id.amount)).setText(this.owner.rewardValue);
        ((TextView)this.owner.congratsView.findViewById(R.id.unit)).setText(this.owner.unitName);
        // The amount row is made visible here and again at the end of this method.
        this.owner.congratsView.findViewById(R.id.amount_layout).setVisibility(View.VISIBLE);
        // The description row is shown only when desc is non-empty, and hidden with GONE
        // otherwise.
        if (FormatUtils.isNotEmpty(this.owner.desc)) {
            ((TextView)this.owner.congratsView.findViewById(R.id.desc)).setText(this.owner.desc);
            this.owner.congratsView.findViewById(R.id.desc).setVisibility(View.VISIBLE);
        } else {
            this.owner.congratsView.findViewById(R.id.desc).setVisibility(View.GONE);
        }
        this.owner.congratsView.findViewById(R.id.amount_layout)
                .setVisibility(View.VISIBLE);
    }
}
