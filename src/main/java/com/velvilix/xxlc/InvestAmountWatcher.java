/*
 * Watches the investment amount field. Every change refreshes the hint text with the total
 * interest that AmountCalculator computes from the product's term, yields and term unit. For
 * products whose tags contain a particular marker, the amount is also capped at the product's
 * starting price.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.velvilix.util.AmountCalculator;
import com.velvilix.util.Logger;

import java.math.BigDecimal;

class InvestAmountWatcher implements TextWatcher {
    final InvesmentAct activity;

    InvestAmountWatcher(InvesmentAct activity) {
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The raw entered text is passed together with the deadline, the static yield, the trimmed
        // added yield and the deadline unit, and the result is placed between two fixed strings.
        activity.hintView.setText("\u9884\u671f\u6536\u76ca"+AmountCalculator.calcTotalInterestSafe(activity.amountEdit.getText().toString(), activity.waresDetail.getWareInfo().getDeadLine(), activity.waresDetail.getWareInfo().getYieldStatic(), activity.waresDetail.getWareInfo().getYieldStaticAdd().trim(), activity.waresDetail.getWareInfo().getDlUnit()) + "\u5143");
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The cap applies only when the tag string contains the marker text; any other product
            // accepts any amount here.
            if(activity.waresDetail.getWareInfo()!=null && activity.waresDetail.getWareInfo().getTags()!=null && activity.waresDetail.getWareInfo().getTags().indexOf("\u65b0\u624b")>-1){
                if(activity.amountEdit.getText().toString().trim().length()>0) {
                    // new BigDecimal throws on text it cannot parse; the outer catch handles that
                    // and only logs it.
                    BigDecimal beforeLastInvestAmt = new BigDecimal(activity.amountEdit.getText().toString().trim());
                    // The start price is converted from fen to yuan. For example, a start price of
                    // 100000 fen caps the field at 1000 yuan, so typing 1500 resets the field to
                    // that cap.
                    if(beforeLastInvestAmt.subtract(AmountCalculator.fenToYuan(activity.waresDetail.getWareInfo().getPriceStart())).doubleValue()>0){
                        // setText fires this watcher again, but the new value equals the cap, so
                        // the difference is not above zero and no further reset happens.
                        activity.amountEdit.setText(AmountCalculator.fenToYuan(activity.waresDetail.getWareInfo().getPriceStart()).toString());
                        CharSequence charSequence = activity.amountEdit.getText();
                        if (charSequence instanceof Spannable) {
                            try {
                                Spannable spanText = (Spannable) charSequence;
                                // The cursor is moved to the end because setText would otherwise
                                // leave it at the start.
                                Selection.setSelection(spanText, charSequence.length());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "m afterTextChanged e:"+e.getMessage());
        }
    }
}
