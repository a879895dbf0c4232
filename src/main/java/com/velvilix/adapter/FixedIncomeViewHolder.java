/*
 * Builds and fills one list row for a fixed-income order. getView inflates the row layout once and
 * writes its fixed captions from ConfigCache translations, and each lazy getter looks up its
 * TextView through getView on first use and keeps it. setData writes placeholder captions, maps
 * the order status code to a badge colour and label, then fills the project name, earned and
 * expected income, summed amount and deadline. It also stores each row's status in the adapter's
 * shared status field. Any exception during binding is logged with the row position rather than
 * thrown.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvilix.bean.FixedIncomeBean;
import com.velvilix.config.ErrorMessages;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;

class FixedIncomeViewHolder {
	final FixedIncomeAdapter adapter;

	TextView statusText;
	TextView projectNameText;
	TextView incomeEarnedText;
	TextView incomeExpectText;
	TextView amountText;
	TextView deadlineText;
	TextView startDateText;

	View view;

	/**
	 * Holds the summed amount only while setData runs; setData sets it back to null at the end.
	 */
	String totalAmount;

	FixedIncomeViewHolder(FixedIncomeAdapter adapter) {
		this.adapter = adapter;
	}

	public View getView() {
		if (this.view == null) {
			// Inflated with no parent and kept, so later calls return the same view; the captions
			// below are written only on this first inflation.
			this.view = adapter.mInflater.inflate(R.layout.fixed_income_item, null);
			((TextView) view.findViewById(R.id.text_income_info)).setText(ConfigCache.getInstance().translate(
					"income_info"));
			((TextView) view.findViewById(R.id.text_invest_amount_time)).setText(ConfigCache.getInstance().translate(
					"invest_amount_date"));
			((TextView) view.findViewById(R.id.text_start_time)).setText(ConfigCache.getInstance().translate(
					"start_date"));
		}
		return this.view;
	}

	public void setData(FixedIncomeBean fixedIncome, int position) {

		try {
			// Placeholder captions come first, so if a later step throws, any of these four fields
			// not yet reached keeps its caption.
			getStatusText().setText(ConfigCache.getInstance().translate("investing"));
			getProjectNameText().setText(ConfigCache.getInstance().translate("project_name"));
			getIncomeEarnedText().setText(ConfigCache.getInstance().translate("income_earned"));
			getIncomeExpectText().setText(ConfigCache.getInstance().translate("income_expect"));
			if (fixedIncome.getOrderStatus() != null) {
				// adapter.status is shared by all rows and ends up holding the status of whichever
				// row was bound last.
				adapter.status = fixedIncome.getOrderStatus();
				if (FormatUtils.isNotEmpty(fixedIncome.getDtStart())) {
					// The start date uses format style 1. For status "2" or "7" it may be replaced
					// below by interest start type text.
					getStartDateText().setText(DateUtil.formatDate(fixedIncome.getDtStart(), 1));
				}
				// Status "2" is blue and investing, "39" or "19" is red, "8", "10", "20", "21" or
				// "38" is orange, and "7" is gray. Any other code is shown as raw text.
				if ("2".equals(adapter.status)) {
					getStatusText().setBackgroundResource(R.drawable.hot_blue_bg);
					getStatusText().setText(ConfigCache.getInstance().translate("investing"));
					// If the interest start type is a key in ErrorMessages.getInterestTypes(), its
					// mapped text replaces the formatted start date.
					if (ErrorMessages.getInterestTypes().containsKey(fixedIncome.getInterestStartType())) {
						getStartDateText().setText(
								ErrorMessages.getInterestTypes().get(fixedIncome.getInterestStartType()));
					}
				} else if ("39".equals(adapter.status) || "19".equals(adapter.status)) {
					getStatusText().setBackgroundResource(R.drawable.hot_red_bg);
					getStatusText().setText(ConfigCache.getInstance().translate("return_clear"));
				} else if ("8".equals(adapter.status) || "10".equals(adapter.status) || "20".equals(adapter.status)
						|| "21".equals(adapter.status) || "38".equals(adapter.status)) {
					getStatusText().setBackgroundResource(R.drawable.hot_orange_bg);
					getStatusText().setText(ConfigCache.getInstance().translate("returning"));
				} else if ("7".equals(adapter.status)) {
					getStatusText().setBackgroundResource(R.drawable.hot_gray_bg);
					getStatusText().setText(ConfigCache.getInstance().translate("full_scale"));
					if (ErrorMessages.getInterestTypes().containsKey(fixedIncome.getInterestStartType())) {
						getStartDateText().setText(
								ErrorMessages.getInterestTypes().get(fixedIncome.getInterestStartType()));
					}
				} else {
					// An unknown code changes only the text, so the badge keeps the background it
					// had from this view's earlier binding.
					getStatusText().setText(adapter.status);
				}
			}
			getProjectNameText().setText(fixedIncome.getWaresName());
			getIncomeEarnedText().setText(
					FormatUtils.formatCentsToYuan(fixedIncome.getInterestAlready())
							+ ConfigCache.getInstance().translate("yuan"));
			// For status "2" or "7" the expected income comes from adapter.getNum. Otherwise
			// interestTotal is passed through formatCentsToYuan.
			if ("2".equals(fixedIncome.getOrderStatus()) || "7".equals(fixedIncome.getOrderStatus())) {
				getIncomeExpectText().setText(adapter.getNum(fixedIncome) + ConfigCache.getInstance().translate("yuan"));
			} else {
				getIncomeExpectText().setText(
						FormatUtils.formatCentsToYuan(fixedIncome.getInterestTotal())
								+ ConfigCache.getInstance().translate("yuan"));
			}
			// Amount plus amountExt, parsed as doubles, with an empty amountExt counted as 0. For
			// example, "10000" and "500" give "10500.0", which is passed to formatCentsToYuan. A
			// null or non-numeric amount throws here, and the catch below logs it.
			this.totalAmount = (Double.parseDouble(fixedIncome.getAmount())
					+ (FormatUtils.isNotEmpty(fixedIncome.getAmountExt()) ? Double.parseDouble(fixedIncome.getAmountExt()) : 0)) + "";
			getAmountText().setText(
					FormatUtils.formatCentsToYuan(totalAmount) + ConfigCache.getInstance().translate("yuan"));
			// With a non-empty unit the text is the number followed by the unit, for example "12"
			// plus the unit; otherwise only the number is shown.
			if (FormatUtils.isNotEmpty(fixedIncome.getDeadLineUnit())) {
				getDeadlineText().setText(fixedIncome.getDeadLineNum() + fixedIncome.getDeadLineUnit());
			} else {
				getDeadlineText().setText(fixedIncome.getDeadLineNum());
			}
			totalAmount = null;
		} catch (Exception e) {
			// A failure leaves the fields set before it with their new values and the rest with
			// their old ones.
			Logger.error("FixedIncomeAdapter", "setData has error(position:" + position + "):" + e.getMessage());
		}
	}

	public TextView getStatusText() {
		if (statusText == null) {
			statusText = (TextView) getView().findViewById(R.id.text_status);
		}
		return statusText;
	}

	public TextView getProjectNameText() {
		if (projectNameText == null) {
			projectNameText = (TextView) getView().findViewById(R.id.text_project_name);
		}
		return projectNameText;
	}

	public TextView getIncomeEarnedText() {
		if (incomeEarnedText == null) {
			incomeEarnedText = (TextView) getView().findViewById(R.id.text_income_earned);
		}
		return incomeEarnedText;
	}

	public TextView getIncomeExpectText() {
		if (incomeExpectText == null) {
			incomeExpectText = (TextView) getView().findViewById(R.id.text_income_expect);
		}
		return incomeExpectText;
	}

	public TextView getAmountText() {
		if (amountText == null) {
			amountText = (TextView) getView().findViewById(R.id.text_amount);
		}
		return amountText;
	}

	public TextView getDeadlineText() {
		if (deadlineText == null) {
			deadlineText = (TextView) getView().findViewById(R.id.text_deadline);
		}
		return deadlineText;
	}

	public TextView getStartDateText() {
		if (startDateText == null) {
			startDateText = (TextView) getView().findViewById(R.id.text_start_date);
		}
		return startDateText;
	}
}
