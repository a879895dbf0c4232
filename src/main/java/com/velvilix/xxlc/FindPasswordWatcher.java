package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.ColorCache;
import com.velvilix.util.FormatUtils;

/**
 * Text watcher shared by the find-password fields. It spaces the phone as it is typed, copies
 * phone and code into the owner, and enables the get-code and next buttons from their lengths. The
 * owner's focusedField decides which clear button is refreshed, and pageType 2 gates all phone
 * handling.
 */
class FindPasswordWatcher implements TextWatcher{
	final FindPasswordAct owner;
	FindPasswordWatcher(FindPasswordAct findPasswordAct) {
		this.owner=findPasswordAct;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Spacing applies only while field 1, the phone input, has focus; the watcher itself is
		// passed along to FormatUtils.
		if(this.owner.focusedField==1){
			FormatUtils.formatPhoneSpacing(s, start, before, count,this.owner.phoneInput,this);
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Outside pageType 2 the phone field is not reread, so owner.phone keeps whatever value it
		// already had.
		if(this.owner.pageType==2){
			// Spaces added by the formatter are stripped so the length counts digits only, e.g.
			// "123 4567 8901" gives 11.
			this.owner.phone=this.owner.phoneInput.getText().toString().trim().replace(" ", "");
			if(this.owner.focusedField==1){
				if(FormatUtils.isEmpty(this.owner.phone)){
					owner.clearPhoneButton.setVisibility(View.GONE);
				}else{
					owner.clearPhoneButton.setVisibility(View.VISIBLE);
				}
			}
			if(this.owner.phone.length()==11){
				this.owner.getCodeButton.setClickable(true);
				// While a code has been sent, the colour is left to the countdown handler.
				if(!this.owner.codeSent){
					this.owner.getCodeButton.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
				}
			}else{
				this.owner.getCodeButton.setClickable(false);
				this.owner.getCodeButton.setTextColor(ColorCache.getInstance().parseColor("#A8A8A8"));
			}
		}
		this.owner.invalidCode=this.owner.codeInput.getText().toString().trim();
		if(this.owner.focusedField==2){
			if(FormatUtils.isEmpty(this.owner.invalidCode)){
				owner.clearCodeButton.setVisibility(View.GONE);
			}else{
				owner.clearCodeButton.setVisibility(View.VISIBLE);
			}
		}
		// Next needs an 11-character phone and a code of at least 6 characters.
		if(this.owner.phone.length()==11 && this.owner.invalidCode.length()>= 6){
			this.owner.nextButton.setClickable(true);
			this.owner.nextButton.setBackgroundResource(R.drawable.button_large_red);
		}else{
			this.owner.nextButton.setClickable(false);
			this.owner.nextButton.setBackgroundResource(R.drawable.button_large_wight);
		}
	}

}
