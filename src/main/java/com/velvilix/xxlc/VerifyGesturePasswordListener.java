package com.velvilix.xxlc;

import android.os.Bundle;

import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.IntentUtil;

/**
 * Action callback whose confirm opens FindPasswordAct with an updatePw extra; cancel does nothing.
 */
class VerifyGesturePasswordListener implements ActionCallback{
	final VerifyInputGesPasswordAct owner;
	VerifyGesturePasswordListener(VerifyInputGesPasswordAct verifyInputGesPasswordAct) {
		this.owner=verifyInputGesPasswordAct;
	}

	@Override
	public void onConfirm() {
		Bundle bundle=BundleFactory.newBundle();
		// The key and the value are both the string updatePw.
		bundle.putString("updatePw", "updatePw");
		IntentUtil.startActivityWithBundle(owner, bundle, FindPasswordAct.class);
		// The raw number is passed as the enter animation resource, with exit_left as the exit
		// animation.
		owner.overridePendingTransition(2130968609, R.anim.exit_left);
	}

	@Override
	public void onCancel() {
	}

}
