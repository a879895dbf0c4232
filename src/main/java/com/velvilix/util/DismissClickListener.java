/*
 * Click handler bound to a RedPacketDialogs instance that closes its congratulations dialog, but
 * only once dismissed is set and the dialog is showing.
 */
package com.velvilix.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
		final RedPacketDialogs outer;
		
		DismissClickListener(RedPacketDialogs outer){
			this.outer = outer;
		}

		@Override
		public void onClick(View view) {
			if(this.outer.dismissed){
				if(this.outer.congratsDialog != null){
					if(this.outer.congratsDialog.isShowing()){
						this.outer.congratsDialog.dismiss();
					}
				}
			}
		}
	}
