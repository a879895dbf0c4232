/*
 * When its single action fires, opens VerifyAuthAct from the settings screen and applies the
 * push_from_right_in transition while the settings screen holds.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.SingleActionCallback;
import com.velvilix.util.IntentUtil;

class ResetPasswordListener implements SingleActionCallback {

	final SettingAct settingAct;

	ResetPasswordListener(SettingAct settingAct) {
		this.settingAct = settingAct;
	}

	@Override
	public void onAction() {
		IntentUtil.startActivity(settingAct, VerifyAuthAct.class);
		settingAct.overridePendingTransition(R.anim.push_from_right_in, R.anim.hold);
	}

}
