/*
 * Text watcher for the bind-card form. On every change it rereads the name and ID fields into the
 * owner's shared fields, then updates the next button and the name clear icon from their lengths.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BindCardCardNoWatcher implements TextWatcher{
	final BindCardAct owner;
	BindCardCardNoWatcher(BindCardAct bindCardAct) {
		this.owner=bindCardAct;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.owner.nameText = this.owner.nameEdit.getText().toString().trim();
		this.owner.idText = this.owner.idEdit.getText().toString().trim();
		
		// Clickability needs only more than 14 ID characters, so a 15-character ID enables the
		// button even when the name is empty.
		if(this.owner.idText.length()>14){
			this.owner.nextButton.setClickable(true);
		}else{
			this.owner.nextButton.setClickable(false);
		}
		
		// The red background needs a non-empty name and more than 17 ID characters; otherwise the
		// button uses the button_large_wight drawable.
		if(this.owner.nameText.length()>0 && this.owner.idText.length()>17){
			this.owner.nextButton.setBackgroundResource(R.drawable.button_large_red);
		}else{
			this.owner.nextButton.setBackgroundResource(R.drawable.button_large_wight);
		}
		if(this.owner.nameText.length()>0){
			this.owner.nameClearIcon.setVisibility(View.VISIBLE);
		}else{
			this.owner.nameClearIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
