/*
 * Builds the red packet footer, which shows two totals and their titles. The values come from the
 * adapter's not and use fields. Views are inflated and looked up lazily, so the first bind also
 * inflates the footer.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.xxlc.R;

class RedPacketFooterHolder {
    final EmitAdapter adapter;
    View rootView;
    TextView usedTitleText;
    TextView useTitleText;
    TextView notUsedValueText;
    TextView useValueText;

    RedPacketFooterHolder(EmitAdapter adapter) {
        this.adapter = adapter;
    }

    public View getRootView() {
        if (rootView == null) {
            rootView = adapter.mInflater.inflate(R.layout.footer_view, null);
        }
        return rootView;
    }

    public TextView getUsedTitleText() {
        if (usedTitleText == null) {
            // The field named usedTitleText holds the view with id notUsedTitleText, which bind
            // fills with the "used_redpackets" title.
            usedTitleText = (TextView) getRootView().findViewById(R.id.notUsedTitleText);
        }
        return usedTitleText;
    }

    public TextView getUseTitleText() {
        if (useTitleText == null) {
            useTitleText = (TextView) getRootView().findViewById(R.id.useTitleText);
        }
        return useTitleText;
    }

    public TextView getNotUsedValueText() {
        if (notUsedValueText == null) {
            notUsedValueText = (TextView) getRootView().findViewById(R.id.notUsedValueText);
        }
        return notUsedValueText;
    }

    public TextView getUseValueText() {
        if (useValueText == null) {
            useValueText = (TextView) getRootView().findViewById(R.id.useText);
        }
        return useValueText;
    }

    /**
     * Runs on every call, so the values shown always match the adapter's current not and use
     * strings.
     */
    public void bind() {
        getNotUsedValueText().setText(adapter.not);
        getUseValueText().setText(adapter.use);
        getUsedTitleText().setText(ConfigCache.getInstance().translate("used_redpackets"));
        getUseTitleText().setText(ConfigCache.getInstance().translate("use_redpackets"));
    }
}
