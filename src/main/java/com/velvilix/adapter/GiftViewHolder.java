/*
 * Renders one coupon row. getView inflates the layout once, and each lazy getter looks up its view
 * through getView and caches it. bindData attaches click listeners, sets the description and
 * expiry, and formats the amount by voucher type. It then sets the status label and colours from
 * the adapter's type and the coupon's status code.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilix.bean.GiftBean;
import com.velvilix.util.ColorCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.xxlc.R;

class GiftViewHolder {
	final GiftAdapter adapter;
	TextView statusText;
	TextView amountText;
	TextView expText;
	TextView validText;
	TextView currencyText;
	TextView signText;
	RelativeLayout backgroundLayout;
	RelativeLayout actionLayout;

	View view;

	GiftViewHolder(GiftAdapter adapter) {
		this.adapter = adapter;
	}

	public View getView() {
		if (view == null) {
			this.view = adapter.mInflater.inflate(R.layout.activity_my_coupon_listview_item, null);
		}
		return view;
	}

	public void bindData(GiftBean model, int position) {

		// A new listener is made on each bind so that the click reports this binding's position.
		getBackgroundLayout().setOnClickListener(new GiftClickListener(this, position));
		// When adapter.type is 2, no action listener is set here, and one attached on an earlier
		// bind of this view stays in place.
		if (adapter.type != 2) {
			getActionLayout().setOnClickListener(adapter.clickListener);
		}
		getExpText().setText(model.getExp());
		getValidText().setText("有效期至 " + DateUtil.formatDate(model.getDtExpired(), 1));
		String status = model.getStatusCode();
		String type = model.getVoucherType();
		// Type "2" shows "+" with the plus sign visible and the raw amount with ".00" appended.
		// Type "4" shows the yen sign, hides the plus sign and passes the amount through
		// formatCentsToYuan. Other types keep the previous texts.
		if ("2".equals(type)) {

			getCurrencyText().setText("+");
			getSignText().setVisibility(View.VISIBLE);
			getAmountText().setText(model.getAmount() + ".00");
		} else if ("4".equals(type)) {
			getCurrencyText().setText("￥");
			getSignText().setVisibility(View.GONE);
			getAmountText().setText(FormatUtils.formatCentsToYuan(model.getAmount()));
		}
		// When adapter.type is 2, every row is greyed out as expired whatever its status.
		// Otherwise status "0" is red and usable, "1" is grey and used, and any other code keeps
		// the previous label and colours.
		if (adapter.type == 2) {
			getStatusText().setText("已过期");
			getStatusText().setTextColor(ColorCache.getInstance().parseColor("#9e9e9e"));
			getBackgroundLayout().setBackgroundColor(ColorCache.getInstance().parseColor("#9e9e9e"));
		} else {
			if ("0".equals(status)) {
				getStatusText().setText("立即使用");
				getStatusText().setTextColor(ColorCache.getInstance().parseColor("#e53d3a"));
				getBackgroundLayout().setBackgroundColor(ColorCache.getInstance().parseColor("#ee524f"));
			} else if ("1".equals(status)) {
				getStatusText().setText("已使用");
				getStatusText().setTextColor(ColorCache.getInstance().parseColor("#9e9e9e"));
				getBackgroundLayout().setBackgroundColor(ColorCache.getInstance().parseColor("#9e9e9e"));
			}
		}
	}

	public RelativeLayout getBackgroundLayout() {
		if (backgroundLayout == null) {
			backgroundLayout = (RelativeLayout) getView().findViewById(R.id.layout_background);
		}
		return backgroundLayout;
	}

	public RelativeLayout getActionLayout() {
		if (actionLayout == null) {
			actionLayout = (RelativeLayout) getView().findViewById(R.id.layout_action);
		}
		return actionLayout;
	}

	public TextView getStatusText() {
		if (statusText == null) {
			statusText = (TextView) getView().findViewById(R.id.used);
		}
		return statusText;
	}

	public TextView getAmountText() {
		if (amountText == null) {
			amountText = (TextView) getView().findViewById(R.id.gift_number);
		}
		return amountText;
	}

	public TextView getExpText() {
		if (expText == null) {
			expText = (TextView) getView().findViewById(R.id.text_desc);
		}
		return expText;
	}

	public TextView getValidText() {
		if (validText == null) {
			validText = (TextView) getView().findViewById(R.id.text_time);
		}
		return validText;
	}

	public TextView getCurrencyText() {
		if (currencyText == null) {
			currencyText = (TextView) getView().findViewById(R.id.currency_symbol);
		}
		return currencyText;
	}

	public TextView getSignText() {
		if (signText == null) {
			signText = (TextView) getView().findViewById(R.id.plus_sign);
		}
		return signText;
	}
}
