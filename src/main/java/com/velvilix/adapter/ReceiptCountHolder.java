/*
 * Header showing the unused and used red-packet totals. The layout is inflated once with
 * translated labels, and bindCounts formats the adapter's cent totals as yuan.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.xxlc.R;

class ReceiptCountHolder {

	final ReceiptAdapter adapter;
	
	ReceiptCountHolder(ReceiptAdapter adapter) {
		this.adapter = adapter;
	}
	
	// 布局
	View view;
	// 未使用红包总额
	TextView notCountView;
	// 已使用红包总额
	TextView useCountView;
	
	/**
	 * @return the view
	 */
	public View getView() {
		if(view == null) {
			// The translated labels are set only at inflation, so they are not refreshed by later
			// binds.
			view = adapter.mInflater.inflate(R.layout.receipt_header, null);
			((TextView)view.findViewById(R.id.receipt_header_not)).setText(ConfigCache.getInstance().translate("unused"));
			((TextView)view.findViewById(R.id.receipt_header_use)).setText(ConfigCache.getInstance().translate("used"));
		}
		return view;
	}

	/**
	 * @return the notCountView
	 */
	public TextView getNotCountView() {
		if(notCountView == null) {
			notCountView = (TextView) getView().findViewById(R.id.tv_money_still_un_use);
		}
		return notCountView;
	}

	/**
	 * @return the useCountView
	 */
	public TextView getUseCountView() {
		if(useCountView == null) {
			useCountView = (TextView) getView().findViewById(R.id.tv_money_used);
		}
		return useCountView;
	}
	
	/**
	 * adapter.not and adapter.use hold cent amounts; both are converted to yuan text on every
	 * call.
	 */
	public void bindCounts() {
		getNotCountView().setText(FormatUtils.formatCentsToYuan(adapter.not));
		getUseCountView().setText(FormatUtils.formatCentsToYuan(adapter.use));
	}
}
