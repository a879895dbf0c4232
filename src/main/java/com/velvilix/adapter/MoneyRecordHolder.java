/*
 * Binds one money-record row from the MoneyRecordBean at a given position in the adapter's mData
 * list. Child views are cached under a lazily inflated root. bindData shows a date header when the
 * row's date differs from the previous row's. It computes a signed total from the add and ext
 * strings, which sets the amount's color and text. It also picks a fee layout or a plain-detail
 * layout depending on whether a poundage detail is present. Each bind installs a new click
 * listener carrying the current position, so a reused row reports the row it now shows.
 */
package com.velvilix.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvilix.xxlc.R;
import com.velvilix.bean.MoneyRecordBean;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

/*
 * @Description 资金记录holder
 */
class MoneyRecordHolder{
	//初始化
	final MoneyRecordAdapter adapter;	
    MoneyRecordHolder(MoneyRecordAdapter adapter){
		this.adapter = adapter;
	}
    /**
     * Scratch values for one bind; they are written while parsing and reset to zero when a bind
     * completes.
     */
    double addAmount;
    double extAmount;
	double totalAmount;
	
	
    View rootView;
	@SuppressLint("InflateParams")
	public View getRootView(){	
		if(rootView==null){
			rootView = adapter.mInflater.inflate(2130903129, null);
		}
		return rootView;
	}
	
	//绑定数据
	public void bindData(int position) {
		try {
			// Hidden first so that a reused row shows a header only when the checks below ask for
			// one. Dates are compared in format 5 of DateUtil.formatDate.
			getDateLayout().setVisibility(View.GONE);
	        if(position == 0){//在第一条之前显示日期
				getDateLayout().setVisibility(View.VISIBLE);
				getDateText().setText(DateUtil.formatDate(((MoneyRecordBean)adapter.mData.get(position)).getTimeCreate(), 5));
			}else if(!DateUtil.formatDate(((MoneyRecordBean)adapter.mData.get(position)).getTimeCreate(), 5)
					.equals(DateUtil.formatDate(((MoneyRecordBean)adapter.mData.get(position-1)).getTimeCreate(), 5))){
				getDateLayout().setVisibility(View.VISIBLE);
				getDateText().setText(DateUtil.formatDate(((MoneyRecordBean)adapter.mData.get(position)).getTimeCreate(), 5));
			}
			getClickArea().setOnClickListener(new MoneyRecordClickListener(this, position));

			//设置文字信息
			getTypeText().setText(((MoneyRecordBean)adapter.mData.get(position)).getTypeName());
			
			// Both strings must parse as numbers; a missing or bad value clears the amount and the
			// rest of the row is still bound.
			try {
			addAmount = Double.parseDouble(((MoneyRecordBean)adapter.mData.get(position)).getnAdd());
			extAmount = Double.parseDouble(((MoneyRecordBean)adapter.mData.get(position)).getExt());
			
			// A non-zero ext is added away from zero in the sign of add. For example, add -500
			// with ext 20 gives -520, and add 500 with ext 20 gives 520. An ext of 0 leaves add
			// unchanged.
			if(extAmount != 0){
				if(addAmount<0){
					totalAmount = addAmount - extAmount;
				}else{
					totalAmount = addAmount + extAmount;//两个相加
				}
			}else{
				totalAmount = addAmount;
			}
			// Only a total above zero gets the first color; zero and negative totals get the
			// second.
			if(totalAmount > 0) {			
				getAmountText().setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
			} else {
				getAmountText().setTextColor(ColorCache.getInstance().parseColor("#0d791a"));
			}
	        // The double is passed in its text form, so a total of 520 reaches formatCentsToYuan
	        // as "520.0".
	        getAmountText().setText(FormatUtils.formatCentsToYuan(String.valueOf(totalAmount)) + ConfigCache.getInstance().translate("yuan"));
			} catch (Exception e) {
				getAmountText().setText("");
				Logger.error("MoneyRecordAdapter", "setData has error(position:" + position+"):"+e.getMessage());
			}
			
			//有手续费详情时显示手续费布局，否则显示普通详情
			if(((MoneyRecordBean)adapter.mData.get(position)).getPoundageDetail() != null && !"".equals(((MoneyRecordBean)adapter.mData.get(position)).getPoundageDetail())){
				getPlainDetailLayout().setVisibility(View.GONE);
				//显示手续费
				getFeeLayout().setVisibility(View.VISIBLE);
				getDetailText().setText(((MoneyRecordBean)adapter.mData.get(position)).getDetail());  //详情
				getPoundageText().setText(((MoneyRecordBean)adapter.mData.get(position)).getPoundageDetail()); //手续费详情
				getTimeText().setText(DateUtil.formatDate(((MoneyRecordBean)adapter.mData.get(position)).getTimeCreate(), 3));
			}else{
				getPlainDetailLayout().setVisibility(View.VISIBLE);
				getFeeLayout().setVisibility(View.GONE);
				//显示普通详情
				getPlainDetailText().setText(((MoneyRecordBean)adapter.mData.get(position)).getDetail());  //详情
				getPlainTimeText().setText(DateUtil.formatDate(((MoneyRecordBean)adapter.mData.get(position)).getTimeCreate(), 3));
			}
			// The divider is hidden only on the last row, as judged by adapter.getCount().
			getDividerLine().setVisibility(View.VISIBLE);
			if(position == this.adapter.getCount()-1){
				getDividerLine().setVisibility(View.GONE);
			}else{
				getDividerLine().setVisibility(View.VISIBLE);
			}
			addAmount = 0; extAmount = 0; totalAmount = 0;
		} catch (Exception e) {
			Logger.error("MoneyRecordAdapter", "setData has error(position:" + position+"):"+e.getMessage());
		}
	}
	
