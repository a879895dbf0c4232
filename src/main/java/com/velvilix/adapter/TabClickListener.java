/*
 * Handles taps on the product detail tabs. Each tab answers to two view ids. A tap highlights that
 * tab's title and divider, resets the other two, stores the tab number in the adapter and asks it
 * to rebind. Any listener set on the adapter sees every click first, including ids that match no
 * tab.
 */
package com.velvilix.adapter;

import android.graphics.Color;
import android.view.View;

import com.velvilix.xxlc.R;

/**
 * Switches between the three product detail tabs.
 */
class TabClickListener implements View.OnClickListener {
	
	final ProductDetailAdapter adapter;

	TabClickListener(final ProductDetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
        // The outer listener runs before setTabType, so it still sees the previous tab type.
        if(adapter.mViewClickListener != null && view != null){
        	adapter.mViewClickListener.onClick(view);
        }

		// Either of a tab's two ids leads to the same state change, and an id that matches no case
		// changes nothing here.
		switch (view.getId()) {
			case R.id.invest_detail_tab:
			case R.id.tab_detail:

				adapter.mViewHolderHeader.getInvestTabText().setTextColor(Color.parseColor("#E53D3A"));
				adapter.mViewHolderHeader.getSafeTab().setTextColor(Color.parseColor("#3b3b3b"));
				adapter.mViewHolderHeader.getHistoryTab().setTextColor(Color.parseColor("#3b3b3b"));

				adapter.mViewHolderHeader.getDividerView().setBackgroundColor(Color.parseColor("#E53D3A"));
				adapter.mViewHolderHeader.getSecondDividerView().setBackgroundColor(Color.parseColor("#FFFFFF"));
				adapter.mViewHolderHeader.getThirdDividerView().setBackgroundColor(Color.parseColor("#FFFFFF"));
				// Tab numbers are 1 for the detail tab, 2 for the safe tab and 3 for the history
				// tab. notifyDataSetChanged then makes the adapter rebuild its rows for the new
				// tab.
				adapter.setTabType(1);
				adapter.notifyDataSetChanged();

				break;

			case R.id.invest_safe_tab:
			case R.id.tab_safe:
				adapter.mViewHolderHeader.getInvestTabText().setTextColor(Color.parseColor("#3b3b3b"));
				adapter.mViewHolderHeader.getSafeTab().setTextColor(Color.parseColor("#E53D3A"));
				adapter.mViewHolderHeader.getHistoryTab().setTextColor(Color.parseColor("#3b3b3b"));

				adapter.mViewHolderHeader.getDividerView().setBackgroundColor(Color.parseColor("#FFFFFF"));
				adapter.mViewHolderHeader.getSecondDividerView().setBackgroundColor(Color.parseColor("#E53D3A"));
				adapter.mViewHolderHeader.getThirdDividerView().setBackgroundColor(Color.parseColor("#FFFFFF"));
				adapter.setTabType(2);
				adapter.notifyDataSetChanged();
				break;

			case R.id.invest_history_tab:
			case R.id.tab_history:
				adapter.mViewHolderHeader.getInvestTabText().setTextColor(Color.parseColor("#3b3b3b"));
				adapter.mViewHolderHeader.getSafeTab().setTextColor(Color.parseColor("#3b3b3b"));
				adapter.mViewHolderHeader.getHistoryTab().setTextColor(Color.parseColor("#E53D3A"));

				adapter.mViewHolderHeader.getDividerView().setBackgroundColor(Color.parseColor("#FFFFFF"));
				adapter.mViewHolderHeader.getSecondDividerView().setBackgroundColor(Color.parseColor("#FFFFFF"));
				adapter.mViewHolderHeader.getThirdDividerView().setBackgroundColor(Color.parseColor("#E53D3A"));
				adapter.setTabType(3);
				adapter.notifyDataSetChanged();
				break;
		}

	}

}
