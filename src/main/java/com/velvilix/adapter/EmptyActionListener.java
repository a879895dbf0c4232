/*
 * Click handler for the fixed-income empty notice: it calls onEmptyDataClick on the adapter's
 * mNullDataViewOnClickListener, or does nothing when that listener is null.
 */
package com.velvilix.adapter;

import android.view.View;

class EmptyActionListener implements View.OnClickListener {
    final FixedIncomeEmptyHolder holder;

    EmptyActionListener(FixedIncomeEmptyHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.mNullDataViewOnClickListener != null) {
            holder.adapter.mNullDataViewOnClickListener.onEmptyDataClick();
        }
    }
}
