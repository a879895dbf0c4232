/*
 * Forwards a click on the invite button to the adapter's mShareBtnClickListener, with the clicked
 * view and the isInvite flag of the model captured at bind time.
 */
package com.velvilix.adapter;

import android.view.View;

import com.velvilix.bean.InviteListModel;

class InviteShareClickListener implements View.OnClickListener {
	final InviteViewHolder holder;
	final InviteListModel model;

	InviteShareClickListener(InviteViewHolder holder, InviteListModel model) {
		this.holder = holder;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.mShareBtnClickListener.onShareClick(v,
				this.model.getIsInvite());
	}
}
