/*
 * Global layout listener that hides the pay bar while the soft keyboard is open and shows it again
 * once the keyboard closes.
 */
package com.velvilix.xxlc;

import android.view.View;
import android.view.ViewTreeObserver;

/*
 * 监听软键盘是否打开
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InvesmentAct activity;

    KeyboardVisibilityListener(InvesmentAct activity) {
        this.activity=activity;
    }

    @Override
    public void onGlobalLayout() {
        // The gap between the root view height and the root_layout height is taken as keyboard
        // space, and more than 100 counts as open; for example, 1920 minus 1100 gives 820.
        int heightDiff = activity.findView(R.id.root_layout).getRootView().getHeight() - activity.findView(R.id.root_layout).getHeight();
        if (heightDiff > 100) {
            if (activity.findView(R.id.pay_layout).getVisibility() == View.VISIBLE) {
                activity.findView(R.id.pay_layout).setVisibility(View.GONE);
            }
        } else {
            if (activity.findView(R.id.pay_layout).getVisibility() == View.GONE) {
                activity.findView(R.id.pay_layout).setVisibility(View.VISIBLE);
            }
        }
    }
}
