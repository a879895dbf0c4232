package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.ColorCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

/**
 * Text watcher on the ID auth phone field that formats the number as it is typed. After each edit
 * it rereads the card number, bank name, SMS code and phone into the owner. Those values decide
 * the get-code text colour, the next button state and the phone clear icon.
 */
class IDAuthPhoneWatcher implements TextWatcher{
	final IDAuthAct owner;
	IDAuthPhoneWatcher(IDAuthAct idAuthAct) {
		this.owner=idAuthAct;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		FormatUtils.formatPhoneSpacing(s, start, before, count, owner.phoneEdit,this);	
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any exception is logged instead of being thrown out of the watcher.
		try {
			owner.cardNumber = owner.cardNumberEdit.getText().toString().trim();
			owner.bankName = owner.bankButton.getText().toString().trim();
			owner.smsCode = owner.codeEdit.getText().toString().trim();
			owner.phoneNumber = owner.phoneEdit.getText().toString().trim().replace(" ", "");
			
			// With bankCardLength 0, any card of 16 or more digits passes; otherwise the length
			// without spaces must match exactly, so a bankCardLength of 19 needs exactly 19
			// digits.
			boolean cardIsOk = (owner.bankCardLength == 0 ? (owner.cardNumber.replace(" ", "").length() >= 16) : owner.cardNumber.replace(" ", "").length() == owner.bankCardLength);

			if (cardIsOk && owner.bankName.length()>0 && owner.phoneNumber.length()==11) {
				// Red is applied only when countdownSeconds is 60, the value IDAuthHandler
				// restores at the end, so a grey label that is still ticking is not overwritten.
				if (owner.countdownSeconds==60) {
					owner.getCodeText.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
				}
				// Next needs all of the above plus any non-empty SMS code; the code's length is
				// not checked further.
				if (owner.smsCode.length()>0) {
					owner.nextButton.setClickable(true);
					owner.nextButton.setBackgroundResource(R.drawable.button_large_red);
				}else {
					owner.nextButton.setClickable(false);
					owner.nextButton.setBackgroundResource(R.drawable.button_large_wight);
				}
			}else {
				// If the card, bank or phone check fails, the get-code text turns grey and next is
				// disabled.
				owner.getCodeText.setTextColor(ColorCache.getInstance().parseColor("#A8A8A8"));
				owner.nextButton.setClickable(false);
				owner.nextButton.setBackgroundResource(R.drawable.button_large_wight);
			}
			if(owner.phoneNumber.length()>0){
				owner.phoneClearIcon.setVisibility(View.VISIBLE);
			}else{
				owner.phoneClearIcon.setVisibility(View.GONE);
			}		
		} catch (Exception e) {
			Logger.error(owner.lastMessage, "mPhoneWatcher has error:"+e.getMessage());
		}
	}
}
