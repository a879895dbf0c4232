package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.FormatUtils;

/**
 * Text watcher for the change-pay-password form. After each edit it rereads the new and confirm
 * passwords into the owner, shows the clear button of the focused field, and enables submit once
 * both are complete.
 */
class UpdatePayPasswordWatcher implements TextWatcher{
	final UpdatePayPasswordAct owner;
	UpdatePayPasswordWatcher(UpdatePayPasswordAct act){
		this.owner=act;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void afterTextChanged(Editable s) {
		this.owner.newPassword=this.owner.newPasswordInput.getText().toString().trim();
		this.owner.confirmPassword=this.owner.confirmPasswordInput.getText().toString().trim();
		// Only the focused field's clear button is updated: 1 is the new password and 2 the
		// confirmation; any other value changes neither.
		if(this.owner.focusedField==1){
			if(FormatUtils.isEmpty(this.owner.newPassword)){
				this.owner.clearNewButton.setVisibility(View.GONE);
			}else{
				this.owner.clearNewButton.setVisibility(View.VISIBLE);
			}
		}
		if(this.owner.focusedField==2){
			if(FormatUtils.isEmpty(this.owner.confirmPassword)){
				this.owner.clearConfirmButton.setVisibility(View.GONE);
			}else{
				this.owner.clearConfirmButton.setVisibility(View.VISIBLE);
			}
		}
		// Both must be exactly 6 characters; equality is not checked here, so 123456 and 654321
		// still enable submit.
		if(this.owner.newPassword.length()==6 &&this.owner.confirmPassword.length()==6){
			this.owner.submitButton.setClickable(true);
			this.owner.submitButton.setBackgroundResource(R.drawable.button_large_red);
		}else{
			this.owner.submitButton.setClickable(false);
			this.owner.submitButton.setBackgroundResource(R.drawable.button_large_wight);
		}
	}

}
