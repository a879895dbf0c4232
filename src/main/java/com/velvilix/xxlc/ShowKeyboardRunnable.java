/*
 * Runnable that focuses the input view of the password grid in the input-password dialog and asks
 * the input method manager to show the soft keyboard for it.
 */
package com.velvilix.xxlc;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jungly.gridpasswordview.GridPasswordView;

class ShowKeyboardRunnable implements Runnable {
    final InvesmentAct activity;

    ShowKeyboardRunnable(InvesmentAct activity) {
        this.activity=activity;
    }

    public void run() {
        GridPasswordView pswView = (GridPasswordView) activity.inputPwdDialog.findViewById(R.id.pswView);

        // The view is made focusable and given focus first, because showSoftInput acts on the
        // focused view.
        pswView.getImeView().setFocusable(true);
        pswView.getImeView().setFocusableInTouchMode(true);
        pswView.getImeView().requestFocus();

        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pswView.getImeView(), 2);

    }
}
