/*
 * On its single action, asks the activity stack to finish the product detail screen by class and
 * then closes the investment screen.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.SingleActionCallback;
import com.velvilix.util.ActivityStack;

class ProductDetailListener implements SingleActionCallback {
    final InvesmentAct activity;

    ProductDetailListener(InvesmentAct activity) {
        this.activity=activity;
    }

    @Override
    public void onAction() {
        ActivityStack.getInstance().finishByClass(ProductDetailAct.class);
        activity.goBack();
    }
}
