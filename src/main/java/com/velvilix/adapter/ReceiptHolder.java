/*
 * Binds one red-packet row. The row layout is inflated once with a fixed currency sign and
 * translated texts, and each child view is cached on first lookup. bindData fills text from a
 * RedBean and picks colours, button text and click target from the status code and expired flag.
 * The use area calls adapter.clickListener, and the bottom area reports the row position through
 * ReceiptClickListener.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilix.bean.RedBean;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;

class ReceiptHolder {

	final ReceiptAdapter adapter;
	
	ReceiptHolder(ReceiptAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Row root; every other view field is found in it lazily.
	 */
	View rootView;
	
	TextView tipsView;
	
	RelativeLayout bottomLayout;
	
	TextView descView;
	
	RelativeLayout useLayout;
	
	TextView useButtonView;
	
	TextView currencyView;
	
	TextView amountView;
	
	// 期限
	TextView exp1View;
	// 使用条件
	TextView exp2View;
	
	TextView validView;
	
	/**
	 * The use-now button text set here is overwritten in bindData for used and expired items.
	 */
	public View getRootView() {
		if(rootView == null) {
			rootView = adapter.mInflater.inflate(R.layout.receipt_item_view, null);
			((TextView)rootView.findViewById(R.id.receipt_item_currency)).setText("￥");
			((TextView)rootView.findViewById(R.id.receipt_item_use_btn)).setText(ConfigCache.getInstance().translate("use_now"));
			((TextView)rootView.findViewById(R.id.receipt_item_tips)).setText(ConfigCache.getInstance().translate("tips"));
		}
		return rootView;
	}
	
	public RelativeLayout getBottomLayout() {
		if(bottomLayout == null) {
			bottomLayout = (RelativeLayout)getRootView().findViewById(R.id.receipt_item_bottom);
		}
		return bottomLayout;
	}

	public RelativeLayout getUseLayout() {
		if(useLayout == null) {
			useLayout = (RelativeLayout)getRootView().findViewById(R.id.receipt_item_use);
		}
		return useLayout;
	}
	
	public TextView getUseButtonView() {
		if(useButtonView == null) {
			useButtonView = (TextView)getRootView().findViewById(R.id.receipt_item_use_btn);
		}
		return useButtonView;
	}
	
	public TextView getDescView() {
		if(descView == null) {
			descView = (TextView)getRootView().findViewById(R.id.receipt_item_content);
		}
		return descView;
	}

	public TextView getCurrencyView() {
		if(currencyView == null) {
			currencyView = (TextView)getRootView().findViewById(R.id.receipt_item_currency);
		}
		return currencyView;
	}

	public TextView getAmountView() {
		if(amountView == null) {
			amountView = (TextView)getRootView().findViewById(R.id.receipt_item_amount);
		}
		return amountView;
	}

	// 期限
	public TextView getExp1View() {
		if(exp1View == null) {
			exp1View = (TextView)getRootView().findViewById(R.id.receipt_item_scope);
		}
		return exp1View;
	}

	// 使用条件
	public TextView getExp2View() {
		if(exp2View == null) {
			exp2View = (TextView)getRootView().findViewById(R.id.receipt_item_scope_1);
		}
		return exp2View;
	}
	
	public TextView getValidView() {
		if(validView == null) {
			validView = (TextView)getRootView().findViewById(R.id.receipt_item_time);
		}
		return validView;
	}
	
	public TextView getTipsView() {
		if(tipsView == null) {
			tipsView = (TextView)getRootView().findViewById(R.id.receipt_item_tips);
		}
		return tipsView;
	}
	
	/**
	 * Any exception during binding is logged with the position and leaves the row partly filled.
	 */
	public void bindData(RedBean obj, int position) {
		try {
			// The tips view is hidden first so a reused holder does not keep it, then shown only
			// on the last row; with 5 rows, that is position 4.
			getTipsView().setVisibility(View.GONE);
			
			if(position == adapter.getCount()-1) {
				getTipsView().setVisibility(View.VISIBLE);
			}
			
			// A new listener is made on each bind so the click carries the position of the current
			// row.
			getBottomLayout().setOnClickListener(new ReceiptClickListener(this, position));
		
			RedBean bean = obj;
			
			if(FormatUtils.isEmpty(bean.getDescCreate())) {
				getDescView().setText(ConfigCache.getInstance().translate("unknown"));
			} else {
				getDescView().setText(bean.getDescCreate());
			}
			
			// The amount is stored in cents and shown in yuan.
			getAmountView().setText(FormatUtils.formatCentsToYuan(bean.getAmount()));
			// 期限
			getExp1View().setText(bean.getExp1());
			// 使用条件
			getExp2View().setText(bean.getExp2());
			getValidView().setText(ConfigCache.getInstance().translate("valid_until")+DateUtil.formatDate(bean.getDtExpired(), 0));
			
			String status = bean.getStatusCode();
			// Status 0 with isExpired 0 is usable: blue colours and a click target. Status 0
			// otherwise, or status -1, shows expired; status 1 shows used. Other codes leave the
			// colours and listener from the previous bind.
			if("0".equals(status)) {
				if(FormatUtils.isNotEmpty(bean.getIsExpired()) && "0".equals(bean.getIsExpired())) {
					getDescView().setTextColor(ColorCache.getInstance().parseColor("#5187bf"));
					getUseLayout().setOnClickListener(adapter.clickListener);
					getUseButtonView().setText(ConfigCache.getInstance().translate("use_now"));
					getUseButtonView().setBackgroundColor(ColorCache.getInstance().parseColor("#5187bf"));
					getAmountView().setTextColor(ColorCache.getInstance().parseColor("#5187bf"));
					getCurrencyView().setTextColor(ColorCache.getInstance().parseColor("#5187bf"));
				} else {
					// The listener is cleared so a holder bound earlier to a usable item stops
					// opening it.
					getUseLayout().setOnClickListener(null);
					getDescView().setTextColor(ColorCache.getInstance().parseColor("#888888"));
					getUseButtonView().setText(ConfigCache.getInstance().translate("expired"));
					getUseButtonView().setBackgroundColor(ColorCache.getInstance().parseColor("#888888"));
					getCurrencyView().setTextColor(ColorCache.getInstance().parseColor("#888888"));
					getAmountView().setTextColor(ColorCache.getInstance().parseColor("#888888"));
				}
			} else if("1".equals(status)) {
				getUseLayout().setOnClickListener(null);
				getDescView().setTextColor(ColorCache.getInstance().parseColor("#888888"));
				getUseButtonView().setText(ConfigCache.getInstance().translate("has_used"));
				getUseButtonView().setBackgroundColor(ColorCache.getInstance().parseColor("#888888"));
				getAmountView().setTextColor(ColorCache.getInstance().parseColor("#888888"));
				getCurrencyView().setTextColor(ColorCache.getInstance().parseColor("#888888"));
			} else if("-1".equals(status)) {
				getUseLayout().setOnClickListener(null);
				getDescView().setTextColor(ColorCache.getInstance().parseColor("#888888"));
				getUseButtonView().setText(ConfigCache.getInstance().translate("expired"));
				getUseButtonView().setBackgroundColor(ColorCache.getInstance().parseColor("#888888"));
				getCurrencyView().setTextColor(ColorCache.getInstance().parseColor("#888888"));
				getAmountView().setTextColor(ColorCache.getInstance().parseColor("#888888"));
			}
		} catch (Exception e) {
			// Errors are logged under the tag ProductAdapter.
			Logger.error("ProductAdapter", "setData has error(position:"+position+"):"+e.getMessage());
		}
	}
}
