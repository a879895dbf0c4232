/*
 * Runs the app's main tabbed screen: a view pager that cannot be swiped, an indicator bar, newbie
 * and daily guide overlays, announcement popups and account checks. onCreate sets things up in a
 * fixed order: step-bonus flags, the broadcast receiver, the pager, the guide views, then a
 * delayed startup runnable. Every network reply comes back through dismissLoadingDialog, which
 * branches on the reply's type. The static tabIndex, selectedTab and viewPager are shared across
 * instances so selectTab can switch pages without an instance. Which guide shows depends on
 * selectedTab, login state, the size of guideModels and the application's cached ClientFlgs.
 */
package com.velvilix.xxlc;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.view.viewpager.SViewPager;
import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.bean.AcountInfoModel;
import com.velvilix.bean.ClientFlgs;
import com.velvilix.bean.DailyModel;
import com.velvilix.bean.GuideModel;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.NoticeModel;
import com.velvilix.bean.ResClicentFlags;
import com.velvilix.bean.ResStepBonusClientFlags;
import com.velvilix.bean.SystemBean;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.config.ApiPaths;
import com.velvilix.config.GlobalState;
import com.velvilix.cusview.CusGuideView;
import com.velvilix.cusview.GuidePopWindow;
import com.velvilix.cusview.NewUserGuideView;
import com.velvilix.cusview.RedPackagePopup;
import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.service.ApkService;
import com.velvilix.service.UpdateService;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.ServiceScheduler;
import com.velvilix.util.ToastHelper;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.fragment.MoreFragment;
import com.velvilix.xxlc.fragment.MyFragment;
import com.velvilix.xxlc.fragment.SecureFragment;
import com.velvilix.xxlc.fragment.TabFinancingFragment;

import java.util.List;

public class TabHostAct extends BaseFragmentActivity implements View.OnClickListener
{
	private String logTag = "";
	/**
	 * True only while the account-info request is in flight; hideLoading, the account reply and
	 * showNetworkErrorDialog all clear it, so at most one error dialog appears per request.
	 */
	private boolean loading = false;
	static int tabIndex = 0;
	/**
	 * Counts back presses: onKeyDown closes the activity only when this is already nonzero.
	 */
	int exitPressCount = 0;
	/**
	 * Static and read by the guide logic and the announcement handler to decide what may show on
	 * the current page.
	 */
	static int selectedTab = 0;
	/**
	 * Used only for the back-press runnable; onCleanup nulls it, which is why onKeyDown checks it
	 * before posting.
	 */
	private Handler handler = new Handler();
	
	// 控制Indicator
	com.shizhefei.view.indicator.IndicatorViewPager indicator;
	// 控制滑动
	static SViewPager viewPager;
	TabHostPagerAdapter pagerAdapter;
	// 广播接收器
	private TabHostActionReceiver receiver;
	// 未读消息
	TextView msgCountView;

	TabFinancingFragment financingFragment = null;
	SecureFragment secureFragment = null;
	MyFragment myFragment = null;
	MoreFragment moreFragment = null;

	/**
	 * Valid guides from NewbieGuideManager; a size of exactly 4 is the condition every guide
	 * branch below tests.
	 */
	List<GuideModel> guideModels;
	ResStepBonusClientFlags stepBonusFlags;
	SystemBean systemBean = null;
	public NoticeModel notice = null;
	private SharedPreferences prefs;
	private CusGuideView guideView = null;
	RedPackagePopup overlayView = null;

	GuidePopWindow guideDialog = null;

	private void loadStepBonusFlags()
	{
		// Requests once per instance; dismissLoadingDialog stores the reply, and showGuide later
		// binds it into the popup.
		if (stepBonusFlags == null)
			sendRequest(
					UrlBuilder.buildRegularUrl(ApiPaths.doNothingPath,
							"&__preRender__=ClientFlgs,NewbieStepbonus"), "",
					ResStepBonusClientFlags.class);
	}

