/*
 * Renders one investment record with a masked nickname, a summed amount and the order time.
 * getView returns null when the adapter has no inflater, and each getter returns null until a view
 * exists. For that reason bindData checks each field before writing to it. clear drops the view
 * and all cached references, so the next getView inflates a new row.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvilix.bean.InvestRecordListmodel;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;

class InvestmentViewHolder {

	final InvesmentAdapter adapter;
	String amount;

	TextView nicknameText;
	TextView amountText;
	TextView timeText;
	View view;

	InvestmentViewHolder(InvesmentAdapter adapter) {
		this.adapter = adapter;
	}

	public View getView() {
		// With no inflater, the view stays null and every getter returns null.
		if ((this.view == null) && (adapter.mInflater != null)) {
			this.view = adapter.mInflater.inflate(R.layout.fixed_investment_item, null);
		}
		return this.view;
	}

	public void bindData(InvestRecordListmodel model) {

		try {
			if (getNicknameText() != null) {
				getNicknameText().setText(FormatUtils.maskFirstChar(model.getNickname()));
			}
			if (getAmountText() != null) {
				if (FormatUtils.isNotEmpty(model.getAmount()) ) {
					// Amount plus extra amount in cents; an empty extra amount counts as zero.
					this.amount = Double.parseDouble(model.getAmount())
							+ (FormatUtils.isNotEmpty(model.getAmountExt()) ? Double.parseDouble(model.getAmountExt()) : 0) + "";
					getAmountText().setText(
							FormatUtils.formatCentsToYuan(amount) + ConfigCache.getInstance().translate("yuan"));
				} else {
					// An empty amount is shown as "0" followed by the translated currency unit.
					getAmountText().setText("0" + ConfigCache.getInstance().translate("yuan"));
				}
			}
			if (getTimeText() != null) {
				getTimeText().setText(DateUtil.formatDate(model.getOrderTime(), 1));
			}
		} catch (Exception e) {
			// Parse failures and other exceptions are logged; fields already written keep their
			// new values.
			Logger.error("InvesmentAdapter", "setData has error:" + e.getMessage());
		}
	}

	public TextView getNicknameText() {
		if ((this.nicknameText == null) && (this.view != null)) {
			this.nicknameText = ((TextView) this.view.findViewById(R.id.txt_investmen_nickname));
		}
		return this.nicknameText;
	}

	public TextView getAmountText() {
		if ((this.amountText == null) && (this.view != null)) {
			this.amountText = ((TextView) this.view.findViewById(R.id.txt_investmen_amount));
		}
		return this.amountText;
	}

	public TextView getTimeText() {
		if ((this.timeText == null) && (this.view != null)) {
			this.timeText = ((TextView) this.view.findViewById(R.id.text_time));
		}
		return this.timeText;
	}

	/**
	 * After clear, the getters return null until getView has inflated a view again.
	 */
	public void clear() {
		this.amount = null;
		this.view = null;
		this.nicknameText = null;
		this.amountText = null;
		this.timeText = null;
	}
}
