package com.velvilix.xxlc.fragment;

import com.velvilix.cusview.ActionCallback;

/**
 * Applies the reminder toggle chosen when the dialog was built only on confirm; cancel does nothing.
 */
class CarFinancingRefreshCallback implements ActionCallback{
    final CarFinancingFragment fragment;
    final String wareId;
    /**
     * Captured when the dialog is built, so later changes in the list do not alter what confirm
     * applies.
     */
    final int type;
    
    CarFinancingRefreshCallback(CarFinancingFragment fragment, String wareId, int type){
	this.fragment=fragment;
	this.wareId=wareId;
	this.type=type;
    }
    
    @Override
    public void onConfirm(){
	fragment.setRemindWares(wareId, type);
    }
    
    @Override public void onCancel(){}
}
