/*
 * Shows a screen that explains how to follow an official account through a set of translated
 * instruction texts. onCreate inflates the layout and sets the analytics page key. It then calls
 * onInit to wire the pull view and labels, initData to copy the translated account name to the
 * system clipboard and show a prompt, and then onRefresh. onReleaseResources drops every view and
 * clipboard reference this class holds.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;

public class WechatActivity extends BaseActivity {

	/**
	 * Assigned only in registerScreenReceiver and nulled in onReleaseResources; no other method
	 * here reads it.
	 */
	private PullToRefreshScrollView pullRefreshScrollView;

	private ClipboardManager clipboardManager;

	/**
	 * Still references the data given to the clipboard in initData until onReleaseResources clears
	 * it.
	 */
	private ClipData clipData;

	private TextView officialAccountText;

	/**
	 * 
	 * registerScreenReceiver(初始化下拉刷新控件)
	 * 
	 */
	private void registerScreenReceiver() {
		// Despite the method name, no receiver is registered; it only sets up the scroll view, and
		// Mode.BOTH allows pulling from either end.
		pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.lt_pull_refresh_view);
		pullRefreshScrollView.setMode(Mode.BOTH);
		pullRefreshScrollView.setBackgroundColor(Color.WHITE);
		// After mode and background are set, pulls are made to only stretch the view: no arrow,
		// no refresh.
		pullRefreshScrollView.hideRefreshIndicators();
	}

	/**
	 * Each label's text comes from a translation key, so the wording follows ConfigCache rather
	 * than the layout.
	 */
	private void initTextViews() {
		((TextView) findView(R.id.open_wechat)).setText(ConfigCache.getInstance().translate("open_wechat"));
		((TextView) findView(R.id.click_add_friend)).setText(ConfigCache.getInstance().translate("click_add_friend"));
		((TextView) findView(R.id.paste_blank_search)).setText(ConfigCache.getInstance().translate("paste_blank_search"));
		((TextView) findView(R.id.click_follow_receive)).setText(ConfigCache.getInstance().translate("click_follow_receive"));
	}

	/**
	 * 
	 * initData(初始化数据)
	 * 
	 */
	private void initData() {
		Logger.d(lastMessage, "initData");
		try {
			// officialAccountText is assigned in onInit, which onCreate calls first; if it is
			// null, the exception skips the clipboard write and the dialog, and is only logged.
			officialAccountText.setText(ConfigCache.getInstance().translate("about_wechat_official_accounts"));
			// 获取系统剪贴板服务
			clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// 新建剪贴数据，放入微信公众号
			clipData = ClipData.newPlainText("text", ConfigCache.getInstance().translate("wechat_velvilix"));
			// 把clipData内容放在系统剪贴板服务上
			clipboardManager.setPrimaryClip(clipData);
			// The dialog comes after the clipboard write, so the paste hint refers to content that
			// is already copied.
			showPasteDialog();
		} catch (Exception e) {
			Logger.e(lastMessage, "initData has error:" +e.getMessage());
		}
	}

	/**
	 * 
	 * showPasteDialog(显示粘贴提示dialog)
	 * 
	 */
	@SuppressLint("InflateParams")
	private void showPasteDialog() {
		Logger.d(lastMessage, "showDialog");
		// The inherited activity field is the dialog's context, and WechatListener receives this
		// screen to act on the confirm.
		ConfirmDialog.showPromptDialog(activity, ConfigCache.getInstance().translate("wechat_paste_hint"), ConfigCache.getInstance().translate("know"),
				false, new WechatListener(this));
	}

	@Override
	public void onInit() {
		Logger.d(lastMessage, "initView");
		try {
			registerScreenReceiver();
			// The shared tv_title view holds the official account text, which initData fills in.
			officialAccountText = (TextView) findView(R.id.tv_title);
			initTextViews();
		} catch (Exception e) {
			Logger.e(lastMessage, "initView has error:" +e.getMessage());
		}
	}

	/** 
	 * goBack 返回
	 */
	@Override
	public void goBack() {
		super.goBack();
		// An enter animation of 0 means the revealed screen does not animate, while this one
		// leaves with push_out_left.
		overridePendingTransition(0, R.anim.push_out_left);
	}

	/**
	 * 
	 * clear 释放内存
	 * 
	 */
	@Override
	public void onReleaseResources() {
		Logger.d(lastMessage, "clear");
		try {
			// The base class is released before the local references are nulled; any exception is
			// logged under a fixed tag.
			super.onReleaseResources();
			clipData = null;
			clipboardManager = null;
			pullRefreshScrollView = null;
			officialAccountText = null;
		} catch (Exception e) {
			Logger.e("WechatActivity", "clear has error:" +e.getMessage());
		}
	}


	/**
	 * click(按钮点击事件)
	 * 
	 * @param view 控件
	 */
	@Override
	public void onClick(View view) {
		// Only the back view is handled; clicks on any other view do nothing.
		switch (view.getId()) {
		case R.id.iv_back:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_wechat_act);
		setPageKey(AnalyticsManager.getInstance().suggest_page);
		// initData must follow onInit because it writes to officialAccountText, which onInit looks
		// up.
		onInit();
		initData();
		onRefresh();
	}

}
