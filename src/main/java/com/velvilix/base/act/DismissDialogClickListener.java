/*
 * Click handler that only closes the owning activity's network dialog when it exists and is
 * showing, without resending any stored request.
 */
package com.velvilix.base.act;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final BasePureActivity activity;

    DismissDialogClickListener(BasePureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.networkDialog != null && activity.networkDialog.isShowing()) {
            activity.networkDialog.dismiss();
        }
    }
}
