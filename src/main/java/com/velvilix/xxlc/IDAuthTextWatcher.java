/*
 * Re-reads the four inputs of an IDAuthAct on every text change, stores the trimmed values back
 * into the activity's fields, and restyles the get-code text, the next button and the code clear
 * icon from them. The card number counts as valid when, with spaces removed, it has at least 16
 * characters while bankCardLength is 0, or exactly bankCardLength characters otherwise. The bank
 * is valid when the bank button shows any text, and the phone is valid when it has 11 characters
 * with spaces removed. Any exception thrown in the process is logged instead of propagated.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.ColorCache;
import com.velvilix.util.Logger;

class IDAuthTextWatcher implements TextWatcher {

    final IDAuthAct activity;

    IDAuthTextWatcher(final IDAuthAct activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        try {
            final boolean isCardNumberValid, isBankSelected,
                    isPhoneValid;
            activity.cardNumber = activity.cardNumberEdit.getText()
                    .toString().trim();
            activity.bankName = activity.bankButton.getText().toString().trim();
            activity.smsCode = activity.codeEdit.getText().toString().trim();
            activity.phoneNumber = activity.phoneEdit.getText().toString()
                    .trim().replace(" ", "");
            // Example: "6222 0000 0000 0000" has 16 characters without spaces, so it passes when
            // bankCardLength is 0 and fails when bankCardLength is 19.
            if (activity.bankCardLength == 0
                    && activity.cardNumber.replace(" ", "").length() >= 16) {
                isCardNumberValid = true;
            } else if (activity.bankCardLength != 0
                    && activity.cardNumber.replace(" ", "").length() == activity.bankCardLength) {
                isCardNumberValid = true;
            } else {
                isCardNumberValid = false;
            }
            if (activity.bankName.length() > 0) {
                isBankSelected = true;
            } else {
                isBankSelected = false;
            }
            if (activity.phoneNumber.length() == 11) {
                isPhoneValid = true;
            } else {
                isPhoneValid = false;
            }
            if (isCardNumberValid && isBankSelected && isPhoneValid) {
                // The get-code text is set to #E53D3A only when countdownSeconds is exactly 60;
                // for any other value its current color is left unchanged.
                if (activity.countdownSeconds == 60) {
                    activity.getCodeText.setTextColor(ColorCache.getInstance()
                            .parseColor("#E53D3A"));
                }
                // The next button becomes clickable only when all three checks pass and an SMS
                // code has been typed.
                if (activity.smsCode.length() > 0) {
                    activity.nextButton.setClickable(true);
                    activity.nextButton.setBackgroundResource(R.drawable.btn_cun_ok);
                } else {
                    activity.nextButton.setClickable(false);
                    activity.nextButton.setBackgroundResource(R.drawable.btn_deposit);
                }
            } else {
                activity.getCodeText.setTextColor(ColorCache.getInstance()
                        .parseColor("#A8A8A8"));
            }
            // Clear icon visibility depends only on whether an SMS code is present, not on the
            // other checks.
            if (activity.smsCode.length() > 0) {
                activity.codeClearIcon.setVisibility(View.VISIBLE);
            } else {
                activity.codeClearIcon.setVisibility(View.GONE);
            }

        } catch (final Exception e) {
            // The activity's lastMessage is used as the log tag.
            Logger.error(activity.lastMessage, "mTextWatcherPass has error:" + e.getMessage());
        }

    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {

    }
}
