/*
 * Forwards a click on a bonus row to the EmitAdapter's rightListener as onLeftClick with the
 * captured position; rightListener is called without a null check.
 */
package com.velvilix.adapter;

import android.view.View;

class RedBonusClickListener implements View.OnClickListener {
    final RedBonusItemHolder holder;
    final int position;

    RedBonusClickListener(RedBonusItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.rightListener.onLeftClick(position);
    }
}
