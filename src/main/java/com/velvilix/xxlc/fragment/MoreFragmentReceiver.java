package com.velvilix.xxlc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Login, the three logout actions and the foreground refresh all redraw the login-dependent views.
 */
class MoreFragmentReceiver extends BroadcastReceiver{
    final MoreFragment fragment;
    
    MoreFragmentReceiver(MoreFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent){
	// The action is not checked: every broadcast this receiver gets triggers both redraws.
	fragment.updateLoginViews();
	fragment.updateRegisterView();
    }
}