	View dividerLine;
	public View getDividerLine(){
		if(dividerLine==null){
			dividerLine = getRootView().findViewById(R.id.line_divider);
		}
		return dividerLine;
	}
	
	LinearLayout dateLayout;
	public LinearLayout getDateLayout(){
		if(dateLayout==null){
			dateLayout = (LinearLayout)getRootView().findViewById(R.id.date_layout);
		}
		return dateLayout;
	}
	
	LinearLayout clickArea;
	public LinearLayout getClickArea(){
		if(clickArea==null){
			clickArea = (LinearLayout)getRootView().findViewById(R.id.click_area);
		}
		return clickArea;
	}
	
	LinearLayout plainDetailLayout;
	public LinearLayout getPlainDetailLayout(){
		if(plainDetailLayout==null){
			plainDetailLayout = (LinearLayout)getRootView().findViewById(R.id.plain_detail_layout);
		}
		return plainDetailLayout;
	}
	
	LinearLayout feeLayout;
	public LinearLayout getFeeLayout(){
		if(feeLayout==null){
			feeLayout = (LinearLayout)getRootView().findViewById(R.id.fee_layout);
		}
		return feeLayout;
	}
	
	TextView typeText;
	public TextView getTypeText(){
		if(typeText==null){
			typeText = (TextView)getRootView().findViewById(R.id.title_tv);
		}
		return typeText;
	}
	
	TextView amountText;
	public TextView getAmountText(){
		if(amountText==null){
			amountText = (TextView)getRootView().findViewById(R.id.detail_tv);
		}
		return amountText;
	}
	
	TextView plainDetailText;
	public TextView getPlainDetailText(){
		if(plainDetailText==null){
			plainDetailText = (TextView)getRootView().findViewById(R.id.plain_detail_text);
		}
		return plainDetailText;
	}
	
	TextView detailText;
	public TextView getDetailText(){
		if(detailText==null){
			detailText = (TextView)getRootView().findViewById(R.id.detail_text);
		}
		return detailText;
	}
	
	TextView poundageText;
	public TextView getPoundageText(){
		if(poundageText==null){
			poundageText = (TextView)getRootView().findViewById(R.id.poundage_text);
		}
		return poundageText;
	}
	
	TextView plainTimeText;
	public TextView getPlainTimeText(){
		if(plainTimeText==null){
			plainTimeText = (TextView)getRootView().findViewById(R.id.plain_time_text);
		}
		return plainTimeText;
	}
	
	TextView timeText;
	public TextView getTimeText(){
		if(timeText==null){
			timeText = (TextView)getRootView().findViewById(R.id.time_text);
		}
		return timeText;
	}
	
	TextView dateText;
	public TextView getDateText(){
		if(dateText==null){
			dateText = (TextView)getRootView().findViewById(R.id.date_text);
		}
		return dateText;
	}
	
}
