/*
 * Fills one red bonus row for EmitAdapter from a SendRedBean. The bean's flag chooses a status
 * label and a colour, and only flag "1" makes the action area clickable. The chosen colour is
 * applied to the status label's background and to the numeric texts. The root view is inflated
 * once with fixed texts, and each child view is looked up lazily and cached.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilix.bean.SendRedBean;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;

class RedBonusItemHolder {
    final EmitAdapter adapter;
    View rootView;
    /**
     * These keep their values between binds. A flag other than "1", "2" or "3" reuses the previous
     * row's title and colour, or null and 0 on the first bind.
     */
    String statusTitle;
    int textColor;

    TextView tipsText;
    TextView unitText;
    TextView prefixText;
    TextView amountText;
    TextView statusLabel;
    TextView unusedNumText;
    TextView usedNumText;
    TextView validUntilText;

    RelativeLayout actionContainer;

    RedBonusItemHolder(EmitAdapter adapter) {
        this.adapter = adapter;
    }

    public View getRootView() {
        if (rootView == null) {
            rootView = adapter.mInflater.inflate(R.layout.red_bonus_item_layout, null);
            ((TextView) rootView.findViewById(R.id.useNowLabel)).setText(ConfigCache.getInstance().translate("use_now"));
            ((TextView) rootView.findViewById(R.id.tipsText)).setText(ConfigCache.getInstance().translate("tips"));
        }
        return rootView;
    }

    public void bind(SendRedBean bean, int i) {
        try {
            // The tips line is hidden first and shown again only under the last row.
            getTipsText().setVisibility(View.GONE);
            if (i == adapter.getCount() - 1) {
                getTipsText().setVisibility(View.VISIBLE);
            }
            // Clearing the listener here stops a recycled view from keeping a click handler it got
            // from an earlier flag "1" row.
            getActionContainer().setOnClickListener(null);
            if ("1".equals(bean.getFlag())) {
                statusTitle = ConfigCache.getInstance().translate("award_bonus");
                textColor = ColorCache.getInstance().parseColor("#bf4044");
                // Any listener from an earlier bind is cleared above before this one is set.
                getActionContainer().setOnClickListener(new RedBonusClickListener(this, i));
            } else if ("2".equals(bean.getFlag())) {
                statusTitle = ConfigCache.getInstance().translate("received_over_bonus");
                textColor = ColorCache.getInstance().parseColor("#888888");
            } else if ("3".equals(bean.getFlag())) {
                statusTitle = ConfigCache.getInstance().translate("expired");
                textColor = ColorCache.getInstance().parseColor("#888888");
            }
            // The date is formatted with mode 0 and appended after the translated "valid until"
            // prefix.
            getValidUntilText().setText(ConfigCache.getInstance().translate("valid_until") + DateUtil.formatDate(bean.getExpiredDesc(), 0));
            getUnusedNumText().setText(bean.getUnUsedNum());
            getUsedNumText().setText(bean.getUsedNum());
            getStatusLabel().setText(statusTitle);
            getUsedNumText().setTextColor(textColor);
            // The status label takes the colour as its background, while the other views take it
            // as their text colour.
            getStatusLabel().setBackgroundColor(textColor);
            getUnusedNumText().setTextColor(textColor);
            getUnitText().setTextColor(textColor);
            getPrefixText().setTextColor(textColor);
            getAmountText().setTextColor(textColor);
        } catch (Exception e) {
            // Any failure is logged with its position, and the row keeps whatever was set before
            // the exception.
            Logger.e("EmitAdapter", "setData has error(position:" + i + "):" + e.getMessage());
        }
    }

    public TextView getTipsText() {
        if (tipsText == null) {
            tipsText = (TextView) getRootView().findViewById(R.id.tipsText);
        }
        return tipsText;
    }

    public TextView getUnitText() {
        if (unitText == null) {
            unitText = (TextView) getRootView().findViewById(R.id.unitText);
        }
        return unitText;
    }

    public TextView getPrefixText() {
        if (prefixText == null) {
            prefixText = (TextView) getRootView().findViewById(R.id.prefixText);
        }
        return prefixText;
    }

    public TextView getAmountText() {
        if (amountText == null) {
            amountText = (TextView) getRootView().findViewById(R.id.bonusAmountText);
        }
        return amountText;
    }

    public TextView getStatusLabel() {
        if (statusLabel == null) {
            // The status label is the useNowLabel view, whose "use_now" text from getRootView is
            // replaced by bind.
            statusLabel = (TextView) getRootView().findViewById(R.id.useNowLabel);
        }
        return statusLabel;
    }

    public TextView getUnusedNumText() {
        if (unusedNumText == null) {
            unusedNumText = (TextView) getRootView().findViewById(R.id.unusedNumText);
        }
        return unusedNumText;
    }

    public TextView getUsedNumText() {
        if (usedNumText == null) {
            // The used count is shown in the view with id amount.
            usedNumText = (TextView) getRootView().findViewById(R.id.amount);
        }
        return usedNumText;
    }

    public TextView getValidUntilText() {
        if (validUntilText == null) {
            validUntilText = (TextView) getRootView().findViewById(R.id.validUntilText);
        }
        return validUntilText;
    }

    public RelativeLayout getActionContainer() {
        if (actionContainer == null) {
            actionContainer = (RelativeLayout) getRootView().findViewById(R.id.useNowContainer);
        }
        return actionContainer;
    }
}
