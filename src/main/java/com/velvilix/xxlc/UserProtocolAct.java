/*
 * Shows a screen with two protocol entries, one for investment and one for recharge, inside a
 * pull-to-refresh scroll view. onCreate sets the layout and page key, then onInit sets up the
 * scroll view and fills the title and both labels with translated text. Tapping an entry builds a
 * bundle with a translated title and a built URL and opens ProtocolAct with a slide-up transition.
 * The return button goes back with a slide-down exit.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

/**
 * description：用户协议
 */
public class  UserProtocolAct extends BaseActivity {

	// 初始化界面
	@Override
	public void onInit() {
		Logger.info(lastMessage, "initView");
		try{
			// The scroll view is set up first and shares the try with the label setup, so an
			// exception here leaves all three labels without text.
			registerScreenReceiver();
			((TextView) findView(R.id.detail_titlt)).setText(
					ConfigCache.getInstance().translate("user_protocol"));
			((TextView) findView(R.id.user_invest_protocol_text)).setText(
					ConfigCache.getInstance().translate("user_invest_protocol"));
			((TextView) findView(R.id.user_recharge_protocol_text)).setText(
					ConfigCache.getInstance().translate("user_recharge_protocol"));
		}catch (Exception e) {
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}

	// 响应事件
	@Override
	public void onClick(View v) {
		Logger.info(lastMessage, "onClick");
		try {
			Bundle bundle;
			// Any view id not listed falls to default and is ignored.
			switch (v.getId()) {
			case R.id.header_iv_return:
				goBack();
				break;
			case R.id.user_invest_protocol:
				bundle = BundleFactory.newBundle();
				bundle.putString("title", ConfigCache.getInstance()
						.translate("user_invest_protocol"));
				// The two entries differ only in this path and in the title key. The query suffix
				// is passed unchanged to UrlBuilder.
				bundle.putString("url", UrlBuilder.buildPlainUrl(
						"/index.php?__=licence/newinvest", "&waresId=1447911135543905&type=1"));
				IntentUtil.startActivityWithBundle(this, bundle,
						ProtocolAct.class);// 跳转到协议页面
				overridePendingTransition(R.anim.push_up_in,
						R.anim.push_up_out);
				break;
			case R.id.user_recharge_protocol:
				bundle = BundleFactory.newBundle();
				bundle.putString("title", ConfigCache.getInstance()
						.translate("user_recharge_protocol"));
				bundle.putString("url", UrlBuilder.buildPlainUrl(
						"/index.php?__=licence/newrecharges", "&waresId=1447911135543905&type=1"));
				IntentUtil.startActivityWithBundle(this, bundle,
						ProtocolAct.class);// 跳转到协议页面
				overridePendingTransition(R.anim.push_up_in,
						R.anim.push_up_out);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "onClick has error:" + e.getMessage());
		}
	}

	// 处理返回
	@Override
	public void goBack() {
		super.goBack();
		// An enter animation of 0 means none for the screen underneath, and the exit slides down
		// to mirror the push_up animation used when opening a protocol.
		overridePendingTransition(0, R.anim.push_down_out);
	}

	// 初始化下拉滚动视图
	private void registerScreenReceiver() {

		PullToRefreshScrollView ptrScrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view_id);
		// BOTH allows pulling from either end. No refresh listener is attached in this class, so a
		// pull starts no action here.
		ptrScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		ptrScrollView
				.setHeaderBackgroundColor(ColorCache.getInstance().parseColor(
						"#e6e6e6"));
		ptrScrollView.hideRefreshIndicators();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before onInit, because findView looks up views inside it.
		setContentView(R.layout.user_protocol_view);
		setPageKey(AnalyticsManager.getInstance().USER_PROTOCOL_PAGE);
		onInit();
	}

}
