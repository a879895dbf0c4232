/*
 * Forwards a click on a receipt row's bottom area to the adapter's leftListener, passing the row
 * position fixed at construction.
 */
package com.velvilix.adapter;

import android.view.View;

class ReceiptClickListener implements View.OnClickListener {

	final ReceiptHolder holder;

	final int position;
	
	ReceiptClickListener(ReceiptHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The position is the one captured when the row was bound, not read from the clicked view.
		holder.adapter.leftListener.onLeftClick(position);
	}
}
