package com.velvilix.xxlc.fragment;

import com.velvilix.cusview.ActionCallback;

/**
 * Confirming the logout dialog logs out; cancel does nothing.
 */
class MoreFragmentCallback implements ActionCallback{
    final MoreFragment fragment;
    
    MoreFragmentCallback(MoreFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onConfirm(){
	// Runs only on confirm; no login state is checked here.
	fragment.logout();
    }
    
    @Override public void onCancel(){}
}
