package com.velvilix.xxlc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;

/**
 * Account, message count, check-in and red packet broadcasts update the page.
 */
class MyFragmentReceiver extends BroadcastReceiver{
    final MyFragment fragment;
    
    MyFragmentReceiver(MyFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent){
	// Actions not matched below are ignored.
	String action = intent.getAction();
	if ("com.velvilix.xxlc.login".equals(action) || "com.velvilix.xxlc.update.acount".equals(action)) {
	    // Re-read first so the account request uses the new login.
	    fragment.loginModel = ApkAppcation.getInstance().getLoginModel();
	    fragment.requestAccountInfo();
	} else if ("com.velvilix.xxlc.update.msgnum".equals(action)) {
	    fragment.requestMsgCounts();
	} else if ("com.velvilix.xxlc.clear.msgnum".equals(action)) {
	    if (fragment.msgNumView != null) {
		// The text is cleared as well as hidden, so an old count cannot reappear if the view is
		// shown again.
		fragment.msgNumView.setText("");
		fragment.msgNumView.setVisibility(View.GONE);
	    }
	} else if ("com.velvilix.xxlc.update.sign".equals(action)) {
	    // Same as a "checked in today" account response: flag first, so the animator listener
	    // does not schedule another shake when end() fires.
	    fragment.checkedIn = false;
	    if (fragment.checkInAnimator != null)
		fragment.checkInAnimator.end();
	    if (fragment.checkInIcon != null) {
		// clearAnimation stops any view animation; the property animator was already ended above.
		fragment.checkInIcon.clearAnimation();
		fragment.checkInIcon.setImageResource(R.drawable.mine_ico_checkin_shake);
	    }
	} else if ("com.velvilix.xxlc.read.red.success".equals(action)) {
	    if (fragment.newRedPacketDot != null)
		fragment.newRedPacketDot.setVisibility(View.INVISIBLE);
	}
    }
}
