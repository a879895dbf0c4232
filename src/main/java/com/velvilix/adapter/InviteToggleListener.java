/*
 * Toggles the holder's expanded flag. It resizes the web view between full height and the
 * invite_web_view_height dimension and swaps the arrow icon and the spread/detain label. It
 * notifies mShareBtnClickListener, when one is set, after either change.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.velvilix.util.ConfigCache;
import com.velvilix.xxlc.R;

class InviteToggleListener implements View.OnClickListener {
	final InviteViewHolder holder;

	InviteToggleListener(InviteViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (!holder.expanded) {
			holder.expanded = true;
			LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) holder.getWebView().getLayoutParams();
			// -1 is LayoutParams.MATCH_PARENT, so the web view fills its parent.
			lps.height = -1;
			holder.getWebView().setLayoutParams(lps);
			holder.getArrowView().setImageResource(R.drawable.button_backup);
			holder.getSpreadText().setText(ConfigCache.getInstance().translate("detain"));
			if (holder.adapter.mShareBtnClickListener != null) {
				holder.adapter.mShareBtnClickListener.onExpandChanged();
			}
		} else {
			holder.expanded = false;
			LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) holder.getWebView().getLayoutParams();
			lps.height = holder.adapter.mContext.getResources().getDimensionPixelSize(R.dimen.invite_web_view_height);
			holder.getWebView().setLayoutParams(lps);
			holder.getArrowView().setImageResource(R.drawable.details_arrow_down_icon);
			// Collapsing also scrolls the adapter's list back to its first item.
			holder.adapter.mContext.getListView().setSelection(0);
			holder.getSpreadText().setText(ConfigCache.getInstance().translate("spread"));
			if (holder.adapter.mShareBtnClickListener != null) {
				holder.adapter.mShareBtnClickListener.onExpandChanged();
			}
		}
	}
}
