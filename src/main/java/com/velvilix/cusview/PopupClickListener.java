/*
 * Handles a click on the go button: dismiss already releases and calls onConfirm, so the callback
 * then also receives onCancel after a second release.
 */
package com.velvilix.cusview;

import android.view.View;

class PopupClickListener implements View.OnClickListener {

    final GuidePopWindow popup;

    PopupClickListener(GuidePopWindow popup) {
        this.popup = popup;
    }

    public void onClick(View paramView) {

        popup.dismiss();

        popup.release();

        if (popup.callback != null) {
            popup.callback.onCancel();
        }
    }
}
