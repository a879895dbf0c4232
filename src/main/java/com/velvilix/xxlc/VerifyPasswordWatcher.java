package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.FormatUtils;

/**
 * Text watcher for the verify-password screen that copies the trimmed password into the owner
 * after each edit and updates its clear icon and submit button.
 */
class VerifyPasswordWatcher implements TextWatcher{
	final VerifyPasswordAct owner;
	VerifyPasswordWatcher(VerifyPasswordAct act){
		this.owner=act;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		this.owner.password=this.owner.passwordInput.getText().toString().trim();
		// The clear icon follows FormatUtils.isEmpty on the trimmed text, so input made only of
		// spaces keeps it hidden.
		if(FormatUtils.isEmpty(this.owner.password)){
			this.owner.clearIcon.setVisibility(View.GONE);
		}else{
			this.owner.clearIcon.setVisibility(View.VISIBLE);
		}
		// Six or more characters enable submit with the button_large_blue background; fewer give
		// the button_large_wight one.
		if(this.owner.password!=null&&this.owner.password.length()>=6){
			this.owner.submitButton.setClickable(true);
			this.owner.submitButton.setBackgroundResource(R.drawable.button_large_blue);
		}else{
			this.owner.submitButton.setClickable(false);
			this.owner.submitButton.setBackgroundResource(R.drawable.button_large_wight);
		}
	}
}
