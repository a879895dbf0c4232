/*
 * Forwards a click on a gift row to the adapter's leftListener, with the row position captured
 * when the listener was made.
 */
package com.velvilix.adapter;

import android.view.View;

class GiftClickListener implements View.OnClickListener {
	final GiftViewHolder holder;
	final int position;

	GiftClickListener(GiftViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.leftListener.onLeftClick(position);
	}
}
