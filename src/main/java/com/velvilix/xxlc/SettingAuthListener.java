package com.velvilix.xxlc;

import com.velvilix.cusview.SingleActionCallback;
import com.velvilix.util.IntentUtil;

/**
 * The pay password is locked: "reset password" opens identity verification, which leads to setting
 * a new one.
 */
class SettingAuthListener implements SingleActionCallback {
	final SettingAct owner;

	SettingAuthListener(SettingAct settingAct) {
		this.owner = settingAct;
	}

	@Override
	public void onAction() {
		IntentUtil.startActivity(owner, VerifyAuthAct.class);
		// Must follow the start call, because it sets the slide animation for that transition.
		owner.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
	}
}
