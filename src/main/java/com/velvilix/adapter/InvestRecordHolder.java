/*
 * Holds the inflated row for one investment record and fills it with a masked nickname, a summed
 * amount in yuan and a formatted order time. The row and its child views are looked up lazily and
 * cached, so getRecordView must run before the TextView getters return anything. A separate
 * full-screen blank page, cached in its own field, shows a translated no-history message when
 * there are no records.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velvilix.bean.InvestRecordListmodel;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;

class InvestRecordHolder {

	final ProductDetailAdapter adapter;
	
	View recordView;

	TextView nicknameView;

	TextView amountView;

	TextView timeView;

	View emptyView;
	
	/**
	 * Holds the last computed amount plus amountExt as a string in cents, and is overwritten on
	 * each bind with a non-empty amount.
	 */
	String totalAmount;

	InvestRecordHolder(final ProductDetailAdapter adapter){
		this.adapter = adapter;
	}
	
	public View getRecordView(){
		// Without an inflater the row stays null, and every child getter then returns null, so
		// bindData skips each field.
		if(recordView == null && adapter.mInflater != null){
			recordView = (View)adapter.mInflater.inflate(R.layout.list_item_invest_record, null);
		}
		
		return recordView;
	}


	public void bindData(InvestRecordListmodel item) {

		// Any parse or format failure, such as a non-numeric amount, is logged and ends the bind,
		// and the fields after it are not set.
		try {

			if(getNicknameView() != null){
				getNicknameView().setText(FormatUtils.maskFirstChar(item.getNickname()));
			}


			if(getAmountView() != null){
				if(FormatUtils.isNotEmpty(item.getAmount())){

					// The displayed total is amount plus amountExt as doubles, then formatted from
					// cents to yuan. A missing amountExt counts as zero.
					totalAmount = "" + 
							(Double.parseDouble(item.getAmount())
							+ (FormatUtils.isNotEmpty(item.getAmountExt()) ? Double.parseDouble(item.getAmountExt()) : 0));

					getAmountView().setText(
							FormatUtils.formatCentsToYuan(totalAmount) + ConfigCache.getInstance().translate("yuan")
							);

				}else{
					// An empty amount skips formatting and shows a plain zero with the translated
					// unit.
					getAmountView().setText("0" + ConfigCache.getInstance().translate("yuan"));
				}
			}

			if(getTimeView() != null){
				getTimeView().setText(DateUtil.formatDate(item.getOrderTime(), 1));
			}

		} catch (Exception e) {
			Logger.error("InvesmentAdapter", "setData has error:" + e.getMessage());
		}

	}
	
	public View getEmptyView(){
		if(emptyView == null){
            // The blank page's height is the screen height minus one item height, 50.5dp and the
            // status bar. Example: a 1920-pixel screen, a 300-pixel item, 50.5dp at density 3
            // (about 151 px) and a 75-pixel status bar give about 1394 pixels.
            emptyView = (View)adapter.mInflater.inflate(R.layout.incl_blankpage_below, null);

	    	AbsListView.LayoutParams params = new AbsListView.LayoutParams(
	        		AbsListView.LayoutParams.FILL_PARENT, 
	        		AbsListView.LayoutParams.FILL_PARENT);
	        	    		    	
	    	params.height = ApkAppcation.getInstance().getSystemBean().getHeight() 
	    			- adapter.mContext.getResources().getDimensionPixelSize(R.dimen.fragment_item_height)
	    			- DensityUtil.dip2px(adapter.mContext, 50.5f)
	    			- DensityUtil.getStatusBarHeight(adapter.mContext);
	    	
	    	params.width = ApkAppcation.getInstance().getSystemBean().getWidth();
	    	
	    	emptyView.setLayoutParams(params);
		}
		
		return emptyView;
	}
	
	public TextView getNicknameView(){
		if(nicknameView == null && recordView != null){
			nicknameView = (TextView)recordView.findViewById(R.id.invest_record_nickname);
		}
		
		return nicknameView;
	}
	
	public TextView getAmountView(){
		if(amountView == null && recordView != null){
			amountView = (TextView)recordView.findViewById(R.id.invest_record_amount);
		}
		
		return amountView;
	}
	
	public TextView getTimeView(){
		if(timeView == null && recordView != null){
			timeView = (TextView)recordView.findViewById(R.id.invest_record_time);
		}
		
		return timeView;
	}


	public void showNoHistory() {
		// getEmptyView inflates the page on first use, so this builds the blank page if needed
		// before setting its text.
		if(getEmptyView() != null){
			((TextView)getEmptyView().findViewById(R.id.blankpage_textview)).
				setText(
		    			ConfigCache.getInstance().translate("no_invest_history"));
		}
		
	}
}
