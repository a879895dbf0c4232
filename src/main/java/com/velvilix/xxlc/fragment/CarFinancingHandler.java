package com.velvilix.xxlc.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 flips the rotate type between 0 and 1, clears the change flag and redraws the list.
 */
class CarFinancingHandler extends Handler{
    final CarFinancingFragment fragment;
    
    CarFinancingHandler(CarFinancingFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void handleMessage(Message msg){
	super.handleMessage(msg);
	if (msg.what == 1 && fragment.productAdapter != null) {
	    // Any type other than 0 becomes 0, so after one message the type is always 0 or 1.
	    fragment.productAdapter.setRotateType(fragment.productAdapter.getRotateType() == 0 ? 1 : 0);
	    // Cleared here; CarFinancingScrollListener sets it back to 1 on the next scroll.
	    fragment.productAdapter.setRotateChange(0);
	    fragment.productAdapter.notifyDataSetChanged();
	}
    }
}
