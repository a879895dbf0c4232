/*
 * Builds the messages screen: two tabs of message fragments in a ViewPager under a colored
 * indicator, a popup list of message categories opened from the top bar, and a mark-all-read
 * request. onCreate reads the intent flag and then runs onBeforeLeave, which looks up the views
 * and builds the indicator and the category list, in that order. The popup's content view is
 * inflated once in initTypeList and wrapped lazily by togglePopup. When the mark-all-read response
 * comes back, dismissLoadingDialog hides the content, sends a broadcast and asks both fragments to
 * refresh. onCleanup drops the view and fragment references.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.bean.ResContent;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.config.ApiPaths;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.fragment.MsgConentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 * 
 * @Name MsgAct
 */
public class MsgAct extends BaseFragmentActivity implements View.OnClickListener,
		IndicatorViewPager.OnIndicatorPageChangeListener {

	TextView allMessageText;
	private ImageView menuIcon;
	List<String> typeNames;
	private QuickAdapter<String> typeAdapter;
	private View typeListLayout;
	private ListView typeList;
	PopupWindow popup;
	private LinearLayout contentLayout;
	private Bundle extras;
	/**
	 * Value of the "FlgAnnounceIntegrated" intent extra; only the exact string "1" adds the
	 * user-notice entry to the category list.
	 */
	private String announceFlag;
	int selectedIndex = 0;
	/**
	 * Styling for the tab indicator: text size used for both selected and unselected tabs, bar
	 * color, and the two text colors, parsed once from hex strings.
	 */
	private int indicatorTextSize = 16;
	private int scrollBarColor = ColorCache.getInstance().parseColor("#E53D3A");
	private int selectedTextColor = ColorCache.getInstance().parseColor("#CC0000");
	private int unselectedTextColor = ColorCache.getInstance().parseColor("#363636");
	private ViewPager viewPager = null;
	private IndicatorViewPager indicatorPager = null;
	String[] tabTitles = null;
	/**
	 * These are the targets of the refresh calls in dismissLoadingDialog and refreshRead; neither
	 * is assigned in this class.
	 */
	MsgConentFragment unreadFragment = null;
	MsgConentFragment readFragment = null;

	/**
	 * 关闭popup
	 */
	void dismissPopup(PopupWindow pp) {
		// The check makes the call a no-op for a null popup or one that is already closed.
		if (pp != null && pp.isShowing()) {
			pp.dismiss();
		}
	}

	// 页标切换回调，无需处理
	@Override
	public void onIndicatorPageChange(int preItem, int currentItem) {

	}

	/**
	 * 初始化页标
	 */
	private void initIndicator() {
		Logger.info("MsgAct", "initIndicator");
		try {
			Indicator indicatorView = (Indicator) findViewById(R.id.msg_indicator);
			indicatorView.setScrollBar(new ColorBar(getApplicationContext(),
					scrollBarColor, 4));
			indicatorView.setOnTransitionListener(new OnTransitionTextListener()
					.setColor(selectedTextColor,
							unselectedTextColor)
					.setSize((float) indicatorTextSize, (float) indicatorTextSize));
			// IndicatorViewPager binds the indicator to viewPager, so viewPager must already be
			// looked up; onBeforeLeave finds it before calling this method.
			indicatorPager = new IndicatorViewPager(indicatorView,
					viewPager);
			indicatorPager.setPageOffscreenLimit(0);
			indicatorPager.setAdapter(
					new MsgPagerAdapter(this, getSupportFragmentManager()));
			indicatorPager.setOnIndicatorPageChangeListener(this);
		} catch (Exception e) {
			Logger.error("MsgAct","initIndicator has error:"+e.getMessage());
		}
	}

	@Override
	public void hideLoading(Object tag) {
		super.hideLoading(tag);
		// After the base class hides the loading view, handleErrorContent gets the same tag.
		handleErrorContent(tag);
	}

	public void setContentVisible(boolean visible) {
		Logger.info("MsgAct", "setVisiable flag:" + visible);
		try {
			// The view is looked up lazily so the method works even if the cached reference was
			// never set.
			if (this.contentLayout == null) {
				this.contentLayout = ((LinearLayout) findView(R.id.msg_conent));
			}
			if (visible) {
				this.contentLayout.setVisibility(View.VISIBLE);
			} else {
				this.contentLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.error("MsgAct","setVisiable has error:"+e.getMessage());
		}
	}
	
	/**
     * 关闭当前对话框
     * @param tag
     */
    @Override
    public void dismissLoadingDialog(Object tag) {
        super.dismissLoadingDialog(tag);
        // Only a ResContent tag, the response class that requestMessages passes to sendRequest,
        // runs the mark-all-read follow-up: hide the content area, broadcast so listeners can
        // update their message count, and refresh both tabs.
        if(tag instanceof ResContent){
        	setContentVisible(false);
        	BroadcastSender.sendBroadcast(this, "com.velvilix.xxlc.update.msgnum");
        	readFragment.refreshIfFirstType();
        	unreadFragment.refreshIfSecondType();
        }
    }

	/**
	 * 初始化消息分类列表
	 */
	@SuppressLint("InflateParams")
	private void initTypeList() {
		Logger.info("MsgAct", "initTypeList");
		try {
			typeNames = new ArrayList<String>();
			// Entries are added in a fixed order, so list positions stay stable: nine entries, or
			// ten when announceFlag is "1" and user_notice is appended last.
			typeNames.add(ConfigCache.getInstance().translate("all_message"));
			typeNames.add(ConfigCache.getInstance().translate("toubiao"));
			typeNames.add(ConfigCache.getInstance().translate("contract_push"));
			typeNames.add(ConfigCache.getInstance().translate("project_cash"));
			typeNames.add(ConfigCache.getInstance().translate("withdraw_deposit"));
			typeNames.add(ConfigCache.getInstance().translate("wallet"));
			typeNames.add(ConfigCache.getInstance().translate("fanli"));
			typeNames.add(ConfigCache.getInstance().translate("notice"));
			typeNames.add(ConfigCache.getInstance().translate("cun_qian_guan"));
			if ("1".equals(announceFlag)) {
				typeNames.add(ConfigCache.getInstance().translate("user_notice"));
			}

			typeAdapter = new MsgAdapter(this, this,
					R.layout.adapter_msg_type, typeNames);
			// Inflated with no parent and kept in a field; togglePopup later uses this same view
			// as the popup's content.
			typeListLayout = getLayoutInflater().inflate(
					R.layout.dialog_msg_type, null);
			typeList = (ListView) typeListLayout.findViewById(R.id.type_list);
			typeList.setAdapter(typeAdapter);
			typeList.setOnItemClickListener(new MsgItemClickListener(this));
		} catch (Exception e) {
			Logger.error("MsgAct","initTypeList has error:"+e.getMessage());
		}

	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.layout_msg);
		AnalyticsManager.getInstance();
		setSessionId("news_page");
		// The flag must be read before onBeforeLeave runs, because initTypeList decides from it
		// whether to add the user-notice entry.
		extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("FlgAnnounceIntegrated")) {
			announceFlag = extras.getString("FlgAnnounceIntegrated");
		}
		// Called directly here, so all view setup happens right after the layout is set.
		onBeforeLeave();
	}

	/**
	 * 初始化界面控件
	 */
	@Override
	public void onBeforeLeave() {
		Logger.info("MsgAct", "initView");
		try {
			contentLayout = (LinearLayout) findView(R.id.msg_conent);
			// 关闭
			findView(R.id.layout_top_back).setOnClickListener(this);
			findView(R.id.read_all_msg).setOnClickListener(this);
			allMessageText = (TextView) findView(R.id.read_all_text);
			allMessageText.setText(ConfigCache.getInstance().translate("all_message"));
			((TextView) findView(R.id.mark_all_read_text)).setText(ConfigCache.getInstance().translate("all_set_read"));
			menuIcon = (ImageView) findView(R.id.menu_icon);
			tabTitles = new String[] {
					ConfigCache.getInstance().translate("unread_msg"),
					ConfigCache.getInstance().translate("read_msg") };

			viewPager = (ViewPager) findViewById(R.id.msg_view_pager);
			viewPager.setOffscreenPageLimit(2);

			// The order matters: initIndicator needs viewPager found above, and initTypeList
			// relies on announceFlag being set in onCreate.
			initIndicator();
			initTypeList();
		} catch (Exception e) {
			Logger.error("MsgAct","initView has error:"+e.getMessage());
		}
	}


	/**
	 * 关闭activity
	 */
	@Override
	public void closeActivity() {
		super.closeActivity();
		// Replaces the exit transition with the push_out_from_up animation and no enter animation.
		overridePendingTransition(0, R.anim.push_out_from_up);
	}

	@Override
	public void onCleanup() {
		super.onCleanup();
		// The popup is dismissed before its reference is dropped, so a popup that is still shown
		// is closed rather than left on screen.
		if (popup != null) {
			popup.dismiss();
			popup = null;
		}
		viewPager = null;
		indicatorPager = null;
		unreadFragment = null;
		readFragment = null;
		allMessageText = null;
		typeNames = null;
		menuIcon = null;
		tabTitles = null;
	}

	@Override
	public void showNetworkErrorDialog() {
		super.showNetworkErrorDialog();
	}

	/**
	 * 刷新已读消息列表
	 */
	public void refreshRead() {
		Logger.info("MsgAct", "RfreshRead");
		try {
			// If the fragment reference is null or the refresh throws, the exception is only
			// logged.
			readFragment.refreshIfFirstType();
		} catch (Exception e) {
			Logger.error("MsgAct","RfreshRead has error:"+e.getMessage());
		}
	}

	/**
	 * 打开menu
	 */
	public void setMenuIconOpen() {
		this.menuIcon.setBackgroundResource(R.drawable.menu_up_arrow_icon);
	}

	/**
	 * 关闭menu
	 */
	public void setMenuIconClosed() {
		this.menuIcon.setBackgroundResource(R.drawable.menu_down_arrow_icon);
	}

	/**
	 * 切换menu
	 */
	public void togglePopup() {
		
		// Toggle: a showing popup is closed and the arrow points down; otherwise the arrow points
		// up and the popup is shown.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
			setMenuIconClosed();
		} else {
			setMenuIconOpen();
			if (popup == null) {
				// Created only on first open and reused afterwards, with a width of 150 dp
				// converted to pixels and a height that wraps its content.
				popup = new PopupWindow(typeListLayout,
						DensityUtil.dip2px(activity, 150.0F), LayoutParams.WRAP_CONTENT);
			}

			// A background drawable is needed for outside touches to dismiss the popup on older
			// Android versions; a transparent one keeps the list layout's own look.
			popup.setBackgroundDrawable(new ColorDrawable(
					Color.TRANSPARENT));

			popup.setAnimationStyle(R.style.msg_menu_anim);
			popup.update();
			popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popup.setTouchable(true);
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			// Anchored at the top of the screen and offset down by the top bar's height plus 40
			// px; for example, a 96 px top bar gives a y offset of 136.
			popup.showAtLocation(findView(R.id.menu_group), Gravity.TOP, 0,
					(int) (findView(R.id.top_bar).getHeight() + 40));
			// The touch interceptor is attached after each show, so the same listener type is set
			// on every open.
			popup.setTouchInterceptor(new MsgTouchListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; the switch then handles only this screen's view
		// ids.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_top_back:// 关闭
			closeActivity();
			break;
		// A click on the content area sends the mark-all-read request.
		case R.id.msg_conent:// 全部已读
			requestMessages();
			break;
		case R.id.read_all_msg:// 点击菜单
			togglePopup();
			break;
		default:
			break;
		}
	}

	/**
	 * 向服务器发送全部标为已读请求
	 */
	private void requestMessages() {
		String url = UrlBuilder.buildRegularUrl(ApiPaths.readAllMsgPath, "");
		// Passing ResContent.class as the response type is what lets dismissLoadingDialog
		// recognize the reply and run the follow-up steps.
		sendRequest(url, ConfigCache.getInstance()
				.translate("exec_data"), ResContent.class);
	}

}
