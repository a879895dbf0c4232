/*
 * Runs the "More" tab. It fills the layout's labels from ConfigCache.translate and switches
 * between logged-in and logged-out groups of views based on tabHostAct.isLoggedIn(). It also shows
 * a security-level label built from the login model, sends row taps to other activities, and
 * clears local login state on logout. tabHostAct is set in onCreate, and most other methods call
 * it, so onCreate must run before onCreateView. The receiver is registered while the view is built
 * and unregistered in onDetach. Most methods wrap their work in try/catch, log the failure and
 * carry on.
 */
package com.velvilix.xxlc.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseFragment;
import com.velvilix.bean.ActionInfo;
import com.velvilix.bean.ClientFlgs;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.CustomTextView;
import com.velvilix.jpush.receiver.PushManager;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.EventTracker;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.VersionUtil;
import com.velvilix.xxlc.AboutAct;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.FeedbackAct;
import com.velvilix.xxlc.InviteFriendsAct;
import com.velvilix.xxlc.LoginAct;
import com.velvilix.xxlc.PersonalAccountSecurityAct;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.RegisterAct;
import com.velvilix.xxlc.SettingAct;
import com.velvilix.xxlc.TabHostAct;
import com.velvilix.xxlc.WebViewAct;

import de.greenrobot.event.EventBus;

/**
 * One onClick handles every tappable row: each row registers this fragment as its listener, and
 * onClick tells them apart by view ID.
 */
