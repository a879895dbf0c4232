package com.velvilix.xxlc.fragment;

import android.app.Activity;
import android.view.View;

import com.velvilix.util.BroadcastSender;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.PrefsHelper;
import com.velvilix.xxlc.LoginAct;

/**
 * "Log in now": closes the dialog so it can show again, drops the stale login, tells the screens
 * about the logout and opens the login screen.
 */
class KickOutLogoutClickListener implements View.OnClickListener{
    final KickOutFragment fragment;
    
    KickOutLogoutClickListener(KickOutFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onClick(View v){
	// Read before dismiss, since getActivity can return null once the fragment is removed.
	Activity activity = fragment.getActivity();
	fragment.dismiss();
	fragment.showing = false;
	PrefsHelper.reset();
	// Sent after the reset, so receivers already see the logged-out state.
	BroadcastSender.sendBroadcast(activity, "com.velvilix.xxlc.logout");
	IntentUtil.startActivity(activity, LoginAct.class);
    }
}
