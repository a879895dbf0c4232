/*
 * Watches the verification-code field. After each change it stores the trimmed code on the
 * activity, shows the clear icon only when text is present, and enables the submit button once the
 * code has at least six characters.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

class VerifyCodeTextWatcher implements TextWatcher {
    final InputVerifyCodeAct activity;

    VerifyCodeTextWatcher(InputVerifyCodeAct activity) {
        this.activity=activity;
    }

    /**
     * 设置下一步 按钮是否可用
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The trimmed entry is kept in the activity's invalidCode field, so other code that
            // reads that field sees the latest value.
            activity.invalidCode = activity.verifyCodeEdit.getText().toString().trim();
            if (FormatUtils.isEmpty(activity.invalidCode)) {
                activity.clearImage.setVisibility(View.GONE);
            } else {
                activity.clearImage.setVisibility(View.VISIBLE);
            }
            // A 5-character code stays unclickable with the disabled background; six or more
            // characters enable it, and longer codes are not rejected here.
            if (activity.invalidCode.length() >= 6) {
                activity.submitButton.setClickable(true);
                activity.submitButton.setBackgroundResource(R.drawable.sj_button_login);
            } else {
                activity.submitButton.setClickable(false);
                activity.submitButton.setBackgroundResource(R.drawable.sj_button_login_false);
            }
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "afterTextChanged has error:"+e.getMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
