/*
 * Handles message 1 by flipping the product adapter's rotate type between 0 and 1, setting its
 * rotate change back to 0 and redrawing the list; other message codes are ignored.
 */
package com.velvilix.xxlc.fragment;

import android.os.Handler;
import android.os.Message;

class HousingFinancingRotateHandler extends Handler{
    final HousingFinancingFragment fragment;
    
    HousingFinancingRotateHandler(HousingFinancingFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void handleMessage(Message msg){
	super.handleMessage(msg);
	switch (msg.what){
	    case 1:
		int type_old = fragment.productAdapter.getRotateType();
		// Any value other than 0 becomes 0, so 0 gives 1, 1 gives 0, and an unexpected 2 also
		// gives 0.
		if (type_old == 0) {
		    fragment.productAdapter.setRotateType(1);
		}
		else {
		    fragment.productAdapter.setRotateType(0);
		}
		fragment.productAdapter.setRotateChange(0);
		fragment.productAdapter.notifyDataSetChanged();
		break;
	}
    }
}
