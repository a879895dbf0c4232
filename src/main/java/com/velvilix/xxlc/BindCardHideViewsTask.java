/*
 * Runnable that hides both clear icons of the bind-card form. It checks each icon for null, so a
 * missing icon is skipped instead of throwing.
 */
package com.velvilix.xxlc;

import android.view.View;

class BindCardHideViewsTask implements Runnable{
	final BindCardAct owner;

	BindCardHideViewsTask(BindCardAct bindCardAct) {
		this.owner=bindCardAct;
	}
	@Override
	public void run() {
		if(this.owner.idClearIcon!=null){
			this.owner.idClearIcon.setVisibility(View.GONE);
		}
		if(this.owner.nameClearIcon!=null){
			this.owner.nameClearIcon.setVisibility(View.GONE);
		}
		
	}
	
}
