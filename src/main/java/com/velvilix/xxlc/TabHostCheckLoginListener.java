/*
 * Click listener that loads account info on the tab host only when the user is logged in;
 * otherwise it does nothing.
 */
package com.velvilix.xxlc;

import android.view.View;

class TabHostCheckLoginListener implements View.OnClickListener {

	final TabHostAct tabHostAct;

	TabHostCheckLoginListener(TabHostAct act) {
		this.tabHostAct = act;
	}

	@Override
	public void onClick(View v) {
		if (tabHostAct.isLoggedIn()) {
			tabHostAct.loadAccountInfo();
		}
	}
}
