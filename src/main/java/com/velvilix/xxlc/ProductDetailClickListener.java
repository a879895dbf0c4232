/*
 * Click listener that runs the base class click handling first, then passes the clicked view to
 * publishTabEvent on the product detail activity.
 */
package com.velvilix.xxlc;

import android.view.View;

import com.velvilix.homelistener.NoOpClickListener;

class ProductDetailClickListener extends NoOpClickListener {
    final ProductDetailAct activity;

    ProductDetailClickListener(ProductDetailAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        this.activity.publishTabEvent(view);
    }
}