	/**
	 * With no cached ClientFlgs, a request goes out only when exactly 4 guides are valid, and its
	 * reply ends in refreshDailyGuide; with cached flags the daily guide is refreshed at once.
	 */
	private void refreshClientFlags()
	{
		// 只在登录之后请求 ClientFlgs
		if (isLoggedIn())
		{
			if (ApkAppcation.getInstance().getClientFlgs() == null)
			{
				// 没有缓存的标记时需要获取最新数据
				if (guideModels != null)
					guideModels.clear();
				guideModels = NewbieGuideManager.getInstance().getValidGuides();
				if (guideModels.size() == 4)
					sendRequest(UrlBuilder.buildRegularUrl(ApiPaths.doNothingPath,
									"&__preRender__=ClientFlgs"), "",
							ResClicentFlags.class);
			} else
			{
				refreshDailyGuide();
			}
		}
	}

	private void loadNotice()
	{
		// A missing or empty stored id sends no extra parameter; a stored id of 15 produces
		// "&aid=15".
		String param = "";
		// 如果记录过上次公告的id,带上aid字段
		if (FormatUtils.isNotEmpty(prefs.getString(
				"last_notice_id", null)))
		{
			param = "&aid="
					+ prefs.getString("last_notice_id",
							null);
		}
		sendRequest(UrlBuilder.buildDefaultUrl(ApiPaths.announcePath, param),
				"", NoticeModel.class);
	}

	// 请求账户信息(含周活动数据)
	final void loadAccountInfo()
	{
		// Offline, only a toast is shown: nothing is sent and loading keeps its old value.
		if (NetworkUtil.isNetworkAvailable())
		{
			String param = "&cmd=service&ispay=all&__preRender__=NewbieStepbonus,WeekactiveDefine,Weekactive";
			sendRequest(UrlBuilder.buildRegularUrl("/user/info", param),
					ConfigCache.getInstance().translate("exec_data"),
					AcountInfoModel.class);
			// Set after the send so a later network failure is allowed to raise the error dialog.
			loading = true;
		} else
		{
			ToastHelper.getInstance().show(this,
					ConfigCache.getInstance().translate("network_error4"), 0);
		}
	}

	// 显示引导信息
	void showGuide(List<GuideModel> guideModels)
	{
		// The popup is built and shown only once; later calls do nothing while guideDialog is set.
		// Step-bonus data is bound before the guides are added, and only when guide models were
		// passed.
		if (guideDialog == null)
		{
			guideDialog = new GuidePopWindow(activity,
					new TabHostBubbleListener(this));
			if (guideModels != null)
			{
				if (stepBonusFlags != null)
					guideDialog.bindModel(stepBonusFlags.getNewbieStepbonus());
				guideDialog.addGuides(guideModels);
			}
			if (guideDialog != null)
			{
				guideDialog.showWithTracking(findViewById(R.id.tabLayout), Gravity.CENTER, 0,
						0, activity.getSessionId());
				guideDialog.show();
			}
		}
	}

	/**
	 * Relies on the static viewPager set in onBeforeLeave, which onCleanup nulls. Unlike
	 * switchTab, it does not refresh guide visibility.
	 */
	public static void selectTab(int index)
	{
		TabHostAct.tabIndex = index;
		TabHostAct.selectedTab = index;
		viewPager.setCurrentItem(TabHostAct.tabIndex);
	}

	// 注册广播接收器
	private void registerReceivers()
	{
		// Listens for five actions; onDestroy unregisters the receiver.
		receiver = new TabHostActionReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velvilix.xxlc.use.red");
		filter.addAction("com.velvilix.xxlc.switch.more");
		filter.addAction("com.velvilix.xxlc.switch.my");
		filter.addAction("com.velvilix.xxlc.notice");
		filter.addAction("com.velvilix.xxlc.update.task");
		registerReceiver(receiver, filter);
	}

	private void scheduleInit()
	{
		Handler handler = new Handler();
		// Runs on the main thread 200 ms after onCreate, once the layout and guide views are in
		// place.
		handler.postDelayed(new TabHostStartNoticeRunnable(this), 200);
	}

	final void updateGuideVisibility()
	{
		// The login guide layout is visible only on tab 0; on any other tab it is hidden.
		if (selectedTab == 0)
		{
			if (activity.isLoggedIn())
			{
				updateNewbieGuide();
			} else
			{
				findViewById(R.id.loginGuideLayout).setVisibility(View.VISIBLE);
			}
		} else
		{
			findViewById(R.id.loginGuideLayout).setVisibility(View.GONE);
		}
	}

