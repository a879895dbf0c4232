/*
 * Shows the details of one red packet that arrives in the launching intent under the "params"
 * extra. onCreate reads that serializable bean. onInit then binds the views and sets the fixed
 * translated labels, and initData fills the views from the bean. If the extra is missing, the
 * activity goes back at once, and onInit and initData never run. The bean's status code, together
 * with its expiry flag, picks the status icon.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.RedBean;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

public class RedPacketsDetailAct extends BaseActivity {
	private TextView titleView;
	private TextView descCreateView;
	private TextView amountView;
	private TextView validUntilView;
	private ImageView statusIcon;
	private TextView descView;
	private TextView timeCreateView;
	private RedBean redBean;
	private TextView exp1View;
	private TextView exp2View;
	private Bundle extras;

	/**
	 * Runs first inside onInit's try block, so an exception here skips every view lookup that
	 * follows and leaves those fields null.
	 */
	private void registerScreenReceiver() {
		// Mode.BOTH without refresh indicators: the pull only stretches the scroll view.
		PullToRefreshScrollView scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview);
		scrollView.setMode(Mode.BOTH);
		scrollView.hideRefreshIndicators();
	}
	/**
	 * Needs redBean set and the views bound by onInit. Any exception stops the remaining views
	 * from being filled and is only logged.
	 */
	private void initData() {
		Logger.debug(lastMessage, "initData");
		try {
			titleView.setText(ConfigCache.getInstance().translate("red_detail"));
			/*红包标题*/
			if(FormatUtils.isEmpty(redBean.getDescCreate())){
				// An empty description falls back to the translated "unknown" text for the title
				// only.
				descCreateView.setText(ConfigCache.getInstance().translate("unknown"));
			}else{
				descCreateView.setText(redBean.getDescCreate());
			}
			exp1View.setText(redBean.getExp1());
			exp2View.setText(redBean.getExp2());
			// The amount goes through formatCentsToYuan and is followed by the translated currency
			// unit text.
			amountView.setText(FormatUtils.formatCentsToYuan(redBean
					.getAmount()) + ConfigCache.getInstance().translate("yuan"));
			// The translated label and the formatted expiry date are joined with two spaces.
			validUntilView.setText(ConfigCache.getInstance().translate("valid_until") + "  "
					+ DateUtil.formatDate(redBean.getDtExpired(), 0));
			// Status "0" with isExpired exactly "0" shows red_open. Status "0" with isExpired
			// empty or any other value shows red_close. Status "1" shows red_user and "-1" shows
			// red_close. Any other status code leaves the icon background as it was.
			if("0".equals(redBean.getStatusCode())){
				if(FormatUtils.isNotEmpty(redBean.getIsExpired()) && "0".equals(redBean.getIsExpired())){
					statusIcon.setBackgroundResource(R.drawable.red_open);
				}else{
					statusIcon.setBackgroundResource(R.drawable.red_close);
				}
			}else if("1".equals(redBean.getStatusCode())){
				statusIcon.setBackgroundResource(R.drawable.red_user);
			}else if("-1".equals(redBean.getStatusCode())){
				statusIcon.setBackgroundResource(R.drawable.red_close);
			}
			// Unlike the title view, this view shows the raw description with no fallback text.
			descView.setText(redBean.getDescCreate());
			timeCreateView.setText(DateUtil.formatDate(
					redBean.getTimeCreate(), 0));
		} catch (Exception e) {
			Logger.error(lastMessage, "initData has error:" + e.getMessage());
		}
	}
	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");
		try {
			registerScreenReceiver();
			titleView = (TextView)findView(R.id.tv_title);
			descCreateView = (TextView)findView(R.id.red_title);
			exp1View = (TextView)findView(R.id.exp1);
			exp2View = (TextView)findView(R.id.exp2);
			amountView = (TextView)findView(R.id.red_money);
			validUntilView = (TextView)findView(R.id.red_over_time);
			statusIcon = (ImageView)findView(R.id.redzy2);
			descView = (TextView)findView(R.id.red_right);
			timeCreateView = (TextView)findView(R.id.red_record_time);
			((TextView)findView(R.id.red_record)).setText(ConfigCache.getInstance().translate("red_from"));
			((TextView)findView(R.id.red_red_time)).setText(ConfigCache.getInstance().translate("gettime1"));
			((TextView)findView(R.id.txt_way_get_red_packet)).setText(ConfigCache.getInstance().translate("way_get_red_packet"));
			((TextView)findView(R.id.txt_way_get_red_packet_content)).setText(ConfigCache.getInstance().translate("way_get_red_packet_content"));
		} catch (Exception e) {
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}
	@Override
	public void goBack() {
		super.goBack();
		// No enter animation (0) is used; the closing page fades out with alpha_out.
		overridePendingTransition(0,R.anim.alpha_out);
	}
	@Override
	public void onReleaseResources() {
		Logger.debug(lastMessage, "clear");
		try {
			// The base class releases its resources before the view references are dropped.
			super.onReleaseResources();
			// 清理内存工作
			titleView = null;
			descCreateView = null;
			amountView = null;
			validUntilView = null;
			statusIcon = null;
			descView = null;
			timeCreateView = null;
		} catch (Exception e) {
			Logger.error("RedPacketsDetailAct", "clear has error:" + e.getMessage());
		}
	}
	@Override
	public void onClick(View v) {
		// The base handler runs first; only the back image gets extra handling here.
		super.onClick(v);
		switch (v.getId()) {
				case R.id.back_img:
					goBack();
					break;
				default :
					break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_record_detail_layout);
		AnalyticsManager.getInstance().getClass();
		setPageKey("redpacket_detail_page");
		extras = getIntent().getExtras();
		// The bundle must carry "params". Without it the bean stays null and no views are bound.
		if (extras != null && extras.containsKey("params")) {
			redBean = (RedBean) extras.getSerializable("params");
			onInit();
			initData();
		} else {
			// goBack runs before the error is logged, and the rest of onCreate is skipped.
			goBack();
			Logger.error(lastMessage, "bundle is null");
		}
	}
}
