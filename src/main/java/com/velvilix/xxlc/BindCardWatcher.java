/*
 * Text watcher for the bind-card form that acts after each edit. It rereads name and ID into the
 * owner and refreshes the ID clear icon and the next button.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BindCardWatcher implements TextWatcher{
	final BindCardAct owner;
	
	BindCardWatcher(BindCardAct bindCardAct) {
		this.owner=bindCardAct;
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
		this.owner.nameText = this.owner.nameEdit.getText().toString().trim();
		this.owner.idText = this.owner.idEdit.getText().toString().trim();
		// The ID clear icon shows as soon as the trimmed ID has any character.
		if(this.owner.idText.length()>0){
			this.owner.idClearIcon.setVisibility(View.VISIBLE);
		}else{
			this.owner.idClearIcon.setVisibility(View.GONE);
		}
		// Unlike BindCardCardNoWatcher, clickability here also needs a non-empty name as well as
		// more than 14 ID characters.
		if(this.owner.nameText.length()>0 && this.owner.idText.length()>14){
			this.owner.nextButton.setClickable(true);
		}else{
			this.owner.nextButton.setClickable(false);
		}
		
		// Red needs more than 17 ID characters, so an ID of 15 to 17 characters gives a button
		// that is clickable but light.
		if(this.owner.nameText.length()>0 && this.owner.idText.length()>17){
			this.owner.nextButton.setBackgroundResource(R.drawable.button_large_red);
		}else{
			this.owner.nextButton.setBackgroundResource(R.drawable.button_large_wight);
		}
	}

}
