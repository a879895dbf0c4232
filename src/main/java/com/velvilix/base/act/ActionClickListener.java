/*
 * Handles a click by closing the owning activity's network dialog and then resending the request
 * stored on that activity. The resend method is chosen only by which of requestUrl, requestName,
 * requestClass, requestCallback and requestParams are non-null. Those fields must be filled before
 * the click for anything to be resent. A combination that matches none of the five patterns, such
 * as url and name without a class, only closes the dialog.
 */
package com.velvilix.base.act;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    /**
     * Activity whose dialog and stored request fields are read on every click.
     */
    final BasePureActivity activity;

    ActionClickListener(BasePureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog may never have been created, so null is checked before isShowing.
        if (activity.networkDialog != null && activity.networkDialog.isShowing()) {
            activity.networkDialog.dismiss();
        }
        // Re-issue the pending request with whichever arguments were stored
        if (activity.requestUrl != null && activity.requestName != null
                && activity.requestClass != null && activity.requestCallback == null
                && activity.requestParams == null) {
            activity.sendRequest(activity.requestUrl, activity.requestName,
                    activity.requestClass);
        } else if (activity.requestUrl != null && activity.requestName == null
                && activity.requestClass == null && activity.requestCallback == null
                && activity.requestParams == null) {
            // When only the url is set, it is logged as an event rather than sent as a request.
            activity.logEvent(activity.requestUrl);
        } else if (activity.requestUrl != null && activity.requestName != null
                && activity.requestClass != null && activity.requestCallback != null
                && activity.requestParams == null) {
            activity.sendRequestWithCallback(activity.requestUrl, activity.requestName,
                    activity.requestClass, activity.requestCallback);
        } else if (activity.requestUrl != null && activity.requestName != null
                && activity.requestClass != null && activity.requestCallback == null
                && activity.requestParams != null) {
            // This branch needs params without a callback; when both are set, the last branch runs
            // instead.
            activity.sendRequestWithParams(activity.requestUrl, activity.requestName,
                    activity.requestClass, activity.requestParams);
        } else if (activity.requestUrl != null && activity.requestName != null
                && activity.requestClass != null && activity.requestCallback != null
                && activity.requestParams != null) {
            activity.sendRequestWithParamsAndCallback(activity.requestUrl, activity.requestName,
                    activity.requestClass, activity.requestParams, activity.requestCallback);
        }
    }
}
