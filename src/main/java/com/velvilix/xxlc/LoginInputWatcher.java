/*
 * Text watcher shared by the login screen's inputs. After each change it copies the phone,
 * password, captcha and SMS code texts into the activity. It shows or hides the clear button of
 * the field that focusedField marks. It then has the activity refresh its login state for the
 * current loginType. While the phone field has focus, it also reformats the phone text as it is
 * typed.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

class LoginInputWatcher implements TextWatcher {
    final LoginAct activity;

    LoginInputWatcher(LoginAct act) {
        this.activity = act;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Spaces are removed so the stored number has no spacing; for example, "138 0000 1111"
            // becomes "13800001111".
            this.activity.phoneNumber = this.activity.phoneInput.getText().toString().trim().replace(" ", "");
            this.activity.password = this.activity.passwordInput.getText().toString().trim();
            this.activity.captchaText = this.activity.captchaInput.getText().toString().trim();
            this.activity.smsCode = this.activity.smsCodeInput.getText().toString().trim();
            // Values 1 to 4 of focusedField select phone, password, SMS code and captcha. Each
            // clear button is visible only while its field is non-empty, and any other value
            // changes no visibility.
            if (this.activity.focusedField == 1) {
                if (FormatUtils.isEmpty(this.activity.phoneNumber)) {
                    this.activity.clearPhoneView.setVisibility(View.GONE);
                } else {
                    this.activity.clearPhoneView.setVisibility(View.VISIBLE);
                }
            }

            if (this.activity.focusedField == 2) {
                if (FormatUtils.isEmpty(this.activity.password)) {
                    this.activity.clearPasswordView.setVisibility(View.GONE);
                } else {
                    this.activity.clearPasswordView.setVisibility(View.VISIBLE);
                }
            }

            if (this.activity.focusedField == 3) {
                if (FormatUtils.isEmpty(this.activity.smsCode)) {
                    this.activity.clearSmsCodeView.setVisibility(View.GONE);
                } else {
                    this.activity.clearSmsCodeView.setVisibility(View.VISIBLE);
                }
            }

            if (this.activity.focusedField == 4) {
                if (FormatUtils.isEmpty(this.activity.captchaText)) {
                    this.activity.clearCaptchaView.setVisibility(View.GONE);
                } else {
                    this.activity.clearCaptchaView.setVisibility(View.VISIBLE);
                }
            }

            // This runs after the visibility updates, so the state is worked out from all four
            // values just copied.
            this.activity.refreshLoginState(this.activity.loginType);
        } catch (Exception e) {
            Logger.error(this.activity.lastMessage, "mTextWatcherPass has error:" + e.getMessage());
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        try {
            if (this.activity.focusedField == 1) {
                FormatUtils.formatPhoneSpacing(sequence, start, before, count, this.activity.phoneInput, this);
            }
        } catch (Exception e) {
            Logger.error(this.activity.lastMessage, "onTextChanged has error:" + e.getMessage());
        }

    }
}
