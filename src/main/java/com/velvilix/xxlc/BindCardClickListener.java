/*
 * Click listener that opens the owner's guide dialog with the owner's current guideList, whichever
 * view was clicked.
 */
package com.velvilix.xxlc;

import android.view.View;

class BindCardClickListener implements View.OnClickListener{
	final BindCardAct owner;
	
	BindCardClickListener(BindCardAct bindCardAct) {
		this.owner=bindCardAct;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.showGuideDialog(this.owner.guideList);
	}
}