public class MoreFragment extends BaseFragment implements
		View.OnClickListener
{
	private View rootView;
	private LinearLayout loggedInLayout;
	private LinearLayout loggedOutLayout;
	private TextView phoneText;
	private TextView nicknameText;
	private TextView versionText;
	private CustomTextView registerTipView;
	private View loginInfoView;
	private TextView accountLevelText;
	private final String TAG = "MoreFragment";
	private TabHostAct tabHostAct;
	/**
	 * Created on first registration and reused after that. The same instance is unregistered in
	 * onDetach.
	 */
	private MoreFragmentReceiver loginReceiver;
	/**
	 * Only written during updateAccountLevel, where it ends up holding the final level (20 to
	 * 100).
	 */
	private int accountLevelScore = 20;
	/**
	 * Points added to the base of 20: a bound card 40, a pay password 20, gesture lock 20. The
	 * maximum is 20+40+20+20 = 100.
	 */
	private int cardScore = 40;
	private int payPwdScore = 20;
	private int gestureScore = 20;
	private LinearLayout memberLayout;
	private View accountActionsView;
	private View loggedInView;
	/**
	 * Becomes true once onCreateView has assigned the view fields; onResume checks it before
	 * touching them.
	 */
	private boolean viewCreated = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment returns the view and the framework attaches
		// it.
		rootView = inflater.inflate(R.layout.frag_more, container, false);
		// Must run before bindClickListeners and setVersionText, because those use registerTipView
		// and versionText, which are only assigned here.
		initView();
		bindClickListeners();
		registerLoginReceiver();
		setVersionText();
		// Also recomputes the account level label before choosing whether the register tip is
		// visible.
		updateRegisterView();
		updateLoginViews();
		viewCreated = true;

		if(viewCreated){
			updateLoginViews();
		}
		return rootView;
	}

	// 初始化上拉刷新
	private void initPullToRefresh()
	{
		PullToRefreshScrollView pull = (PullToRefreshScrollView) rootView
				.findViewById(R.id.pull_to_refresh_sv);
		// Pulling works in both directions; the refresh indicators are hidden.
		pull.setMode(Mode.BOTH);
		pull.hideRefreshIndicators();
	}

	private void setVersionText()
	{
		try
		{
			((TextView) rootView.findViewById(R.id.header_tv_title))
					.setText(ConfigCache.getInstance().translate("more"));
			// The version string is appended directly after the translated label, with no
			// separator added.
			versionText
					.setText(ConfigCache.getInstance().translate("current_version")
							+ VersionUtil.getVersion());
		} catch (Exception e)
		{
			Logger.error(TAG, "initData has error:" + e.getMessage());
		}
	}

	private void registerLoginReceiver()
	{
		try
		{
			// Reuses the existing receiver so the instance that onDetach unregisters is the same
			// one registered here.
			if (loginReceiver == null)
				loginReceiver = new MoreFragmentReceiver(this);

			// The receiver gets any broadcast carrying one of these five actions until onDetach
			// unregisters it.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.velvilix.xxlc.login");
			intentFilter.addAction("com.velvilix.xxlc.logout");
			intentFilter.addAction("com.velvilix.xxlc.logout2");
			intentFilter.addAction("com.velvilix.xxlc.logout3");
			intentFilter.addAction("com.velvilix.xxlc.stop.refresh3");
			getActivity().registerReceiver(loginReceiver, intentFilter);
		} catch (Exception e)
		{
			Logger.error(TAG, "register has error:" + e.getMessage());
		}
	}

	private void bindClickListeners()
	{
		try
		{
			// If any ID is missing, findViewById returns null and the NPE skips every later
			// listener, including the register tip.
			rootView.findViewById(R.id.more_layout_action_setting).setOnClickListener(
					this);
			rootView.findViewById(R.id.more_layout_action_invite).setOnClickListener(
					this);
			rootView.findViewById(R.id.more_layout_action_forum).setOnClickListener(
					this);
			rootView.findViewById(R.id.more_layout_action_help).setOnClickListener(
					this);
			rootView.findViewById(R.id.account_layout_action_about).setOnClickListener(
					this);
			rootView.findViewById(R.id.more_layout_action_feedback)
					.setOnClickListener(this);
			// This ID is also loggedOutLayout, so tapping the whole logged-out block opens the
			// login screen.
			rootView.findViewById(R.id.more_layout_login).setOnClickListener(this);
			rootView.findViewById(R.id.more_tv_logout).setOnClickListener(this);
			rootView.findViewById(R.id.more_layout_account_security).setOnClickListener(
					this);
			registerTipView.setOnClickListener(this);
		} catch (Exception e)
		{
			Logger.error(TAG, "bindEvent has error:" + e.getMessage());
		}
	}

	private void showLoggedInViews()
	{
		try
		{
			// Shows every logged-in group and hides the logged-out layout. This mirrors
			// showLoggedOutViews, except that this method also sets loginInfoView.
			loggedInView.setVisibility(View.VISIBLE);
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
			memberLayout.setVisibility(View.VISIBLE);
			accountActionsView.setVisibility(View.VISIBLE);
			loginInfoView.setVisibility(View.VISIBLE);

			// Phone and nickname come from the app-wide LoginModel. A null account throws here,
			// after the visibility changes above have already been applied.
			if(tabHostAct.isLoggedIn()){
				String mobile = ApkAppcation.getInstance().getLoginModel().getPhone();
				String phone = mobile;
				phoneText.setText(phone);
				nicknameText.setText(ApkAppcation.getInstance().getLoginModel().getAccount().getNickname());
			}

		} catch (Exception e)
		{
			Logger.error(TAG, "setLoginViewVisible has error:" + e.getMessage());
		}
	}
	
	private void showLoggedOutViews()
	{
		try
		{
			// loginInfoView is left alone here; callers hide it themselves (updateLoginViews uses
			// GONE, logout uses INVISIBLE).
			loggedInView.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
			memberLayout.setVisibility(View.GONE);
			accountActionsView.setVisibility(View.GONE);
			registerTipView.setVisibility(View.VISIBLE);
		} catch (Exception e)
		{
			Logger.error(TAG, "setLoginOutViewHint has error:" + e.getMessage());
		}
	}
	
	/*
	 * 设置登录状态位显示
	 */
	final void updateLoginViews()
	{
		try
		{
			// This step matters in the logged-out case, because showLoggedOutViews does not hide
			// loginInfoView.
			if(tabHostAct.isLoggedIn()){
				loginInfoView.setVisibility(View.VISIBLE);
			}else{
				loginInfoView.setVisibility(View.GONE);
			}
			
			if(tabHostAct.isLoggedIn()){
				showLoggedInViews();
			}else{
				showLoggedOutViews();
			}
		} catch (Exception e)
		{
			Logger.error(TAG, "setIsLoginViewVisibility has error:" + e.getMessage());
		}
	}

	/*
	 * 设置注册按钮显示
	 */
	final void updateRegisterView()
	{
		try
		{
			// Runs on every onResume, so the level label is rebuilt from the current LoginModel
			// each time the fragment resumes.
			this.updateAccountLevel();
			if(tabHostAct.isLoggedIn()){
				registerTipView.setVisibility(View.GONE);
			}else{
				registerTipView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e)
		{
			Logger.error(TAG, "setRegisterViewVisivility has error:" + e.getMessage());
		}
	}

	private void updateAccountLevel()
	{
		Logger.info(TAG, "setAccountLevel");
		try
		{
			if(tabHostAct.isLoggedIn()){
				// Each addition is a multiple of 20, so level is always 20, 40, 60, 80 or 100, and
				// every value matches one branch below.
				int level = 20;
				accountLevelScore=level;
				LoginModel model= ApkAppcation.getInstance().getLoginModel();
				// Each link is checked, so a missing card bean or list counts as no card.
				if ((model.getMyCardsBean()!=null)&&
						(model.getMyCardsBean().getList()!=null)&&
						(model.getMyCardsBean().getList()).size() > 0)
				{
					level = level + cardScore;
					accountLevelScore=level;
				}

				if ((model.getMyCardsBean()!=null)&&
						model.getMyCardsBean().getIsSetPaypwd() == 1)
				{
					level = level + payPwdScore;
					accountLevelScore=level;
				}

				// If there is no login model at all, an NPE occurs here or earlier and is caught;
				// the label keeps its previous text.
				if (model.isGesSwitch())
				{
					level = level + gestureScore;
					accountLevelScore=level;
				}
				// Examples: base only gives 20, "less_low". A card alone gives 60, "low". Card
				// plus pay password gives 80, "middle". All three give 100, "height". When logged
				// out, the label is left unchanged.
				if (level <= 20)
				{
					accountLevelText.setText(ConfigCache.getInstance().translate("less_low"));
				}
				else if (level >= 40 && level <= 60)
				{
					accountLevelText.setText(ConfigCache.getInstance().translate("low"));
				}
				else if (level > 60 && level <= 80)
				{
					accountLevelText.setText(ConfigCache.getInstance().translate("middle"));
				} else if (level == 100)
				{
					accountLevelText.setText(ConfigCache.getInstance().translate("height"));
				}
			}
		} catch (Exception e)
		{
			Logger.error(TAG, "setAccountLevel has error:" + e.getMessage());
		}
	}

	@SuppressLint("InflateParams")
	private void showLogoutDialog()
	{
		try
		{
			// Arguments are the message, the cancel label, the confirm label, a flag and a
			// callback that holds this fragment. Tapping logout only opens this dialog.
			ConfirmDialog.showLogoutDialog(
					tabHostAct,
					ConfigCache.getInstance().translate("login_out_hint"),
					ConfigCache.getInstance().translate("cancel"),
					ConfigCache.getInstance().translate("more_loginout"),
					false,
					new MoreFragmentCallback(this)
			);
		} catch (Exception e)
		{
			Logger.error(TAG, "showLoginOutAlert has error:" + e.getMessage());
		}
	}

	/*
	 * 初始化控件
	 */
	public void initView()
	{
		Logger.info(TAG, "initView");
		try
		{
			// Runs first so the scroll view is configured before any label lookup can throw and
			// end the rest of this method.
			initPullToRefresh();
			// INVISIBLE hides the left header button but keeps its space in the header.
			rootView.findViewById(R.id.header_btn_left).setVisibility(View.INVISIBLE);
			loginInfoView = rootView.findViewById(R.id.layout_action_logininfo);
			versionText = (TextView) rootView.findViewById(R.id.version_tv_content);
			nicknameText = (TextView) rootView.findViewById(R.id.more_tv_nickname);
			phoneText = (TextView) rootView.findViewById(R.id.more_tv_phone);
			loggedInView=rootView.findViewById(R.id.more_layout_loggedin_view);
			loggedInLayout = (LinearLayout) rootView.findViewById(R.id.more_layout_loggedin);
			// The same view is the login tap target bound in bindClickListeners.
			loggedOutLayout = (LinearLayout) rootView.findViewById(R.id.more_layout_login);
			memberLayout = (LinearLayout) rootView.findViewById(R.id.more_layout_member_title);
			accountActionsView=rootView.findViewById(R.id.account_layout_actions);
			accountLevelText = (TextView) rootView.findViewById(R.id.more_tv_account_level);
			registerTipView = (CustomTextView) rootView.findViewById(R.id.more_tv_register_tips);
			// Every label below comes from a translation key. A missing view throws at that line
			// and leaves every later field null, so later methods fail and only log.
			registerTipView.setText(ConfigCache.getInstance().translate("register_tips"));
			((TextView) rootView.findViewById(R.id.more_tv_unlogin_prompt))
					.setText(ConfigCache.getInstance().translate("unlogin_prompt"));
			((TextView) rootView.findViewById(R.id.more_tv_account_security))
					.setText(ConfigCache.getInstance().translate("account_security"));
			((TextView) rootView.findViewById(R.id.more_tv_action_setting))
					.setText(ConfigCache.getInstance().translate("setting"));
			((TextView) rootView.findViewById(R.id.more_tv_action_invite))
					.setText(ConfigCache.getInstance().translate("invite_good_friends"));
			((TextView) rootView.findViewById(R.id.more_tv_action_forum))
					.setText(ConfigCache.getInstance().translate("forum"));
			((TextView) rootView.findViewById(R.id.more_tv_action_help))
					.setText(ConfigCache.getInstance().translate("help_center"));
			((TextView) rootView.findViewById(R.id.more_tv_action_about))
					.setText(ConfigCache.getInstance().translate("about"));
			((TextView) rootView.findViewById(R.id.more_tv_action_feedback))
					.setText(ConfigCache.getInstance().translate("feedback"));
			((TextView) rootView.findViewById(R.id.more_tv_logout))
					.setText(ConfigCache.getInstance().translate("login_out"));
			((TextView) rootView.findViewById(R.id.more_tv_action_about))
					.setText(ConfigCache.getInstance().translate("about"));
			((TextView) rootView.findViewById(R.id.more_tv_action_about))
					.setText(ConfigCache.getInstance().translate("about"));
			((TextView) rootView.findViewById(R.id.more_tv_action_about))
					.setText(ConfigCache.getInstance().translate("about"));
		} catch (Exception e)
		{
			Logger.error(TAG, "initView has error:" + e.getMessage());
		}
	}

	/*
	 * 退出登录
	 */
	public void logout()
	{
		try
		{
			// Resets PrefsHelper state and sets the push alias to an empty string.
			PrefsHelper.reset();
			PushManager.getInstance().setAlias("");

			// Each saved key is removed only if it is present. commit writes the change
			// synchronously before the next step.
			if (PrefsHelper.getPreferences(tabHostAct).contains("pwd"))
			{
				PrefsHelper.getPreferences(tabHostAct).edit().remove("pwd")
						.commit();
			}
			if (PrefsHelper.getPreferences(tabHostAct).contains("pwd_time"))
			{
				PrefsHelper.getPreferences(tabHostAct).edit().remove("pwd_time")
						.commit();
			}

			// 清除推送消息数量
			TabHostAct activity = (TabHostAct) this.getActivity();
			// Zeroes the message count, then rebuilds the tabs so they show it.
			activity.setMsgCount(0);
			activity.reloadTabs();

			// Action type 1 is posted on the default EventBus to its subscribers.
			ActionInfo actionInfo = new ActionInfo();
			actionInfo.setActionType(1);
			EventBus.getDefault().post(actionInfo);
			// 发送退出后要清数字的广播
			BroadcastSender.sendBroadcast(MoreFragment.this.getActivity(),
					"com.velvilix.xxlc.clear.msgnum");

			//更新视图
			loginInfoView.setVisibility(View.INVISIBLE);
			this.showLoggedOutViews();

			// Clears the app-wide client flags.
			ApkAppcation.getInstance().setClientFlgs((ClientFlgs) null);

			// The server call is made last, so all local state is cleared whether or not the
			// request succeeds.
			String loginOutUrl = UrlBuilder.buildRegularUrl("/passport/logout", "");
			this.requestApi(loginOutUrl, "", ResContent.class);
		} catch (Exception e)
		{
			Logger.error(TAG, "loginOut has error:" + e.getMessage());
		}
	}

	@Override
	public void onVisible()
	{
		super.onVisible();
		// This method has no try/catch, so every link in the chain is checked before the nickname
		// is read.
		if(tabHostAct.isLoggedIn()
				&& nicknameText!=null
				&& ApkAppcation.getInstance() != null
				&& ApkAppcation.getInstance().getLoginModel() != null
				&& ApkAppcation.getInstance().getLoginModel().getAccountInfo() != null
				&& ApkAppcation.getInstance().getLoginModel().getAccount() != null
				&& ApkAppcation.getInstance().getLoginModel().getAccount().getNickname()!=null){
			nicknameText.setText(ApkAppcation.getInstance().getLoginModel().getAccount().getNickname());
		}
	}
	@Override
	public void onTimeout()
	{

	}

	/**
	 * The transition calls run after the start calls so the new activity slides in from the right
	 * and this one slides out left.
	 */
	@Override
	public void onClick(View v)
	{
		try
		{
			// Shared by the two web-view cases below.
			Bundle bundle = null;
			switch (v.getId())
			{
				case R.id.more_layout_action_setting:
					IntentUtil.startActivity(tabHostAct, SettingAct.class);
					getActivity().overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_left_out);
					break;
				case R.id.more_layout_action_invite:
					IntentUtil.startActivity(getActivity(),
							InviteFriendsAct.class);
					getActivity().overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_left_out);
					break;
				case R.id.more_layout_action_forum:
					// Forum and help both open WebViewAct and differ only in the bundle: help sets
					// a different "key" and adds a "page" entry.
					bundle = BundleFactory.newBundle();
					bundle.putString("key", "forum");
					IntentUtil.startActivityWithBundle(getActivity(), bundle,
							WebViewAct.class);
					getActivity().overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_left_out);
					break;
				case R.id.more_layout_action_help:
					bundle = BundleFactory.newBundle();
					bundle.putString("key", "help");
					bundle.putString("page", "gengduo_bangzhuzhongxin");
					IntentUtil.startActivityWithBundle(getActivity(), bundle,
							WebViewAct.class);
					getActivity().overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_left_out);
					break;
				case R.id.account_layout_action_about:
					IntentUtil.startActivity(getActivity(), AboutAct.class);
					getActivity().overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_left_out);
					break;
				case R.id.more_layout_action_feedback:
					IntentUtil.startActivity(getActivity(),
							FeedbackAct.class);
					getActivity().overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_left_out);
					break;
				// Login slides in from the bottom instead of the right.
				case R.id.more_layout_login:
					IntentUtil.startActivity(getActivity(), LoginAct.class);
					getActivity().overridePendingTransition(R.anim.slide_bottom_in,
							R.anim.slide_left_out);
					break;
				// Register and account security start without overriding the transition.
				case R.id.more_tv_register_tips:
					IntentUtil
							.startActivity(tabHostAct, RegisterAct.class);
					break;
				case R.id.more_layout_account_security:
					IntentUtil.startActivity(getActivity(), PersonalAccountSecurityAct.class);
					break;
				case R.id.more_tv_logout:
					// The exit event is only sent when tabHostAct is set, but the confirmation
					// dialog opens either way.
					if(tabHostAct !=null){
						EventTracker.getInstance().sendExit(tabHostAct);
					}
					showLogoutDialog();
					break;
				default:
					break;
			}
		} catch (Exception e)
		{
			Logger.error(TAG, "onClick has error:" + e.getMessage());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// getActivity is already set in onCreate. Storing it here lets onCreateView and the update
		// methods use it.
		tabHostAct = (TabHostAct)getActivity();
	}

	@Override
	public void onDetach()
	{
		try
		{
			// unregisterReceiver throws if the receiver was never registered; the error is only
			// logged and super.onDetach still runs.
			getActivity().unregisterReceiver(loginReceiver);
		} catch (Exception e)
		{
			Logger.error(TAG, "onDetach has error:" + e.getMessage());
		}
		// Called after unregistering so that getActivity still returns the activity during the
		// unregister call.
		super.onDetach();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Skips the refresh until onCreateView has run. Once the view exists, every resume
		// recomputes the level and the register tip.
		if(viewCreated){
			updateRegisterView();
		}
	}
}