	/**
	 * Needs guideModels to be non-null; onResume and reloadTabs fill it before calling here. With
	 * exactly 4 guides the layout is hidden; otherwise it shows without its rich sub-layout.
	 */
	private void updateNewbieGuide()
	{
		if (guideModels.size() == 4)
			findViewById(R.id.loginGuideLayout).setVisibility(View.GONE);
		else
		{
			findViewById(R.id.loginGuideLayout).setVisibility(View.VISIBLE);
			guideView.findViewById(R.id.new_user_guide_rich_layout)
					.setVisibility(View.GONE);
		}
	}

	private void markDailyAppeared()
	{
		// An appear flag of "0" is flipped to "1" and reported. With no flags cached, new flags
		// already marked "1" are stored and reported. A flag already "1", or missing daily data,
		// changes nothing.
		if (ApkAppcation.getInstance().getClientFlgs() != null
				&& ApkAppcation.getInstance().getClientFlgs().getDaily() != null
				&& ApkAppcation.getInstance().getClientFlgs().getDaily().getAppear() != null
				&& ApkAppcation.getInstance().getClientFlgs().getDaily().getAppear()
						.equals("0"))
		{
			ApkAppcation.getInstance().getClientFlgs().getDaily().setAppear("1");
			NewbieGuideManager.getInstance().reportAppear("1");
		} else if (ApkAppcation.getInstance().getClientFlgs() == null)
		{
			ClientFlgs clientFlgs = new ClientFlgs();
			DailyModel dailyModel = new DailyModel();
			dailyModel.setAppear("1");
			clientFlgs.setDaily(dailyModel);
			ApkAppcation.getInstance().setClientFlgs(clientFlgs);
			NewbieGuideManager.getInstance().reportAppear("1");
		}
	}

