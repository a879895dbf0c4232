/*
 * Scroll listener that passes every scroll callback to the product detail activity's onScroll,
 * adding the activity's shelfId; scroll state changes are ignored.
 */
package com.velvilix.xxlc;

import android.widget.AbsListView;

public class ProductDetailScrollListener implements AbsListView.OnScrollListener {
    final ProductDetailAct activity;

    public ProductDetailScrollListener(ProductDetailAct act) {
        this.activity = act;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, this.activity.shelfId);
    }
}
