/*
 * Forwards a row click to the adapter's clickListener as onLeftClick, using the position captured
 * at construction.
 */
package com.velvilix.adapter;

import android.view.View;

class MoneyRecordClickListener implements View.OnClickListener{
	final MoneyRecordHolder holder;
	final int position;
	MoneyRecordClickListener(MoneyRecordHolder holder, int position){
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		holder.adapter.clickListener.onLeftClick(position);									
	}
}
