/*
 * Builds the product detail header once and caches each child view the first time it is looked up.
 * bindData fills this header from the adapter's financing detail bean. Labels are translated
 * through ConfigCache, and the three tabs report to adapter.mTabListener. From the bean's amounts
 * it computes the sold percentage, the progress bar, the base expected return and the added-yield
 * return per 10000. When the adapter has no bean, only labels and tabs are set and the detail head
 * stays hidden.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvilix.config.ErrorMessages;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.xxlc.R;

class ProductDetailHolder {

	final ProductDetailAdapter adapter;
	
	ProductDetailHolder(ProductDetailAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Root header view. Every getter below finds its child in it on the first call and keeps the
	 * reference, so later binds reuse the same widgets.
	 */
	private View view;
	// 估计收益率
	private TextView rateView;
	// 投资起点
	private TextView priceView;
	// 借款期限
	private TextView deadlineView;
	// 还款方式
	private TextView returnTypeView;
	// 已售比例
	private TextView soldView;
	// 剩余金额
	private TextView remainView;
	/**
	 * Receives the base expected return per 10000 computed in bindData.
	 */
	private TextView interestView;
	/**
	 * Receives the expected return from the added yield alone.
	 */
	private TextView profitView;
	// 产品期限单位
	private TextView unitView;
	/**
	 * Made visible with the text 元+ only when a non-zero added yield is present.
	 */
	private TextView plusUnitView;
	// 额外补充收益
	private TextView addYieldView;
	// 投资起点
	private TextView startLabelView;
	// 进度条
	private ProgressBar progressBar;
	/**
	 * Label beside the added yield, made visible together with it.
	 */
	private TextView addYieldLabelView;

	/**
	 * Label views whose text comes from ConfigCache translations in bindData.
	 */
	private TextView anticipateView;
	private TextView buyStartView;
	private TextView anticipateLimitView;
	private TextView guaranteeView;
	
	// 融资明细tab
	private TextView investTabText;
	private TextView safeTab;
	private TextView historyTab;
	
	/**
	 * Divider views looked up lazily; bindData does not change them.
	 */
	private View dividerView;
	private View secondDividerView;
	private View thirdDividerView;
	
	/**
	 * Inflates product_detail_header without a parent, and only on the first call; all child
	 * getters go through it, so they can be called in any order.
	 */
	public View getView() {
		if(view == null) {
			view = adapter.mInflater.inflate(R.layout.product_detail_header, null);
		}
		return view;
	}
	
	public TextView getRateView() {
		if(rateView == null) {
			rateView = (TextView)getView().findViewById(R.id.product_detail_pay_plan_per_yuan);
		}
		return rateView;
	}
	public TextView getPriceView() {
		if(priceView == null) {
			priceView = (TextView)getView().findViewById(R.id.product_detail_finance_plan_amount);
		}
		return priceView;
	}
	public TextView getDeadlineView() {
		if(deadlineView == null) {
			deadlineView = (TextView)getView().findViewById(R.id.product_detail_repay_way_name);
		}
		return deadlineView;
	}
	public TextView getReturnTypeView() {
		if(returnTypeView == null) {
			returnTypeView = (TextView)getView().findViewById(R.id.product_detail_rate);
		}
		return returnTypeView;
	}
	public TextView getSoldView() {
		if(soldView == null) {
			soldView = (TextView)getView().findViewById(R.id.product_detail_finance_plan_name);
		}
		return soldView;
	}
	public TextView getRemainView() {
		if(remainView == null) {
			remainView = (TextView)getView().findViewById(R.id.product_detail_impact);
		}
		return remainView;
	}
	public TextView getInterestView() {
		if(interestView == null) {
			interestView = (TextView)getView().findViewById(R.id.product_detail_trust_coin_limit);
		}
		return interestView;
	}
	public TextView getProfitView() {
		if(profitView == null) {
			profitView = (TextView)getView().findViewById(R.id.product_detail_tipfee);
		}
		return profitView;
	}

	public TextView getUnitView() {
		if(unitView == null) {
			unitView = (TextView)getView().findViewById(R.id.product_detail_plane_no);
		}
		return unitView;
	}
	
	public TextView getPlusUnitView() {
		if(plusUnitView == null) {
			plusUnitView = (TextView)getView().findViewById(R.id.product_detail_trust_coin_exchage_rate);
		}
		return plusUnitView;
	}
	
	public TextView getAddYieldView() {
		if(addYieldView == null) {
			addYieldView = (TextView)getView().findViewById(R.id.product_detail_pay_plan_amount);
		}
		return addYieldView;
	}
	public TextView getStartLabelView() {
		if(startLabelView == null) {
			startLabelView = (TextView)getView().findViewById(R.id.product_detail_channel);
		}
		return startLabelView;
	}
	
	public ProgressBar getProgressBar() {
		if(progressBar == null) {
			progressBar = (ProgressBar)getView().findViewById(R.id.product_detail_pay_plan_min_amount);
		}
		return progressBar;
	}
	
	public TextView getInvestTabText() {
		if(investTabText == null) {
			investTabText = (TextView)getView().findViewById(R.id.invest_detail_tab);
		}
		return investTabText;
	}
	
	public TextView getSafeTab() {
		if(safeTab == null) {
			safeTab = (TextView)getView().findViewById(R.id.invest_safe_tab);
		}
		return safeTab;
	}
	
	public TextView getHistoryTab() {
		if(historyTab == null) {
			historyTab = (TextView)getView().findViewById(R.id.invest_history_tab);
		}
		return historyTab;
	}
	
	public TextView getAddYieldLabelView() {
		if(addYieldLabelView == null) {
			addYieldLabelView = (TextView)getView().findViewById(R.id.yuan);
		}
		return addYieldLabelView;
	}
	
	public View getDividerView() {
		if(dividerView == null) {
			dividerView = getView().findViewById(R.id.divider);
		}
		return dividerView;
	}
	
	public View getSecondDividerView() {
		if(secondDividerView == null) {
			secondDividerView = getView().findViewById(R.id.second_divider);
		}
		return secondDividerView;
	}
	
	public View getThirdDividerView() {
		if(thirdDividerView == null) {
			thirdDividerView = getView().findViewById(R.id.third_divider);
		}
		return thirdDividerView;
	}

	public TextView getAnticipateView() {
		if(anticipateView == null) {
			anticipateView = (TextView)getView().findViewById(R.id.product_detail_pre_cycle_desc);
		}
		return anticipateView;
	}
	
	public TextView getBuyStartView() {
		if(buyStartView == null) {
			buyStartView = (TextView)getView().findViewById(R.id.product_detail_pay_plan_max_amount);
		}
		return buyStartView;
	}
	
	public TextView getAnticipateLimitView() {
		if(anticipateLimitView == null) {
			anticipateLimitView = (TextView)getView().findViewById(2131165940);
		}
		return anticipateLimitView;
	}
	
	public TextView getGuaranteeView() {
		if(guaranteeView == null) {
			guaranteeView = (TextView)getView().findViewById(R.id.product_detail_tipfee_des_name);
		}
		return guaranteeView;
	}
		
	/**
	 * Each call resets labels, tab listeners and the hidden head first, then fills values only
	 * when a financing detail bean exists. A field that is absent is written as empty text, except
	 * the return type.
	 */
	final void bindData() {
		// >>====================== 切换内容 Start ========================<<
		getInvestTabText().setText(ConfigCache.getInstance().translate("invest_wares_detail"));
		getSafeTab().setText(ConfigCache.getInstance().translate("invest_wares_safe"));
		getHistoryTab().setText(ConfigCache.getInstance().translate("invest_history"));

		getStartLabelView().setText(ConfigCache.getInstance().translate("priceStart"));
		getBuyStartView().setText(ConfigCache.getInstance().translate("buyStart"));
		getGuaranteeView().setText(ConfigCache.getInstance().translate("guaranteeType"));
		getAnticipateLimitView().setText(ConfigCache.getInstance().translate("anticipate_limit"));
		getAnticipateView().setText(ConfigCache.getInstance().translate("anticipate"));
		
		// 已售
		getSoldView().setText("已售");
		// 现剩余
		getRemainView().setText("剩             元");
		
		// The detail head stays hidden unless a bean is present.
		getView().findViewById(R.id.product_details_head).setVisibility(View.GONE);

		// All three tabs share one listener, which has to tell them apart by the clicked view.
		getInvestTabText().setOnClickListener(adapter.mTabListener);
		getSafeTab().setOnClickListener(adapter.mTabListener);
		getHistoryTab().setOnClickListener(adapter.mTabListener);
		
		// expectedReturn is reused, first for the base return and then for the added-yield return.
		double expectedReturn = 0;
		double expectedRate = 0;
		String yieldStatic = "";			// 预期年化收益率
		String deadLine = "";              	// 产品期限
		double deadline = 0.0;
		
		if(adapter.mResFinancingDetailBean != null) {
			
			yieldStatic = adapter.mResFinancingDetailBean.getFinancing().getYieldStatic();
			deadLine = adapter.mResFinancingDetailBean.getFinancing().getDeadLine();
			
			// Parsed before the null checks below: a null or non-numeric yieldStatic, or a
			// deadLine that is not a whole number, throws here, and bindData does not catch it.
			expectedRate = Double.parseDouble(yieldStatic);
			deadline = Integer.parseInt(deadLine);
			if(adapter.mResFinancingDetailBean != null) {
				getView().findViewById(R.id.product_details_head).setVisibility(View.VISIBLE);
				if(adapter.mResFinancingDetailBean.getFinancing().getYieldStatic() != null) {
					if(getRateView() != null) {
						getRateView().setText(AmountCalculator.yuanToFenString(adapter.mResFinancingDetailBean.getFinancing().getYieldStatic()));
					}
				} else {
					if(getRateView() != null) {
						getRateView().setText("");
					}
				}
				if(adapter.mResFinancingDetailBean.getFinancing().getPriceStart() != null && 
						adapter.mResFinancingDetailBean.getFinancing().getPriceStart().length() > 0) {
					// Long division by 100 drops the remainder, so a priceStart of 100050 shows as
					// 1000.
					long min = Long.parseLong(adapter.mResFinancingDetailBean.getFinancing().getPriceStart());
					if(getPriceView() != null) {
						getPriceView().setText(min / 100 + "");
					}
				} else {
					if(getPriceView() != null) {
						getPriceView().setText("");
					}
				}
				// Financings tagged with 新手 get the norm_invest label instead of priceStart.
				if(adapter.mResFinancingDetailBean.getFinancing() != null 
						&& adapter.mResFinancingDetailBean.getFinancing().getTags() != null
						&& adapter.mResFinancingDetailBean.getFinancing().getTags().indexOf("新手") > -1) {
					getStartLabelView().setText(ConfigCache.getInstance().translate("norm_invest"));
				} else {
					getStartLabelView().setText(ConfigCache.getInstance().translate("priceStart"));
				}
				
				if(adapter.mResFinancingDetailBean.getFinancing().getDeadLine() != null) {
					if(getDeadlineView() != null) {
						getDeadlineView().setText(adapter.mResFinancingDetailBean.getFinancing().getDeadLine());
					}
				} else {
					if(getDeadlineView() != null) {
						getDeadlineView().setText("");
					}
				}
				if(adapter.mResFinancingDetailBean.getFinancing().getReturnType() != null) {
					// The return type is trimmed before the repay-type lookup. A type missing from
					// that map leaves the view's earlier text in place.
					if(ErrorMessages.getRepayTypes().containsKey(adapter.mResFinancingDetailBean.getFinancing().getReturnType().trim())) {
						if(getReturnTypeView() != null) {
							getReturnTypeView().setText(ErrorMessages.getRepayTypes().get(adapter.mResFinancingDetailBean.getFinancing().getReturnType().trim()));
						}
					}
				} else {
					if(getReturnTypeView() != null) {
						getReturnTypeView().setText("");
					}
				}
				if(adapter.mResFinancingDetailBean.getFinancing().getDlUnit() != null) {
					if(getUnitView() != null) {
						getUnitView().setText(adapter.mResFinancingDetailBean.getFinancing().getDlUnit());
					}
				} else {
					if(getUnitView() != null) {
						getUnitView().setText("");
					}
				}
				if(adapter.mResFinancingDetailBean.getFinancing().getAmount() != null
						&& adapter.mResFinancingDetailBean.getFinancing().getRemain() != null){
					double amountDouble = Double.parseDouble(adapter.mResFinancingDetailBean.getFinancing().getAmount());
					// Sold share is one minus remain over amount; e.g. amount 100000 and remain
					// 25000 give 0.75, shown as 75 percent. A zero amount gives infinity or NaN.
					double remain = 1 - Double.parseDouble(adapter.mResFinancingDetailBean.getFinancing().getRemain())/ amountDouble;
					String soldRate = "";
					// The raw percentage string, such as 75.0, is rounded for display by
					// formatDecimal2.
					soldRate = "" + remain*100;
					if(getSoldView() != null) {
						getSoldView().setText("已售"+FormatUtils.formatDecimal2(soldRate)+"%");
					}
				} else {
					if(getSoldView() != null) {
						getSoldView().setText("");
					}
				}
				if(adapter.mResFinancingDetailBean.getFinancing().getRemain() != null){
					String remain = FormatUtils.formatCentsToYuan(adapter.mResFinancingDetailBean.getFinancing().getRemain());
					// A formatted result of exactly 0 is widened to 0.00.
					if (remain.equals("0")) {
						remain = "0.00";
					}
					if(getRemainView() != null) {
						getRemainView().setText("剩"+remain+"元");
					}
				} else {
					if(getRemainView() != null) {
						getRemainView().setText("");
					}
				}
				// 设置进度条
				if(adapter.mResFinancingDetailBean.getFinancing().getAmount() != null && getProgressBar() != null) {
					// The bar's maximum is the total amount, and its progress is the sold part.
					// Amount 100000 with remain 25000 gives 75000 of 100000; without a remain the
					// progress is 0.
					double total = Double.parseDouble(adapter.mResFinancingDetailBean.getFinancing().getAmount());
					getProgressBar().setMax((int) total);
					double remain = 0.0;
					if(adapter.mResFinancingDetailBean.getFinancing().getRemain() != null) {
						remain = total- Double.parseDouble(adapter.mResFinancingDetailBean.getFinancing().getRemain());
					}
					getProgressBar().setProgress((int) remain);
				}
				// 计算预期收益 
				if(adapter.mResFinancingDetailBean.getFinancing().getYieldStatic() != null && adapter.mResFinancingDetailBean.getFinancing().getDlUnit() != null && adapter.mResFinancingDetailBean.getFinancing().getDeadLine() != null) {
					 // Return per 10000 over the term: yieldStatic 0.08 with a deadline of 90 天
					 // gives 10000*0.08*90/360 = 200, and 6 月 gives 400. Any other unit leaves 0,
					 // which is still written to the view.
					 if(adapter.mResFinancingDetailBean.getFinancing().getDlUnit().trim().equals("天")){
						expectedReturn = 10000 * expectedRate * deadline / 360.0;
						// 单位为"月"
					} else if(adapter.mResFinancingDetailBean.getFinancing().getDlUnit().trim().equals("月")){
						expectedReturn = 10000 * expectedRate * deadline / 12.0;
					}
					if(getInterestView() != null) {
						getInterestView().setText(FormatUtils.formatDecimal2(""+expectedReturn));
					}
				}
				// 产品加息
				if(adapter.mResFinancingDetailBean.getFinancing().getYieldStaticAdd() != null && 
						adapter.mResFinancingDetailBean.getFinancing().getYieldStaticAdd().trim().length() > 0){
					// If a minus sign appears anywhere, the first character is dropped, so -0.5
					// becomes 0.5.
					String ticketRate = adapter.mResFinancingDetailBean.getFinancing().getYieldStaticAdd();
					if(ticketRate.indexOf("-") > -1){
						ticketRate = ticketRate.substring(1);
					}
					double ticketRateGouble = Double.parseDouble(ticketRate);
					// For a zero added yield only the plus-unit view is hidden; the added-yield
					// views keep their current visibility.
					if(Double.parseDouble(ticketRate) != 0){
						getAddYieldView().setVisibility(View.VISIBLE);
						getAddYieldView().setText("+"+AmountCalculator.yuanToFenString(ticketRate));
						getAddYieldLabelView().setVisibility(View.VISIBLE);
						// 计算预期收益
						if(adapter.mResFinancingDetailBean.getFinancing().getDlUnit() != null && adapter.mResFinancingDetailBean.getFinancing().getDlUnit().trim().equals("天")){
							// The same formula as the base return, using the added rate: 0.01 over
							// 90 天 gives 25. For any other unit, expectedReturn keeps the base
							// value computed above.
							expectedReturn = ticketRateGouble * 10000 * deadline / 360.0;
							// 单位为"月"
						} else if(adapter.mResFinancingDetailBean.getFinancing().getDlUnit() != null && adapter.mResFinancingDetailBean.getFinancing().getDlUnit().trim().equals("月")){
							expectedReturn = ticketRateGouble * 10000 * deadline / 12.0;
						}
						if(getProfitView() != null && getPlusUnitView() != null) {
							getProfitView().setText(FormatUtils.formatDecimal2(""+expectedReturn));
							// The yuanjia view is looked up on each bind rather than cached.
							TextView tv = (TextView) getView().findViewById(R.id.yuanjia);
							tv.setVisibility(View.VISIBLE);
							getPlusUnitView().setText("元+");
							getPlusUnitView().setVisibility(View.VISIBLE);
						}
					}else{
						if(getPlusUnitView() != null) {
							getPlusUnitView().setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}
}
