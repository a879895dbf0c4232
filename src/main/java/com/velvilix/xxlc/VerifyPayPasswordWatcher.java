package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Text watcher for the verify-pay-password screen that works during onTextChanged, storing the
 * trimmed old password and updating the clear icon and the next button.
 */
class VerifyPayPasswordWatcher implements TextWatcher{
	final VerifyPayPasswordAct owner;
	VerifyPayPasswordWatcher(VerifyPayPasswordAct act){
		this.owner=act;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.owner.oldPassword = this.owner.passwordInput.getText().toString().trim();
		// Any non-empty trimmed text shows the clear icon, so spaces alone keep it hidden.
		if (this.owner.oldPassword.length()>0) {
			this.owner.clearIcon.setVisibility(View.VISIBLE);
		}else {
			this.owner.clearIcon.setVisibility(View.GONE);
		}
		// Fewer than 6 characters disable next; 6 or more, e.g. 123456, enable it with the red
		// background.
		if (this.owner.oldPassword.length()<6) {
			this.owner.nextButton.setClickable(false);
			this.owner.nextButton.setBackgroundResource(R.drawable.button_large_wight);
		}else {
			this.owner.nextButton.setClickable(true);
			this.owner.nextButton.setBackgroundResource(R.drawable.button_large_red);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
