/*
 * Dialog callback that, on confirm, passes the text and index fixed at construction to the housing
 * fragment's setRemindWares; cancel does nothing.
 */
package com.velvilix.xxlc.fragment;

import com.velvilix.cusview.ActionCallback;

class HousingFinancingActionListener implements ActionCallback{
    final HousingFinancingFragment fragment;
    final String text;
    final int index;
    
    HousingFinancingActionListener(HousingFinancingFragment fragment, String text, int index){
	this.fragment=fragment;
	this.text=text;
	this.index=index;
    }
    
    @Override
    public void onConfirm(){
	fragment.setRemindWares(text, index);
    }
    
    @Override public void onCancel(){}
}
