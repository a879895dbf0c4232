/*
 * Footer that fills the screen below a 50dp strip. It repeats the unused and used totals and
 * switches between a no-wifi placeholder and a no-red-packet placeholder according to the
 * adapter's show type. The view is inflated once; child views are found lazily and cached.
 */
package com.velvilix.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.xxlc.R;

class ReceiptFooterHolder {

	final ReceiptAdapter adapter;
	
	ReceiptFooterHolder(ReceiptAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
     * 布局
     */
    View view;
    
    /**
     * 未使用红包总额控件
     */
    TextView notCountView;
    
    /**
     * 已使用红包总额控件
     */
    TextView useCountView;
    
    /**
     * 无wifi填充布局
     */
    View wifiEmptyView;
    /**
     * 无红包填充布局
     */
    View redEmptyView;
    
    /**
     * 布局
     */
    public View getView() {
        // Inflation, sizing and label translation happen only on the first call.
        if(view == null) {
                    view = adapter.mInflater.inflate(R.layout.receipt_footer, null);
                    AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
                    // The height is the screen height minus 50dp converted to pixels, and the
                    // width is the full screen width. Both require adapter.mContext to be an
                    // Activity, or the cast fails.
                    int height = DensityUtil.getScreenHeight((Activity)adapter.mContext) - DensityUtil.dip2px(adapter.mContext, 50f);
                    param.height = height;
                    int width = DensityUtil.getScreenWidth((Activity)adapter.mContext);
                    param.width = width;

                    // Explicit AbsListView params make the footer take this fixed size inside the
                    // list.
                    view.setLayoutParams(param);
                    ((TextView)view.findViewById(R.id.receipt_header_not)).setText(ConfigCache.getInstance().translate("unused"));
                    ((TextView)view.findViewById(R.id.receipt_header_use)).setText(ConfigCache.getInstance().translate("used"));
                    ((TextView)view.findViewById(R.id.tv_tipfee_yesterday_profit)).setText(ConfigCache.getInstance().translate("no_wifi"));
                    ((TextView)view.findViewById(R.id.tv_sys_tips)).setText(ConfigCache.getInstance().translate("no_red_info"));
                    ((TextView)view.findViewById(R.id.receipt_footer_tips)).setText(ConfigCache.getInstance().translate("tips"));
        }
        return view;
    }

    /**
     * 未使用红包总额控件
     */
    public TextView getNotCountView() {
        if(notCountView == null) {
                    notCountView = (TextView) getView().findViewById(R.id.tv_money_still_un_use);
        }
        return notCountView;
    }

    /**
     * 已使用红包总额控件
     */
    public TextView getUseCountView() {
        if(useCountView == null) {
                    useCountView = (TextView) getView().findViewById(R.id.tv_money_used);
        }
        return useCountView;
    }
    /**
     * @return the wifiEmptyView
     */
    public View getWifiEmptyView() {
        if(wifiEmptyView == null) {
                    wifiEmptyView = getView().findViewById(R.id.fl_no_wifi);
        }
        return wifiEmptyView;
    }


    /**
     * @return the redEmptyView
     */
    public View getRedEmptyView() {
        if(redEmptyView == null) {
                    redEmptyView = getView().findViewById(R.id.fl_no_red);
        }
        return redEmptyView;
    }    
    
    /**
     * Totals are reformatted on each call.
     */
    public void bindData() {
        getNotCountView().setText(FormatUtils.formatCentsToYuan(adapter.not));
        getUseCountView().setText(FormatUtils.formatCentsToYuan(adapter.use));
        // Show type 2 displays the no-wifi placeholder and show type 3 the no-red-packet one. Any
        // other value leaves both placeholders as they were.
        if(adapter.getShowType()==2) {
                    getWifiEmptyView().setVisibility(View.VISIBLE);
                    getRedEmptyView().setVisibility(View.GONE);
        } else if(adapter.getShowType()==3) {
                    getRedEmptyView().setVisibility(View.VISIBLE);
                    getWifiEmptyView().setVisibility(View.GONE);
        }
    }

}
