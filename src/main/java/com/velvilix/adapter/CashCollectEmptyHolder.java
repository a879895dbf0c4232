/*
 * Builds one list row for the cash collection adapter that fills the space below its header with
 * either a no-network notice or an empty-list notice. getRootView inflates and sizes that row once
 * and sets both default texts. The two child getters look up views inside it, and updateVisibility
 * chooses which notice shows. Every method reads the adapter's mInflater, mContext, licenceCount
 * or mData, so the adapter must have these set before first use.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.NetworkUtil;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;

class CashCollectEmptyHolder {
    final CashCollectSingleAdapter adapter;
    View rootView;
    View networkErrorView;
    View emptyView;

    CashCollectEmptyHolder(CashCollectSingleAdapter adapter) {
        this.adapter = adapter;
    }

    public View getRootView() {
        if (rootView == null) {
            rootView = adapter.mInflater.inflate(R.layout.data_error_item, null);
            // Height is the screen height minus the title bar, minus a band of 43.5 dip per
            // licence plus 50.5 dip; with licenceCount 2 that band is 137.5 dip before dip2px
            // converts it to pixels.
            int mTopHeight = ApkAppcation.getInstance().getSystemBean().getHeight() - adapter.mContext.getResources().getDimensionPixelSize(R.dimen.head_title_height) - DensityUtil.dip2px(adapter.mContext, 43.5f * adapter.licenceCount + 50.5f);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
            params.height = mTopHeight;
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
            ((TextView) getRootView().findViewById(R.id.nullDataImg2Text)).setText(ConfigCache.getInstance().translate("no_callback_plan"));
        }
        return emptyView;
    }

    public void updateVisibility() {
        // The network check comes first, so offline wins even when the list is empty. When online
        // with null or non-empty data, neither notice's visibility is touched and each keeps its
        // layout or earlier state.
        if (!NetworkUtil.isNetworkAvailable()) {
            getNetworkErrorView().setVisibility(View.VISIBLE);
            getEmptyView().setVisibility(View.GONE);
        } else if (adapter.mData != null && adapter.mData.size() == 0) {
            getEmptyView().setVisibility(View.VISIBLE);
            getNetworkErrorView().setVisibility(View.GONE);
        }
    }
}
