/*
 * Binds one invite-friend row. The root view is inflated lazily, and each child view is looked up
 * once and cached in a field. bindData fills the row from an InviteListModel and its neighbours in
 * the adapter's mData list. Rows are grouped by year-month: a date header shows on the first row
 * of each month, and the divider is hidden after a month's last row. A rebate status of 1 or 0
 * switches the title, status label, background and time fields between a pending look and a
 * finished look.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvilix.xxlc.R;
import com.velvilix.bean.InviteListModel;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

/**
 * Holds the adapter so it can reach the adapter's inflater and the full mData list, which bindData
 * reads to compare a row with the rows before and after it.
 */
class InviteFriendsHolder {
	//初始化数据部分标记起始
	final InviteFriendsAdapter adapter;
	
	InviteFriendsHolder(InviteFriendsAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The header branch in bindData sets only the text and the lines, so without this call a
	 * holder reused from a mid-month row would keep its date hidden.
	 */
	private void showDateText() {
		getDateText().setVisibility(View.VISIBLE);
	}
	
	View rootView;
	public View getRootView(){
		if(rootView == null){
			// Inflated without a parent. status_tv and status_desc_text get translated texts here
			// that bindData overwrites again for status 1 and 0.
			rootView = adapter.mInflater.inflate(2130903116, null);
			((TextView)rootView.findViewById(R.id.invite_receive_tip_tv)).setText(ConfigCache.getInstance().translate("yuan"));
			((TextView)rootView.findViewById(R.id.status_tv)).setText(ConfigCache.getInstance().translate("wait_sell"));
			((TextView)rootView.findViewById(R.id.status_desc_text)).setText(ConfigCache.getInstance().translate("invest_complete"));
		}
		return rootView;
	}
	//初始化数据部分标记结束
	
	/**
	 * 绑定数据
	 * 
	 * @param model
	 * @param position
	 */
	public void bindData(final InviteListModel model, final int position) {
		// An exception here is logged with the position, and views not yet reached keep their
		// previous content.
		try {
			showDateText();
			// 处理日期显示，与上一项日期不同时显示日期
			if (position == 0 || !DateUtil.toChineseYearMonth(model.getYmd()).equals(DateUtil.toChineseYearMonth(((InviteListModel)adapter.mData.get(position-1)).getYmd()))) {
				getDateText().setText(DateUtil.toChineseYearMonth(model.getYmd()));
				getDateLineTop().setVisibility(View.VISIBLE);
				getDateLineBottom().setVisibility(View.VISIBLE);
			}else {
				getDateText().setVisibility(View.GONE);
				getDateLineTop().setVisibility(View.GONE);
				getDateLineBottom().setVisibility(View.GONE);
			}
			// 隐藏同一日期最后一项的底线
			if (position+1 < adapter.mData.size()) {
				// A failure reading the next row is printed and leaves the divider as it was,
				// while the rest of the row still binds.
				try {
					if (adapter.mData.get(position+1) != null
							&& DateUtil.toChineseYearMonth(((InviteListModel)adapter.mData.get(position+1)).getYmd()).equals(DateUtil.toChineseYearMonth(model.getYmd())) == false) {
						getItemDivider().setVisibility(View.GONE);
					}else {
						getItemDivider().setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				getItemDivider().setVisibility(View.GONE);
			}
				
			// 好友手机名称
			if (model.getPhoneName() != null && model.getPhoneName().trim().length() > 0) {
				getPhoneNameText().setText(model.getPhoneName());
			} else {
				getPhoneNameText().setText("");
			}
			
			// 金额
			if (model.getAmount() != null && model.getAmount().trim().length() > 0) {
				// The amount string goes through AmountCalculator.fenToYuan, and the empty-string
				// prefix turns the result into text.
				getAmountText().setText(""
						+ AmountCalculator.fenToYuan(model.getAmount()));
			} else {
				getAmountText().setText("");
			}
			// 昵称
			if (model.getNickName() != null && model.getNickName().trim().length() > 0){
				getNickNameText().setText(model.getNickName());
			} else {
				getNickNameText().setText("");
			}
			// 返现状态
			if (model.getIsRebating() == 1) {// 欠返
				getTitleText().setText(ConfigCache.getInstance().translate("this_wait_back"));
				getStatusButton().setText(ConfigCache.getInstance().translate("wait_sell"));
				getStatusButton().setBackgroundResource(2130838057);
				getStatusDescText().setText(ConfigCache.getInstance().translate("invest_complete"));
				getTimeLayout().setVisibility(View.INVISIBLE);
				getHisText().setVisibility(View.INVISIBLE);
				getYmdText().setText("- - - -");
			} else if (model.getIsRebating() ==0) {
				getTitleText().setText(ConfigCache.getInstance().translate("this_return_receive"));
				getStatusButton().setText(ConfigCache.getInstance().translate("fan"));
				getStatusButton().setBackgroundResource(2130837569);
				getStatusDescText().setText(ConfigCache.getInstance().translate("invite_finished_des"));
				getTimeLayout().setVisibility(View.VISIBLE);
				getHisText().setVisibility(View.VISIBLE);
				if (FormatUtils.isNotEmpty(model.getYmd())) {
					getYmdText().setText(model.getYmd());
				} else {
					getYmdText().setText("");
				}
				if (FormatUtils.isNotEmpty(model.getHis())) {
					getHisText().setText(model.getHis());
				} else {
					getHisText().setText("");
				}
				if (model.getSumAmount() != null && model.getSumAmount().trim().length() > 0) {
					getSumAmountText().setText(model.getSumAmount().trim() + ConfigCache.getInstance().translate("yuan"));
				} else {
					getSumAmountText().setText("");
				}
			}
		} catch (Exception e) {
			Logger.error("InviteFriendsAdapter", "setData has error(position:" + position
					+ "):" + e.getMessage());
		}
	}
	
	TextView titleText;
	public TextView getTitleText(){
		if(titleText == null){
			titleText = (TextView)getRootView().findViewById(R.id.invite_status_tv);
		}
		return titleText;
	}
	
	View timeLayout;
	public View getTimeLayout(){
		if(timeLayout == null){
			timeLayout = getRootView().findViewById(R.id.time_layout);
		}
		return (View)timeLayout;
	}
	
	View dateLineTop;
	public View getDateLineTop(){
		if(dateLineTop == null){
			dateLineTop = getRootView().findViewById(R.id.date_line_top);
		}
		return dateLineTop;
	}
	
	View dateLineBottom;
	public View getDateLineBottom(){
		if(dateLineBottom == null){
			dateLineBottom = getRootView().findViewById(R.id.date_line_bottom);
		}
		return dateLineBottom;
	}
	
	View itemDivider;
	public View getItemDivider(){
		if(itemDivider == null){
			itemDivider = getRootView().findViewById(R.id.item_divider);
		}
		return itemDivider;
	}
	
	TextView dateText;
	public TextView getDateText(){
		if(dateText == null){
			dateText = (TextView)getRootView().findViewById(R.id.invite_date_tv);
		}
		return dateText;
	}
	
	TextView phoneNameText;
	public TextView getPhoneNameText(){
		if(phoneNameText == null){
			phoneNameText = (TextView)getRootView().findViewById(R.id.invite_receive_txt);
		}
		return phoneNameText;
	}
	
	
	TextView amountText;
	public TextView getAmountText(){
		if(amountText == null){
			amountText = (TextView)getRootView().findViewById(R.id.invite_receive_tv);
		}
		return amountText;
	}
	
	TextView ymdText;
	public TextView getYmdText(){
		if(ymdText == null){
			ymdText = (TextView)getRootView().findViewById(R.id.invite_time_tv);
		}
		return ymdText;
	}
	
	TextView nicknameText;
	public TextView getNickNameText(){
		if(nicknameText == null){
			nicknameText = (TextView)getRootView().findViewById(R.id.name_tv);
		}
		return nicknameText;
	}
	
	TextView sumAmountText;
	public TextView getSumAmountText(){
		if(sumAmountText == null){
			sumAmountText = (TextView)getRootView().findViewById(R.id.invite_receive_sum);
		}
		return sumAmountText;
	}
	
	TextView hisText;
	public TextView getHisText(){
		if(hisText == null){
			hisText = (TextView)getRootView().findViewById(R.id.hour_minute_tv);
		}
		return hisText;
	}
	
	TextView statusButton;
	public TextView getStatusButton(){
		if(statusButton == null){
			statusButton = (TextView)getRootView().findViewById(R.id.status_tv);
		}
		return statusButton;
	}
	
	TextView statusDescText;
	public TextView getStatusDescText(){
		if(statusDescText == null){
			statusDescText = (TextView)getRootView().findViewById(R.id.status_desc_text);
		}
		return statusDescText;
	}
}
