/*
 * Renders one voucher row. getView inflates the layout once. bindData chooses the sign, amount
 * format and currency-symbol visibility from the voucher type, then sets the expiry date and
 * description. The lazy getters read the view field directly, so getView must run before bindData.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvilix.bean.VoucherModel;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.DateUtil;
import com.velvilix.xxlc.R;

class GiftCertificateViewHolder {
	final GiftCertificateAdapter adapter;
	View view;
	TextView amountText;
	TextView validText;
	TextView expText;
	TextView signText;
	TextView currencyText;

	private TextView getSignText() {
		if (signText == null) {
			signText = (TextView) view.findViewById(R.id.sign2);
		}
		return signText;
	}

	private TextView getCurrencyText() {
		if (currencyText == null) {
			currencyText = (TextView) view.findViewById(R.id.symbol);
		}
		return currencyText;
	}

	GiftCertificateViewHolder(GiftCertificateAdapter adapter) {
		this.adapter = adapter;
	}

	public View getView() {
		if (view == null) {
			this.view = adapter.mInflater.inflate(R.layout.my_gift_info_item, null);
		}
		return view;
	}

	public void bindData(VoucherModel model) {
		// Type "2" shows a plus sign and the raw amount with ".00" appended. Type "4" shows the
		// yen sign, converts with AmountCalculator.fenToYuan and hides the currency symbol. Other
		// types leave these fields unchanged.
		if ((model.getAmount() != null) && (model.getVoucherType().equals("2"))) {
			getSignText().setText("+ ");
			getAmountText().setText(model.getAmount() + ".00");
			getCurrencyText().setVisibility(View.VISIBLE);
		}
		if ((model.getAmount() != null) && (model.getVoucherType().equals("4"))) {
			getSignText().setText("￥");
			getAmountText().setText(AmountCalculator.fenToYuan(model.getAmount()).toString());
			getCurrencyText().setVisibility(View.GONE);
		}
		// A null expiry date or description leaves the previous text in place.
		if (model.getDtExpired() != null) {
			getValidText().setText("有效期至 " + DateUtil.formatDate(model.getDtExpired(), 1));
		}
		if (model.getExp() != null) {
			getExpText().setText(model.getExp());
		}
	}

	public TextView getAmountText() {
		if (amountText == null) {
			amountText = (TextView) view.findViewById(R.id.gift_number);
		}
		return amountText;
	}

	public TextView getValidText() {
		if (validText == null) {
			validText = (TextView) view.findViewById(R.id.text_time);
		}

		return validText;
	}

	public TextView getExpText() {
		if (expText == null) {
			expText = (TextView) view.findViewById(R.id.text_desc);
		}
		return expText;
	}
}
