/*
 * Fills one cash collection row from the adapter's mData at a given position. It chooses a status
 * text, a date, an amount label and an amount according to whether the entry is paid, paid ahead
 * or cancelled. bind writes the current entry into the adapter's shared fields bean, isPay,
 * realDate and planDate, so those fields always describe the row bound most recently. Child views
 * are looked up lazily through getRootView and cached per holder.
 */
package com.velvilix.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;

class CashCollectItemHolder {
    final CashCollectSingleAdapter adapter;
    View rootView;
    TextView dateText;
    TextView statusText;
    TextView amountText;
    TextView principalLabel;
    LinearLayout container;
    View divider;
    /**
     * Scratch values for the amount calculation. They are overwritten on each bind that takes a
     * principal branch and are not read anywhere else.
     */
    double amount;
    double amountExt;
    double total;

    CashCollectItemHolder(CashCollectSingleAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("InflateParams")
    public View getRootView() {
        if (rootView == null) {
            rootView = adapter.mInflater.inflate(R.layout.item_cash_collect_new, null);
        }
        return rootView;
    }

    public void bind(int i) {
        try {
            // Colours are reset on every bind so a recycled row starts from the same look whatever
            // it showed before.
            getDateText().setTextColor(ColorCache.getInstance().parseColor("#949494"));
            getStatusText().setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
            getAmountText().setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
            getPrincipalLabel().setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
            // These adapter fields are shared by all rows. Each bind replaces them with this
            // position's entry before the branches below read them.
            adapter.bean = adapter.mData.get(i);
            adapter.isPay = adapter.bean.getIsPay();
            adapter.realDate = adapter.bean.getRealDateYmd();
            adapter.planDate = adapter.bean.getPlanDateYmd();
            getContainer().setVisibility(View.GONE);
            // isPay 0 is the unpaid case, which shows the planned date. Every other value takes
            // the collected branch, which shows the real date.
            if (adapter.isPay == 0) {
                getStatusText().setText(ConfigCache.getInstance().translate("cash_not_collect"));
                getDateText().setText(DateUtil.formatDate(adapter.planDate, 1));
                if (adapter.bean.getAmount() != null) {
                    amount = Double.parseDouble(adapter.mData.get(i).getAmount());
                    // An empty extra amount counts as 0, so total is then just the parsed amount.
                    amountExt = FormatUtils.isNotEmpty(adapter.mData.get(i).getAmountExt()) ? Double.parseDouble(adapter.mData.get(i).getAmountExt()) : 0;
                    if (amountExt != 0) {
                        // The extra is added away from zero, following the sign of the amount.
                        // Amount -500 with extra 20 gives -520, and amount 500 with extra 20 gives
                        // 520.
                        if (amount < 0) {
                            total = amount - amountExt;
                        } else {
                            total = amount + amountExt;
                        }
                    } else
                        total = amount;
                    getPrincipalLabel().setText(ConfigCache.getInstance().translate("principal"));
                    // total + "" hands the formatter the double's string form; a total of 520
                    // arrives as "520.0".
                    getAmountText().setText(FormatUtils.formatCentsToYuan(total + "") + ConfigCache.getInstance().translate("yuan"));
                } else {
                    // With no principal amount the row is labelled as earnings and shows the four
                    // interest getters combined.
                    getPrincipalLabel().setText(ConfigCache.getInstance().translate("earnings"));
                    getAmountText().setText(FormatUtils.formatCentsToYuan(adapter.bean.getInterestStatic() + adapter.bean.getInterestAdd() + adapter.bean.getInterestExt() +
                            adapter.bean.getInterestFloat() + "") + ConfigCache.getInstance().translate("yuan"));
                }
            } else {
                getStatusText().setText(ConfigCache.getInstance().translate("cash_collect"));
                getDateText().setText(DateUtil.formatDate(adapter.realDate, 1));
                // An ahead value of "1" marks an early payout. A non-null real amount is shown as
                // the advance amount; otherwise the real interest is shown as advance earnings.
                if (FormatUtils.isNotEmpty(adapter.bean.getAhead()) && "1".equals(adapter.bean.getAhead())) {
                    if (adapter.bean.getRealPayAmount() != null) {
                        getPrincipalLabel().setText(ConfigCache.getInstance().translate("amount_in_advance"));
                        getAmountText().setText(FormatUtils.formatCentsToYuan(adapter.bean.getRealPayAmount()) + ConfigCache.getInstance().translate("yuan"));
                    } else {
                        getPrincipalLabel().setText(ConfigCache.getInstance().translate("earnings_in_advance"));
                        getAmountText().setText(FormatUtils.formatCentsToYuan(adapter.bean.getRealPayInterest()) + ConfigCache.getInstance().translate("yuan"));
                    }
                } else if (FormatUtils.isNotEmpty(adapter.bean.getStatus()) && "-1".equals(adapter.bean.getStatus())) {
                    // A status of "-1" replaces the collected text with the cancelled-ahead text.
                    // The amounts are then worked out from the planned figures, as in the unpaid
                    // branch.
                    getStatusText().setText(ConfigCache.getInstance().translate("cause_ahead_cancel"));
                    if (adapter.bean.getAmount() != null) {
                        amount = Double.parseDouble(adapter.mData.get(i).getAmount());
                        amountExt = FormatUtils.isNotEmpty(adapter.mData.get(i).getAmountExt()) ? Double.parseDouble(adapter.mData.get(i).getAmountExt()) : 0;
                        if (amountExt != 0) {
                            if (amount < 0) {
                                total = amount - amountExt;
                            } else {
                                total = amount + amountExt;
                            }
                        } else
                            total = amount;
                        getPrincipalLabel().setText(ConfigCache.getInstance().translate("principal"));
                        getAmountText().setText(FormatUtils.formatCentsToYuan(total + "") + ConfigCache.getInstance().translate("yuan"));
                    } else {
                        getPrincipalLabel().setText(ConfigCache.getInstance().translate("earnings"));
                        getAmountText().setText(FormatUtils.formatCentsToYuan(adapter.bean.getInterestStatic() + adapter.bean.getInterestAdd() + adapter.bean.getInterestExt() +
                                adapter.bean.getInterestFloat() + "") + ConfigCache.getInstance().translate("yuan"));
                    }
                } else {
                    // Plain collected entries show the real paid amount when present, or otherwise
                    // the real paid interest.
                    if (adapter.bean.getRealPayAmount() != null) {
                        getPrincipalLabel().setText(ConfigCache.getInstance().translate("principal"));
                        getAmountText().setText(FormatUtils.formatCentsToYuan(adapter.bean.getRealPayAmount()) + ConfigCache.getInstance().translate("yuan"));
                    } else {
                        getPrincipalLabel().setText(ConfigCache.getInstance().translate("earnings"));
                        getAmountText().setText(FormatUtils.formatCentsToYuan(adapter.bean.getRealPayInterest()) + ConfigCache.getInstance().translate("yuan"));
                    }
                }
            }
            // Only the last row hides its bottom divider, so no line is drawn under the final
            // entry.
            if (i == adapter.getCount() - 1) {
                getDivider().setVisibility(View.GONE);
            } else {
                getDivider().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception, such as a NumberFormatException from parseDouble, is logged with its
            // position, and the row keeps whatever was set before the failure.
            Logger.e("CashCollectSingleAdapter", "setData has error(position:" + i + "):" + e.getMessage());
        }
    }

    /**
     * Each getter looks its view up on first use and returns the cached one afterwards. Calling
     * any of them inflates the row if needed.
     */
    public TextView getDateText() {
        if (dateText == null) {
            dateText = (TextView) getRootView().findViewById(R.id.dateText);
        }
        return dateText;
    }

    public TextView getStatusText() {
        if (statusText == null) {
            statusText = (TextView) getRootView().findViewById(R.id.statusText);
        }
        return statusText;
    }

    public TextView getAmountText() {
        if (amountText == null) {
            amountText = (TextView) getRootView().findViewById(R.id.amountText);
        }
        return amountText;
    }

    public TextView getPrincipalLabel() {
        if (principalLabel == null) {
            principalLabel = (TextView) getRootView().findViewById(R.id.principalLabel);
        }
        return principalLabel;
    }

    public LinearLayout getContainer() {
        if (container == null) {
            container = (LinearLayout) getRootView().findViewById(R.id.container);
        }
        return container;
    }

    public View getDivider() {
        if (divider == null) {
            divider = getRootView().findViewById(R.id.bottomLine);
        }
        return divider;
    }
}
