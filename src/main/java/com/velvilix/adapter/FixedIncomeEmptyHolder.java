/*
 * Builds the fixed-income adapter's placeholder row, which shows either a no-network notice or an
 * empty-list notice and makes the visible one clickable. getRootView inflates and sizes the row
 * once and sets both texts, and the two getters cache child views from it. updateVisibility picks
 * a notice and attaches a listener that forwards the click to the adapter's
 * mNullDataViewOnClickListener. Inflating reads the adapter's mInflater and mContext, and
 * updateVisibility reads its mData.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.NetworkUtil;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;

class FixedIncomeEmptyHolder {
    final FixedIncomeAdapter adapter;
    View rootView;
    View networkErrorView;
    View emptyView;

    FixedIncomeEmptyHolder(FixedIncomeAdapter adapter) {
        this.adapter = adapter;
    }

    public View getRootView() {
        if (rootView == null) {
            rootView = adapter.mInflater.inflate(R.layout.data_error_item, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
            // Height is the screen height minus head_title_other_height only, with no per-item
            // band, so the row covers the rest of the screen below that header.
            params.height = ApkAppcation.getInstance().getSystemBean().getHeight() - adapter.mContext.getResources().getDimensionPixelSize(R.dimen.head_title_other_height);
            params.width = ApkAppcation.getInstance().getSystemBean().getWidth();
            rootView.setLayoutParams(params);
            ((TextView) rootView.findViewById(R.id.nullDataImg1Text)).setText(ConfigCache.getInstance().translate("no_wifi"));
            ((TextView) rootView.findViewById(R.id.nullDataImg2Text)).setText(ConfigCache.getInstance().translate("no_content"));
        }
        return rootView;
    }

    public View getNetworkErrorView() {
        if (networkErrorView == null) {
            networkErrorView = getRootView().findViewById(R.id.nullDataImg1);
        }
        return networkErrorView;
    }

    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = getRootView().findViewById(R.id.nullDataImg2);
        }
        return emptyView;
    }

    public void updateVisibility() {
        if (!NetworkUtil.isNetworkAvailable()) {
            getNetworkErrorView().setVisibility(View.VISIBLE);
            getEmptyView().setVisibility(View.GONE);
            // A new listener is attached on every call and replaces the previous one on that view.
            getNetworkErrorView().setOnClickListener(new EmptyRetryListener(FixedIncomeEmptyHolder.this));
        } else if (adapter.mData != null && adapter.mData.size() == 0) {
            getEmptyView().setVisibility(View.VISIBLE);
            getNetworkErrorView().setVisibility(View.GONE);
            getEmptyView().setOnClickListener(new EmptyActionListener(FixedIncomeEmptyHolder.this));
        }
    }
}
