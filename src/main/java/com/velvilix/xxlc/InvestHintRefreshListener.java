/*
 * Hint callback for hint_layout1 on the investment screen. Showing the hint, whether by press or
 * by timeout, disables pull-to-refresh on the scroll view and opens the hint popup with type 2.
 * Hiding it restores pull-down refresh and dismisses the popup if it is showing.
 */
package com.velvilix.xxlc;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvilix.cusview.HintCallback;
import com.velvilix.cusview.HintLinearLayoutView;
import com.velvilix.util.Logger;

class InvestHintRefreshListener implements HintCallback{
    final InvesmentAct activity;

    InvestHintRefreshListener(InvesmentAct activity) {
        this.activity=activity;
    }

    @Override
    public void onHide() {
        try {
            activity.scrollView.setMode(Mode.PULL_DOWN_TO_REFRESH);
            // The null and isShowing checks let onHide run even when no popup was ever opened.
            if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "pressedThread1 m Release e:"+e.getMessage());
        }

    }

    @Override
    public void onShow() {
        try {
            // Refresh stays disabled from here until onHide sets pull-down mode again.
            activity.scrollView.setMode(Mode.DISABLED);
            activity.showHintPopup((HintLinearLayoutView) activity.findView(R.id.hint_layout1), 2);
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "pressedThread1 m Long e:"+e.getMessage());
        }
    }

    @Override
    public void onTimeout() {
        try {
            activity.scrollView.setMode(Mode.DISABLED);
            activity.showHintPopup((HintLinearLayoutView) activity.findView(R.id.hint_layout1), 2);
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "pressedThread1 m Clink e:"+e.getMessage());
        }

    }
}
