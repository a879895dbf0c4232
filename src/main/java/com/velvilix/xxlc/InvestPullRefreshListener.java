/*
 * Handles the hint the same way as the listener for hint_layout1, but is bound to the activity's
 * hintLayout with popup type 1. onShow and onTimeout disable pull-to-refresh and open the popup,
 * and onHide restores pull-down refresh and dismisses the popup.
 */
package com.velvilix.xxlc;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvilix.cusview.HintCallback;
import com.velvilix.util.Logger;

class InvestPullRefreshListener implements HintCallback {
    final InvesmentAct activity;

    InvestPullRefreshListener(InvesmentAct activity) {
        this.activity =activity;
    }

    @Override
    public void onHide() {
        try {
            // PULL_DOWN_TO_REFRESH is the mode the scroll view returns to once the hint is dismissed.
            activity.scrollView.setMode(Mode.PULL_DOWN_TO_REFRESH);
            // The guard makes hiding harmless when the popup was never created or is already
            // closed.
            if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "pressedThread m Release e:"+e.getMessage());
        }
    }

    @Override
    public void onShow() {
        try {
            // onShow and onTimeout do the same work, so either path leaves refresh disabled until
            // onHide runs.
            activity.scrollView.setMode(Mode.DISABLED);
            activity.showHintPopup(activity.hintLayout, 1);
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "pressedThread m Long e:"+e.getMessage());
        }

    }

    @Override
    public void onTimeout() {
        try {
            activity.scrollView.setMode(Mode.DISABLED);
            activity.showHintPopup(activity.hintLayout, 1);
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "pressedThread m Clink e:"+e.getMessage());
        }
    }
}
