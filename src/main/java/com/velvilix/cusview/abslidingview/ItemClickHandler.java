/*
 * Reports a click as the sliding view's currentIndex rather than anything about the clicked view;
 * nothing happens without an item click listener.
 */
package com.velvilix.cusview.abslidingview;

import android.view.View;

/**
 *  点击处理
 */
class ItemClickHandler implements View.OnClickListener{
    final AbSlidingPlayView slidingView;
    
    ItemClickHandler(AbSlidingPlayView view){
        this.slidingView = view;
    }
    
    @Override
    public void onClick(View v) {
        if (this.slidingView.itemClickListener != null){
        	this.slidingView.itemClickListener.onClick(this.slidingView.currentIndex);
        }
    }
}
