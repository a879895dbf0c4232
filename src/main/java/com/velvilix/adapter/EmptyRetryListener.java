/*
 * Click handler for the fixed-income no-network notice: it calls onNetworkErrorClick on the
 * adapter's mNullDataViewOnClickListener, or does nothing when that listener is null.
 */
package com.velvilix.adapter;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {
    final FixedIncomeEmptyHolder holder;

    EmptyRetryListener(FixedIncomeEmptyHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.mNullDataViewOnClickListener != null) {
            holder.adapter.mNullDataViewOnClickListener.onNetworkErrorClick();
        }
    }
}
