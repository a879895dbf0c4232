/*
 * Timer task that only posts message 1 to the product detail handler, which switches the invest
 * button label.
 */
package com.velvilix.xxlc;

import java.util.TimerTask;

class ProductDetailRefreshTask extends TimerTask {
    final ProductDetailAct activity;

    ProductDetailRefreshTask(ProductDetailAct act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(1);
    }
}