	private void initGuideViews()
	{
		// 登录界面新手引导
		NewUserGuideView loginView = (NewUserGuideView) findView(R.id.loginGuideLayout);
		loginView.setBottomHeight(getResources().getDimensionPixelSize(
				R.dimen.usr_guide_bottom_bg_gone_height));
		loginView.setOnClickViewListener(new TabHostLoginClickListener(this));

		// 提示view
		guideView = (CusGuideView) findView(R.id.new_user_guide_rich_layout);

		int top = ApkAppcation.getInstance().getSystemBean().getHeight();
		// 计算Y轴(三分之二高度)
		int topMargin = top - top / 3;
		// Only RelativeLayout or LinearLayout params get the margin; any other params type leaves
		// the view where the layout put it.
		if (guideView.getLayoutParams() instanceof RelativeLayout.LayoutParams)
		{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideView
					.getLayoutParams();
			params.topMargin = topMargin;
			params.leftMargin = 0;
		} else if (guideView.getLayoutParams() instanceof LinearLayout.LayoutParams)
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) guideView
					.getLayoutParams();
			params.topMargin = topMargin;
			params.leftMargin = 0;
		}
		guideView.setBottomHeight(getResources().getDimensionPixelSize(
				R.dimen.usr_guide_bottom_bg_gone_height));
		guideView.setOnClickViewListener(new TabHostCheckLoginListener(this));
	}

	/**
	 * 设置页面切换的监听器
	 * 
	 * @param viewPager
	 */
	public void setPageChangeListener(SViewPager viewPager)
	{
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	public void setNotice(NoticeModel notice)
	{
		this.notice = notice;
	}

	@Override
	public void hideLoading(Object data)
	{
		// Only account-info replies reset the loading flag here; other reply types pass through
		// untouched.
		if (data instanceof AcountInfoModel)
		{
			handleErrorContent(data);
			loading = false;
		}
	}

	public void setMsgCount(int pushCount)
	{
		Logger.debug(logTag, "setMsgCount");
		try
		{
			// A positive count shows the badge with the number; zero or a negative count clears
			// and hides it.
			if (pushCount > 0)
			{
				msgCountView.setVisibility(View.VISIBLE);
				msgCountView.setText(pushCount + "");
			} else
			{
				msgCountView.setText("");
				msgCountView.setVisibility(View.GONE);
			}
		} catch (Exception e)
		{
			Logger.error(logTag, "setMsgCount has error:" + e.getMessage());
		}
	}

	@Override
	public void dismissLoadingDialog(Object data)
	{
		super.dismissLoadingDialog(data);
		// Branches on the reply type: announcements, client flags, step-bonus flags and account
		// info each have a branch.
		if (data instanceof NoticeModel)
		{
			// 记录公告请求的时间.
			prefs.edit()
					.putLong("notice_last_time",
							System.currentTimeMillis()).commit();
			NoticeModel notices = (NoticeModel) data;
			if ((notices.getPubnotice() != null
					&& notices.getPubnotice().size() != 0))
			{
				// On tab 0 the notice screen opens at once; on other tabs the notice is kept and
				// registerScreenReceiver hands it out later.
				if (selectedTab == 0)
				{
					// 直接弹出
					Bundle bunlde = BundleFactory.newBundle();
					bunlde.putSerializable("notice", notices);
					IntentUtil.startActivityWithBundle(activity, bunlde,
							NoticeAct.class);
				} else
				{
					setNotice(notices);
				}
			}
		} else if (data instanceof ResClicentFlags)
		{
			ResClicentFlags clicentFlags = (ResClicentFlags) data;
			// Missing daily data is treated as appear "0", so refreshDailyGuide will still show
			// the detailed daily guide once.
			if (clicentFlags == null
					|| clicentFlags.getClientFlgs() == null
					|| clicentFlags.getClientFlgs().getDaily() == null
					|| clicentFlags.getClientFlgs().getDaily()
							.getAppear() == null)
			{
				// 如果为空,则未出现
				ClientFlgs clientFlgs = new ClientFlgs();
				DailyModel dailyModel = new DailyModel();
				dailyModel.setAppear("0");
				clientFlgs.setDaily(dailyModel);
				ApkAppcation.getInstance().setClientFlgs(clientFlgs);
			} else
			{
				// 设置
				ApkAppcation.getInstance().setClientFlgs(clicentFlags.getClientFlgs());
			}
			// 展示引导
			refreshDailyGuide();
		} else if (data instanceof ResStepBonusClientFlags)
		{
			stepBonusFlags = (ResStepBonusClientFlags) data;
		} else if (data instanceof AcountInfoModel)
		{
			LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
			try
			{
				AcountInfoModel model = (AcountInfoModel) data;
				if (loginModel != null && model.getWeekactive() != null
						&& model.getWeekactiveDefine() != null)
				{
					// The task flag is set only when the week activity is enabled and fetched is
					// null or its size is not 5. Enable 1 with 3 fetched sets the flag and opens
					// TaskActivity; 5 fetched, or enable 0, clears it.
					if (!(model.getWeekactiveDefine().getEnable() == 1 && ((model
							.getWeekactive().getFetched() != null && model
							.getWeekactive().getFetched().size() != 5) || model
							.getWeekactive().getFetched() == null)))
					{
						loginModel.setTaskFlag(false);
					} else
					{
						loginModel.setTaskFlag(true);
						IntentUtil.startActivity(activity,
								TaskActivity.class);
					}
				} else
				{
					if (loginModel != null)
						loginModel.setTaskFlag(false);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				if (loginModel != null)
					loginModel.setTaskFlag(false);
			} finally
			{
				// Cleared in finally so a thrown parse error does not leave the flag set.
				loading = false;
			}
		}
	}

	/**
	 * Updates both static indices before moving the pager, then refreshes the login guide for the
	 * new tab.
	 */
	public void switchTab(int idx)
	{
		// 切换TAG.
		TabHostAct.tabIndex = idx;
		TabHostAct.selectedTab = idx;
		// 切换ViewPager页面.
		viewPager.setCurrentItem(idx);
		// 刷新
		updateGuideVisibility();
	}

	@Override
	public void onBeforeLeave()
	{
		super.onBeforeLeave();
		// 读取SharedPreferences
		prefs = PrefsHelper.getPreferences(activity);
		// 设置ViewPager.
		viewPager = (SViewPager) findViewById(R.id.vp_tabcontent);
		// Swiping is off, so pages change only through the indicator or these switch methods; the
		// offscreen limit of 4 keeps neighbouring pages alive.
		viewPager.setCanScroll(false);
		viewPager.setOffscreenPageLimit(4);
		setPageChangeListener(viewPager);
		// Must come after viewPager is assigned, because the indicator is built on it.
		initIndicator();
	}

	@Override
	public void closeActivity()
	{
		// 结束客户端服务
		Intent intent = new Intent(activity, ApkService.class);
		intent.setAction("com.velvilix.xxlc.stop.apkservice");
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		BroadcastSender.sendBroadcast(activity, "com.velvilix.xxlc.stop.apkservice");
		super.closeActivity();
		finish();
	}

	@Override
	public void onCleanup()
	{
		// Nulling the static viewPager here also affects selectTab for any later caller. The
		// financing fragment is released before its reference is dropped.
		try
		{
			super.onCleanup();
			handler = null;
			indicator = null;
			viewPager = null;
			pagerAdapter = null;
			receiver = null;
			msgCountView = null;
			prefs = null;
			// 释放引用
			if (financingFragment != null)
			{
				financingFragment.onRelease();
			}
			financingFragment = null;
			secureFragment = null;
			myFragment = null;
			moreFragment = null;
			if (guideModels != null)
				guideModels.clear();
			guideModels = null;
			systemBean = null;
			notice = null;
			stepBonusFlags = null;
		} catch (Exception e)
		{
			Logger.error("TabHostAct", "clear has error:" + e.getMessage());
		}
	}

	@Override
	public void showNetworkErrorDialog()
	{
		// 如果需要加载
		if (loading)
		{
			super.showNetworkErrorDialog();
			loading = false;
		}
	}

	public NoticeModel registerScreenReceiver()
	{
		// Returns the announcement stored when it arrived while a tab other than 0 was selected.
		return this.notice;
	}

	public int getSelectedTab()
	{
		return selectedTab;
	}

	public void initIndicator()
	{
		com.shizhefei.view.indicator.Indicator fixedIndicatorView = (com.shizhefei.view.indicator.Indicator) findViewById(R.id.fixed_indicator);
		indicator = new com.shizhefei.view.indicator.IndicatorViewPager(fixedIndicatorView,
				viewPager);
		pagerAdapter = new TabHostPagerAdapter(this, getSupportFragmentManager());
		// A delay of 0 still defers the runnable until the current message is done, so it runs
		// after onCreate has finished its remaining steps.
		Handler handler = new Handler();
		handler.postDelayed(new TabHostRefreshRunnable(this), 0);
	}

	public void refreshDailyGuide()
	{
		try
		{
			if (guideModels != null)
				guideModels.clear();
			guideModels = NewbieGuideManager.getInstance().getValidGuides();
			if (isLoggedIn())
			{
				// A logged-in user without exactly 4 valid guides leaves the guide views as they
				// are.
				if (guideModels.size() == 4)
				{
					LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
					// The rich guide appears only when the task flag is set and tab 0 or 2 is
					// selected.
					if (loginModel != null && loginModel.getTaskFlag()
							&& (selectedTab == 0 || selectedTab == 2))
					{
						// With no flags cached, or an appear flag of "0", the detailed guide shows
						// and is then marked as appeared. Once the flag is "1", only the rich
						// layout shows, with setNumLayoutGone(0).
						if (ApkAppcation.getInstance().getClientFlgs() == null)
						{
							guideView.findViewById(R.id.new_user_guide_rich_layout)
									.setVisibility(View.VISIBLE);
							guideView.findViewById(R.id.gameGuideDetail)
									.setVisibility(View.VISIBLE);
							markDailyAppeared();
						} else if (ApkAppcation.getInstance().getClientFlgs() != null
								&& ApkAppcation.getInstance().getClientFlgs().getDaily() != null
								&& ApkAppcation.getInstance().getClientFlgs().getDaily()
										.getAppear().equals("0"))
						{
							guideView.findViewById(R.id.new_user_guide_rich_layout)
									.setVisibility(View.VISIBLE);
							guideView.findViewById(R.id.gameGuideDetail)
									.setVisibility(View.VISIBLE);
							guideView.setNumLayoutGone(1);
							markDailyAppeared();
						} else
						{
							guideView.findViewById(R.id.new_user_guide_rich_layout)
									.setVisibility(View.VISIBLE);
							guideView.setNumLayoutGone(0);
						}
					} else
					{
						findViewById(R.id.new_user_guide_rich_layout).setVisibility(
								View.GONE);
					}
				}
			} else
			{
				findViewById(R.id.new_user_guide_rich_layout).setVisibility(View.GONE);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// Only the service-centre button is handled; it opens WebViewAct on the help page with the
		// enter and exit animations.
		switch (id)
		{
		case R.id.service_center:
			// 客服中心
			Bundle bundle = BundleFactory.newBundle();
			bundle.putString("key", "help");
			bundle.putString("page", "licai_home");
			IntentUtil.startActivityWithBundle(this, bundle,
					WebViewAct.class);
			overridePendingTransition(R.anim.activity_enter,
					R.anim.activity_exit);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usr_act_tab_host);
		AnalyticsManager.getInstance();
		setSessionId("financial_page_first");
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("mSelectedTabIndex"))
		{
			selectedTab = savedInstanceState.getInt("mSelectedTabIndex");
		}
		TabHostAct.tabIndex = 0;
		TabHostAct.selectedTab = 0;
		// Order matters: onBeforeLeave sets prefs and the pager before initGuideViews and the
		// delayed startup runnable use them.
		loadStepBonusFlags();
		registerReceivers();
		onBeforeLeave();
		initGuideViews();
		scheduleInit();
		// 启动update Service
		ServiceScheduler.startRepeating(activity, 1800, UpdateService.class, null);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		try
		{
			// 取消所使用对象的注册.
			unregisterReceiver(receiver);
		} catch (Exception e)
		{
		}
		ActivityStack.getInstance().clearInstance();
		// 结束update service
		ServiceScheduler.cancel(activity, UpdateService.class, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The first press shows the tip and counts; any press after that, while the count is
			// nonzero, closes the activity.
			if (exitPressCount == 0)
			{
				// 显示“再按一次返回退出”提示
				showTipMessage(ConfigCache.getInstance().translate(
						"click_again_exit"));
				exitPressCount++;
			} else
			{
				closeActivity();
			}
			if (handler != null)
			{
				handler.postDelayed(new TabHostResetRunnable(this), 2000);
			}
		}
		// Returns false for every key, back included.
		return false;
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// 公告间隔30min.
		if ((System.currentTimeMillis() - prefs.getLong(
				"notice_last_time", 0l)) >= (1000 * 60 * 30l))
		{
			loadNotice();
		}
		BroadcastSender.sendAccountUpdateIfNeeded(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		refreshClientFlags();
		systemBean = null;
		// Guides are reloaded before updateGuideVisibility because updateNewbieGuide reads their
		// size.
		guideModels = NewbieGuideManager.getInstance().getValidGuides();
		// The gesture check runs once per start (AdvertAct sets the flag): the flag is cleared
		// before opening the gesture screen so resumes do not loop.
		if (GlobalState.gestureCheckPending
				&& ApkAppcation.getInstance().getLoginModel() != null
				&& ApkAppcation.getInstance().getLoginModel().getGesPassword() != null
				&& ApkAppcation.getInstance().getLoginModel().getGesPassword().trim().length() > 0)
		{
			GlobalState.gestureCheckPending = false;
			IntentUtil.startActivity(this,
					VerifyInputGesPasswordAct.class);
			overridePendingTransition(R.anim.sliding_in_right,
					R.anim.activity_exit);
		}
		updateGuideVisibility();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Written before super so the current tab is part of the saved state.
		outState.putInt("mSelectedTabIndex", selectedTab);
		super.onSaveInstanceState(outState);
	}

	public void scheduleRefresh()
	{
		Handler handler = new Handler();
		// Posts the notice runnable on the main thread after 100 ms.
		handler.postDelayed(new TabHostNoticeRunnable(this), 100);
	}

	public void reloadTabs()
	{
		// Reloads the guides first, because both refresh methods read their size.
		guideModels = NewbieGuideManager.getInstance()
				.getValidGuides();
		updateGuideVisibility();
		refreshDailyGuide();
	}
}
