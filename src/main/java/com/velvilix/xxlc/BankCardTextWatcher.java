/*
 * Watches the bank card field of the ID-auth screen, regrouping its digits into blocks of four and
 * updating the bank, button and clear-icon state on every edit. beforeTextChanged counts the
 * spaces in the old text and empties the buffer. onTextChanged copies the new text into the buffer
 * and decides whether a reformat is due. afterTextChanged reads every form field back into the
 * activity, applies the reformat and sets the button states. The three callbacks share the buffer,
 * the space count and the pending flag, so they depend on the TextWatcher call order.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.ColorCache;
import com.velvilix.util.FormatUtils;

class BankCardTextWatcher implements TextWatcher {
	final IDAuthAct activity;
	/* Stores the current length of the string being watched */
	int currentLength;
	/* Stores the length of the string before changes are made */
	int lastLength;
	/* Variable is set to true when the field needs to be reformatted. */
	boolean reformatPending;
	/* Cursor position to be used for redisplay */
	int cursorPosition;
	/* Stores the string that will be reformatted */
	private StringBuffer digitBuffer;
	/**
	 * Array containing the value of the edited string as an array of chars.
	 */
	private char[] formattedChars;
	/**
	 * Number of spaces in the string before the change.
	 */
	int spaceCount;
	
	BankCardTextWatcher(IDAuthAct activity) {
		this.activity=activity;
		currentLength = 0;
		lastLength = 0;
		reformatPending = false;
		cursorPosition = 0;
		digitBuffer = new StringBuffer();
		spaceCount = 0;
	}

	/**
	 * 获取银行卡号修改的事件 修改了银行卡号，判断下一步按钮和获取验证码按钮的状态
	 */
	@Override
	public void afterTextChanged(Editable s) {
		activity.cardNumber = activity.cardNumberEdit.getText().toString().trim();
		activity.bankName = activity.bankButton.getText().toString().trim();
		activity.smsCode = activity.codeEdit.getText().toString().trim();
		activity.phoneNumber = activity.phoneEdit.getText().toString().trim().replace(" ", "");
		activity.matchBankByCardNumber(activity.cardNumber);
		// An empty field forgets the known card length and caps input at 23 characters, which fits
		// 19 digits plus the 4 spaces the grouping adds.
		if (activity.cardNumber.trim().length() == 0) {
			activity.bankCardLength = 0;
			InputFilter[] filters = { new InputFilter.LengthFilter(23) };
			activity.cardNumberEdit.setFilters(filters);
		}

		// With fewer than three characters no bank match is kept, so the bank label and the
		// selection are cleared.
		if (activity.cardNumber.trim().length() < 3) {
			activity.bankButton.setText("");
			activity.selectedBank=null;
		}
		boolean isValidNumber = false;
		// A bankCardLength of 0 means no expected length is known, so any 16 or more digits count
		// as valid; otherwise the digit count must match exactly.
		if (activity.bankCardLength == 0) {
			if (activity.cardNumber.replace(" ", "").length() >= 16) {
				isValidNumber = true;
			} else {
				isValidNumber = false;
			}
		} else {
			if (activity.cardNumber.replace(" ", "").length() == activity.bankCardLength) {
				isValidNumber = true;
			} else {
				isValidNumber = false;
			}
		}

		// The code button turns active only with a valid card, a bank name and an 11-digit phone;
		// the next button also needs a non-empty SMS code.
		if(isValidNumber && activity.bankName.length() > 0 && activity.phoneNumber.length() == 11){
			activity.getCodeText.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
			if(activity.smsCode.length() > 0){
				activity.nextButton.setClickable(true);
				activity.nextButton.setBackgroundResource(R.drawable.sj_button);
			}else{
				activity.nextButton.setClickable(false);
				activity.nextButton.setBackgroundResource(R.drawable.sj_button_login_false);
			}
		}else{
			activity.getCodeText.setTextColor(ColorCache.getInstance().parseColor("#A8A8A8"));
			activity.nextButton.setClickable(false);
			activity.nextButton.setBackgroundResource(R.drawable.sj_button_login_false);
		}
		
		// The setText below fires this watcher again. reformatPending is still true at that point,
		// so the nested onTextChanged clears the flag instead of setting it, and the nested call
		// neither reformats nor recurses.
		if (reformatPending) {
			cursorPosition = activity.cardNumberEdit.getSelectionEnd();
			int index = 0;
			while (index < digitBuffer.length()) {
				if (digitBuffer.charAt(index) == ' ') {
					digitBuffer.deleteCharAt(index);
				} else {
					index++;
				}
			}
			
			// Inserting a space at every index where index % 5 == 4 yields groups of four, and the
			// loop rereads the growing length: 123456789 becomes 1234 5678 9.
			int newSpaceCount = 0;
			for (int iLoop = 0; iLoop < digitBuffer.length(); iLoop++) {
				if (iLoop % 5 == 4) {
					digitBuffer.insert(iLoop, (char) ' ');
					newSpaceCount++;
				}
			}
			
			// When the grouping adds spaces, the cursor moves past them. Typing 5 after 1234
			// leaves the cursor at 5 with one new space, so it ends at 6.
			if(newSpaceCount>spaceCount){
				cursorPosition=cursorPosition+newSpaceCount-spaceCount;
			}

			formattedChars = new char[digitBuffer.length()];
			digitBuffer.getChars(0, digitBuffer.length(), formattedChars, 0);
			String str = digitBuffer.toString();
			// The cursor is clamped so Selection.setSelection never gets an index outside the new
			// text.
			if (cursorPosition > str.length()) {
				cursorPosition = str.length();
			} else if (cursorPosition < 0) {
				cursorPosition = 0;
			}

			activity.cardNumberEdit.setText(str);
			Editable editable = activity.cardNumberEdit.getText();
			Selection.setSelection(editable, cursorPosition);
			reformatPending = false;
		}
		if (activity.cardNumber.trim().replace(" ", "").length() > 0) {
			activity.cardClearIcon.setVisibility(View.VISIBLE);
		} else {
			activity.cardClearIcon.setVisibility(View.GONE);
		}
		
		// At full length (the known length, or 19 digits when none is known), a hint dialog
		// appears if the selected bank's entry in bankMap has intercept set to 1.
		if(((activity.bankCardLength != 0 && activity.cardNumber.replace(" ", "").length() == activity.bankCardLength) || 
				(activity.bankCardLength == 0 && activity.cardNumber.replace(" ", "").length() == 19))){
            if(activity.selectedBank != null &&
            		FormatUtils.isNotEmpty(activity.selectedBank.getBank()) &&
            		activity.bankMap.containsKey(activity.selectedBank.getBank()) && 
            		"1".equals(activity.bankMap.get(activity.selectedBank.getBank()).getIntercept())){
                activity.showBankHintDialog();
            }
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Spaces in the old text are counted so afterTextChanged can tell how many the regrouping
		// added.
		lastLength = s.length();
		if (digitBuffer.length() > 0)
			digitBuffer.delete(0, digitBuffer.length());
		spaceCount = 0;
		for (int iLoop = 0; iLoop < s.length(); iLoop++) {
			if (s.charAt(iLoop) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		digitBuffer.append(s.toString());
		// A reformat is scheduled only when the length changed and exceeds 3; a call made while a
		// reformat is already pending resets the flag instead.
		if (currentLength != lastLength && currentLength>3 && !reformatPending) {
			reformatPending = true;
		} else {
			reformatPending = false;
		}
	}
}
