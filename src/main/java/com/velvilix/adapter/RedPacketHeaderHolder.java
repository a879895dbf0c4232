/*
 * Builds the red packet header, which shows the two totals from the adapter's not and use fields
 * along with a no-network notice and an empty notice. getRootView inflates and sizes the view once
 * and sets all fixed texts. bind refreshes the totals and uses the adapter's show type to choose
 * between the two notices. Child views are looked up lazily and cached.
 */
package com.velvilix.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.xxlc.R;

class RedPacketHeaderHolder {
    final EmitAdapter adapter;
    View rootView;
    TextView notUsedText;
    TextView useText;
    View headerNetworkErrorView;
    View headerEmptyView;

    RedPacketHeaderHolder(EmitAdapter adapter) {
        this.adapter = adapter;
    }

    public View getRootView() {
        if (rootView == null) {
            rootView = adapter.mInflater.inflate(R.layout.fragment_red_packet_base, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
            // mContext is cast to Activity to read the screen size, so the adapter's context must
            // be an Activity. The height is the screen height minus 50 dip.
            params.height = DensityUtil.getScreenHeight((Activity) adapter.mContext) - DensityUtil.dip2px(adapter.mContext, 50F);
            params.width = DensityUtil.getScreenWidth((Activity) adapter.mContext);
            rootView.setLayoutParams(params);
            ((TextView) rootView.findViewById(R.id.notUsedTitleText)).setText(ConfigCache.getInstance().translate("used_redpackets"));
            ((TextView) rootView.findViewById(R.id.useTitleText)).setText(ConfigCache.getInstance().translate("use_redpackets"));
            ((TextView) rootView.findViewById(R.id.nullDataImg1Text)).setText(ConfigCache.getInstance().translate("no_wifi"));
            ((TextView) rootView.findViewById(R.id.nullDataImg2Text)).setText(ConfigCache.getInstance().translate("no_red_info"));
            ((TextView) rootView.findViewById(R.id.height_text)).setText(ConfigCache.getInstance().translate("tips"));
        }
        return rootView;
    }

    public TextView getNotUsedText() {
        if (notUsedText == null) {
            notUsedText = (TextView) getRootView().findViewById(R.id.notUsedValueText);
        }
        return notUsedText;
    }

    public TextView getUseText() {
        if (useText == null) {
            useText = (TextView) getRootView().findViewById(R.id.useText);
        }
        return useText;
    }

    public View getNetworkErrorView() {
        if (headerNetworkErrorView == null) {
            headerNetworkErrorView = getRootView().findViewById(R.id.nullDataImg1);
        }
        return headerNetworkErrorView;
    }

    public View getEmptyView() {
        if (headerEmptyView == null) {
            headerEmptyView = getRootView().findViewById(R.id.nullDataImg2);
        }
        return headerEmptyView;
    }

    public void bind() {
        getNotUsedText().setText(adapter.not);
        getUseText().setText(adapter.use);
        // show type 2 shows the network error view, 3 the empty view
        if (adapter.getShowType() == 2) {
            // Show types other than 2 and 3 leave both notices' visibility unchanged.
            getNetworkErrorView().setVisibility(View.VISIBLE);
            getEmptyView().setVisibility(View.GONE);
        } else if (adapter.getShowType() == 3) {
            getEmptyView().setVisibility(View.VISIBLE);
            getNetworkErrorView().setVisibility(View.GONE);
        }
    }
}
