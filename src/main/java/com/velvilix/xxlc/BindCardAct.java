/*
 * Collects a name and an ID number for identity authentication and passes them to IDAuthAct inside
 * an AuthModel. onCreate runs three setup steps in a fixed order, because the later two use views
 * bound by the first. onInit binds views and translated labels. onRefresh attaches listeners,
 * wraps the ID field in a NumberKeyboard and sets the keyboard threshold. registerScreenReceiver
 * prefills from an incoming AuthModel, logs the page view and requests step-bonus data when
 * isLoggedIn is false. A newbie guide view is hidden while a keyboard is open on either field and
 * shown again when it closes, unless exactly four valid guides exist. Both the back key and the
 * header back button ask for confirmation first.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.analytics.EventLogger;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.AuthModel;
import com.velvilix.bean.GuideModel;
import com.velvilix.bean.ResStepBonusClientFlags;
import com.velvilix.config.ApiPaths;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.GuidePopWindow;
import com.velvilix.cusview.NewUserGuideView;
import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.homelistener.ScreenStateCallback;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.NumberKeyboard;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.ViewUtils;

import java.util.List;

/**
 * ID鉴定页面
 * 
 */
public class BindCardAct extends BaseActivity implements View.OnFocusChangeListener, View.OnLayoutChangeListener,
		View.OnTouchListener, ScreenStateCallback
{
	EditText nameEdit;
	EditText idEdit;
	Button nextButton;
	private TextView tipText;
	private NumberKeyboard inputFocusHelper;
	private ImageView headerIcon;
	ImageView nameClearIcon;
	ImageView idClearIcon;
	private InputMethodManager inputMethodManager;
	private Bundle intentExtras;
	/**
	 * Arrives under the "key" extra when the page is prefilled; on next step it is updated in
	 * place, so fields other than name and ID keep their values on the way to IDAuthAct.
	 */
	private AuthModel authModel = null;
	/**
	 * 键盘展示控制变量
	 * */
	private int keyboardThreshold;
	/**
	 * Read by the next-step checks and by onStateChanged, and set from the prefilled AuthModel.
	 * They are package-visible, so other classes in this package can update them.
	 */
	String nameText;
	String idText;
	/**
	 * Refreshed from NewbieGuideManager on each onResume. A size of exactly 4 keeps the guide view
	 * hidden.
	 */
	List<GuideModel> guideList;
	private ResStepBonusClientFlags stepBonusFlags;
	/**
	 * Created on the first guide click and then kept; while it is non-null, showGuideDialog does
	 * nothing.
	 */
	GuidePopWindow guideDialog = null;

	/**
	 * 初始化数据
	 */
	private void registerScreenReceiver()
	{
		Logger.debug(lastMessage, "initData");
		try
		{
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			intentExtras = getIntent().getExtras();
			if (intentExtras != null)
			{
				if (intentExtras.containsKey("key"))
				{
					authModel = (AuthModel) intentExtras.getSerializable("key");
					nameEdit.setText(authModel.getName());
					idEdit.setText(authModel.getId());
					nameText = authModel.getName();
					idText = authModel.getId();
					// A prefilled model fills both fields, so the next button is made clickable
					// and given its active background at once.
					nextButton.setClickable(true);
					nextButton.setBackgroundResource(R.drawable.btn_bg_marginleftright);
				}
			}
			// Only the first three characters of accessApp are logged, so "abcdef" logs as "abc";
			// shorter values are logged whole, and an empty value logs as an empty string.
			String accessApp = ApkAppcation.getInstance().getLoginModel().getAccessApp();
			if (FormatUtils.isNotEmpty(accessApp))
			{
				if (accessApp.length() >= 3)
				{
					accessApp = accessApp.substring(0, 3);
					EventLogger.getInstance().logBindPage(accessApp);
				}
				else
				{
					EventLogger.getInstance().logBindPage(accessApp);
				}
			}
			else
			{
				EventLogger.getInstance().logBindPage("");
			}
			BroadcastSender.sendBroadcast(this, "com.velvilix.xxlc.update.acount");
			// The result of this request arrives in onSuccess and is later used by
			// showGuideDialog.
			if (!isLoggedIn())
			{
				requestStepBonus();
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "initData has error:" + e.getMessage());
		}

	}

	/**
	 * Builds and shows the guide popup only once. If no step-bonus response has arrived yet, it
	 * wraps NewbieGuideManager's stepbonus model in a local ResStepBonusClientFlags, so bindModel
	 * runs on both paths. A null validGuides adds no guides.
	 */
	void showGuideDialog(final List<GuideModel> validGuides)
	{
		if (guideDialog == null)
		{
			guideDialog = new GuidePopWindow(this, new BindCardDialogListener(this));

			if (stepBonusFlags != null)
			{
				guideDialog.bindModel(stepBonusFlags.getNewbieStepbonus());
			}
			else
			{
				stepBonusFlags = new ResStepBonusClientFlags();
				stepBonusFlags.setNewbieStepbonus(NewbieGuideManager.getInstance().getStepbonusModel());
				guideDialog.bindModel(stepBonusFlags.getNewbieStepbonus());
			}

			if (validGuides != null)
			{
				guideDialog.addGuides(validGuides);
			}
			guideDialog.showWithTracking(findViewById(R.id.header_layout), Gravity.CENTER, 0, 0, getPageKey());
			guideDialog.show();
		}

	}

	/**
	 * Hides the guide view only when isLoggedIn is true and exactly four valid guides exist. A
	 * null list, any other count, or a logged-out state shows it; for example, logged in with 3
	 * guides, the view is visible.
	 */
	private void updateGuideVisibility()
	{
		if (this.isLoggedIn())
		{

			if (guideList != null && guideList.size() == 4)
			{
				this.findViewById(R.id.idauth_newbie_guide).setVisibility(View.GONE);
			}
			else
			{
				this.findViewById(R.id.idauth_newbie_guide).setVisibility(View.VISIBLE);
			}
		}
		else
		{
			this.findViewById(R.id.idauth_newbie_guide).setVisibility(View.VISIBLE);
		}
	}

	private void initGuideView()
	{
		NewUserGuideView guideView = (NewUserGuideView) findView(R.id.idauth_newbie_guide);
		guideView.setOnClickViewListener(new BindCardClickListener(this));

	}

	private void requestStepBonus()
	{

		// Adds a __preRender__=NewbieStepbonus parameter to the doNothingPath URL and asks for a
		// ResStepBonusClientFlags response.
		String path = UrlBuilder.buildRegularUrl(ApiPaths.doNothingPath, "&__preRender__=NewbieStepbonus");
		requestApi(path, "", ResStepBonusClientFlags.class);
	}

	@Override
	public void onSuccess(Object response)
	{
		super.onSuccess(response);
		// Every response reaches the superclass first; only a step-bonus response replaces
		// stepBonusFlags.
		if (response instanceof ResStepBonusClientFlags)
		{
			stepBonusFlags = (ResStepBonusClientFlags) response;

		}
	}

	@Override
	public void onInit()
	{
		Logger.debug(lastMessage, "initView");
		try
		{
			View closeButton = findView(R.id.header_right_button);
			closeButton.setVisibility(View.VISIBLE);
			View rightButton = findView(R.id.header_right_text_button);
			rightButton.setVisibility(View.GONE);

			headerIcon = (ImageView) findView(R.id.header_right_icon);
			headerIcon.setVisibility(View.VISIBLE);
			headerIcon.setImageResource(R.drawable.bg_guide);

			nameEdit = (EditText) findView(R.id.name_edit);
			idEdit = (EditText) findView(R.id.id_edit);
			nextButton = (Button) findView(R.id.next_step);
			idEdit.setOnFocusChangeListener(this);
			nameEdit.setOnFocusChangeListener(this);
			nameClearIcon = (ImageView) findView(R.id.name_clear_icon);
			idClearIcon = (ImageView) findView(R.id.id_clear_icon);
			tipText = (TextView) findView(R.id.title_explain);

			TextView idauthHeaderTitle = (TextView) findView(R.id.header_tab_title);
			idauthHeaderTitle.setText(ConfigCache.getInstance().translate("id_authentication"));
			// The leading spaces indent the first line of the tip text.
			tipText.setText("       "
					+ ConfigCache.getInstance().translate("bind_cards_certificate_tips"));

			initGuideView();

			TextView secondAuthText = (TextView) findView(R.id.second_auth_text);
			secondAuthText.setText(ConfigCache.getInstance().translate("authentication"));

			TextView bindCardText = (TextView) findView(R.id.bind_card_text);
			bindCardText.setText(ConfigCache.getInstance().translate("card_authentication"));

			TextView thirdAuthText = (TextView) findView(R.id.third_auth_text);
			thirdAuthText.setText(ConfigCache.getInstance().translate("set_trade_pwd"));

			TextView nameText = (TextView) findView(R.id.name_text);
			nameText.setText(ConfigCache.getInstance().translate("name"));
			TextView idText = (TextView) findView(R.id.id_text);
			idText.setText(ConfigCache.getInstance().translate("id_number"));
			nameEdit.setHint(ConfigCache.getInstance().translate("input_name"));
			idEdit.setHint(ConfigCache.getInstance().translate("input_id_number"));
			nextButton.setText(ConfigCache.getInstance().translate("nextstep"));

		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}

	}

	@Override
	public void onRefresh()
	{
		Logger.debug(lastMessage, "bindEvent");
		try
		{
			nameEdit.setOnTouchListener(this);
			idEdit.setClickable(true);
			ViewUtils.setDeferredScrollOnClick(this, nameEdit, R.id.scrollView, R.id.next_step);
			ViewUtils.setDeferredScrollOnClick(this, idEdit, R.id.scrollView, R.id.next_step);
			// The ID field is handed to NumberKeyboard with this activity as listener, which is
			// how onActiveChanged learns the keyboard's state. The name field relies on
			// onLayoutChange instead.
			inputFocusHelper = new NumberKeyboard(this, idEdit);
			inputFocusHelper.setKeyboardListener(this);
			inputFocusHelper.bindEditText();

			nameEdit.setOnFocusChangeListener(this);
			// The name cursor stays hidden until onTouch or the name_silVer click turns it on.
			nameEdit.setCursorVisible(false);
			nameEdit.setOnTouchListener(this);
			nameEdit.addTextChangedListener(new BindCardCardNoWatcher(this));
			
			idEdit.addTextChangedListener(new BindCardWatcher(this));
			keyboardThreshold = ApkAppcation.getInstance().getSystemBean().getHeight() / 3;
			View keyboardLayout = findView(R.id.header_layout);
			// Layout changes on the header layout feed the keyboard detection in onLayoutChange.
			keyboardLayout.addOnLayoutChangeListener(this);
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "bindEvent has error:" + e.getMessage());
		}

	}

	@Override
	public void goBack()
	{

		super.goBack();
		overridePendingTransition(0, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bind_card);
		setPageKey("identity_certify_page");
		onInit();
		onRefresh();
		registerScreenReceiver();
		setPushInfo("auth_enter", "auth_exit", ApkAppcation.getToken());
	}

	@Override
	public void onReleaseResources()
	{
		super.onReleaseResources();

		// 释放资源
		inputFocusHelper.release();
		nameEdit = null;
		idEdit = null;
		nextButton = null;
		nameText = null;
		idText = null;
	}

	@Override
	public void onClick(View v)
	{
		Logger.debug(lastMessage, "click");
		try
		{
			switch (v.getId())
			{

			// Takes focus off the ID field's NumberKeyboard, then makes the name field focusable,
			// focuses it and forces the system soft keyboard up for it.
			case R.id.name_silVer:
				inputFocusHelper.onFocusChange(idEdit, false);
				nameEdit.setCursorVisible(true);
				nameEdit.setFocusable(true);
				nameEdit.setFocusableInTouchMode(true);
				nameEdit.requestFocus();
				inputMethodManager.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
				break;
			// A tap on the ID row moves focus to the NumberKeyboard and turns on the name cursor.
			case R.id.id_layout:
				nameEdit.setCursorVisible(true);
				inputFocusHelper.onFocusChange(idEdit, true);
				break;
			case R.id.header_left:
				confirmLeave();
				break;
			case R.id.header_right_button:
				Bundle informationBundle = BundleFactory.newBundle();
				informationBundle.putString("key", "help");
				informationBundle.putString("page", "zhuce_bangka");
				IntentUtil.startActivityWithBundle(this, informationBundle, WebViewAct.class);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
				break;

			case R.id.name_clear_icon:
				nameEdit.setText("");
				break;
			case R.id.id_clear_icon:
				idEdit.setText("");
				break;

			case R.id.next_step:
				// The checks run in order and the first failure shows its toast: a name under 2
				// characters, then an empty ID, then an ID of 15 to 17 characters. An ID of 16
				// characters fails, while 14 or 18 passes.
				if (nameText.length() < 2)
				{
					this.showErrorToast(ConfigCache.getInstance().translate("input_name_tips"));
				}
				else if (idText.length() < 1)
				{
					this.showErrorToast(ConfigCache.getInstance().translate("input_id_tips"));
				}
				// 限制身份证位数
				else if (idText.length() > 14 && idText.length() < 18)
				{
					this.showErrorToast(ConfigCache.getInstance().translate("please_enter_idcard"));
				}
				else
				{
					Bundle authBundle = BundleFactory.newBundle();
					if (authModel == null)
					{
						authModel = new AuthModel();
						authModel.setName(nameText);
						authModel.setId(idText);
					}
					else
					{
						authModel.setName(nameText);
						authModel.setId(idText);
					}
					authBundle.putSerializable("key", authModel);
					IntentUtil.startActivityWithBundle(this, authBundle, IDAuthAct.class);
					overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
					// goBack runs after IDAuthAct is started, so this page closes with its
					// fade-out behind the new one.
					goBack();
				}
				break;
			// Falls through to default, which only breaks.
			case R.id.idauth_newbie_guide:
				List<GuideModel> validGuides = NewbieGuideManager.getInstance().getValidGuides();
				showGuideDialog(validGuides);
			default:
				break;
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "onClick has error:" + e.getMessage());
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Only the name field is handled here. Its clear icon hides whenever focus is lost, and
		// appears on focus only if the trimmed text is non-empty. The ID field's focus changes go
		// to default.
		switch (v.getId())
		{

		case R.id.name_edit:
			if (!hasFocus)
			{
				nameClearIcon.setVisibility(View.GONE);
			}
			else
			{
				if (FormatUtils.isNotEmpty(nameEdit.getText().toString().trim()))
				{
					nameClearIcon.setVisibility(View.VISIBLE);
				}
			}

			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			confirmLeave();
		}
		return false;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom)
	{
		Logger.debug(lastMessage, "onLayoutChange");
		try
		{
			// bottom 当前值 oldBottom 原始值
			if ((oldBottom != 0 && bottom != 0) && (oldBottom - bottom > keyboardThreshold))
			{
				// 键盘展开

				if (null != nameEdit && nameEdit.hasFocus())
				{
					if (findView(R.id.idauth_newbie_guide).getVisibility() == View.VISIBLE)
					{
						setGuideVisible(false);
					}
				}
			}
			else if ((oldBottom != 0 && bottom != 0) && (bottom - oldBottom > keyboardThreshold))
			{
				// 键盘收起

				if (null != nameEdit && nameEdit.hasFocus())
				{
					if (findView(R.id.idauth_newbie_guide).getVisibility() == View.GONE)
					{
						setGuideVisible(true);
					}
				}
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "onLayoutChange has error:" + e.getMessage());
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Logger.debug(lastMessage, "onResume");
		try
		{
			// The list is reloaded on each resume, so the guide's visibility follows the manager's
			// current list.
			guideList = NewbieGuideManager.getInstance().getValidGuides();
			updateGuideVisibility();

			if (intentExtras != null)
			{
				if (intentExtras.containsKey("key"))
				{
					// On a prefilled page, BindCardHideViewsTask runs on the UI thread 50 ms after
					// resume.
					Handler registerHandler = new Handler();
					BindCardHideViewsTask login = new BindCardHideViewsTask(this);
					registerHandler.postDelayed(login, 50);

				}
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "onResume has error:" + e.getMessage());
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent ev)
	{
		if (v.getId() == R.id.name_edit)
		{
			nameEdit.setCursorVisible(true);
			if (nameEdit.getText().toString().trim().length() > 0)
			{
				nameClearIcon.setVisibility(View.VISIBLE);
			}
		}

		// Returning false leaves the touch unconsumed, so the EditText still handles it and places
		// the cursor.
		return false;
	}

	@Override
	public void onActiveChanged(boolean isShow)
	{
		Logger.debug(lastMessage, "keyboardVisibility isShow:" + isShow);
		try
		{
			// Does for the ID field what onLayoutChange does for the name field, driven by
			// NumberKeyboard's callback. The current visibility is checked first, so
			// setGuideVisible runs only when the state actually changes.
			if (isShow)
			{
				if (null != idEdit && idEdit.hasFocus() && findView(R.id.idauth_newbie_guide).getVisibility() == View.VISIBLE)
				{
					setGuideVisible(false);
				}
			}
			else
			{
				if (null != idEdit && idEdit.hasFocus() && findView(R.id.idauth_newbie_guide).getVisibility() == View.GONE)
				{

					setGuideVisible(true);
				}

			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "keyboardVisibility has error:" + e.getMessage());
		}

	}

	public void setGuideVisible(boolean isShow)
	{
		Logger.debug(lastMessage, "isShowGuideView isShow:" + isShow);
		try
		{
			// Exactly four valid guides override isShow and keep the view hidden; otherwise isShow
			// decides.
			if (guideList.size() == 4)
			{
				this.findViewById(R.id.idauth_newbie_guide).setVisibility(View.GONE);
			}
			else
			{
				if (isShow)
				{
					this.findViewById(R.id.idauth_newbie_guide).setVisibility(View.VISIBLE);
				}
				else
				{
					this.findViewById(R.id.idauth_newbie_guide).setVisibility(View.GONE);
				}
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "isShowGuideView has error:" + e.getMessage());
		}

	}

	private void confirmLeave()
	{
		// BindCardListener receives the user's choice between the leave and cancel buttons.
		ConfirmDialog.show(this, ConfigCache.getInstance().translate("leave_page_cofirm"), ConfigCache.getInstance().translate("leave"), ConfigCache.getInstance().translate("cancel"), false,
				new BindCardListener(this));
	}

	@Override
	public void onStateChanged(boolean isScreenOn)
	{
		// Screen-off hides the ID clear icon. Screen-on shows it only if idText is non-empty and
		// never hides it.
		if (!isScreenOn)
		{
			idClearIcon.setVisibility(View.GONE);
		}
		else
		{
			if (FormatUtils.isNotEmpty(idText))
			{
				idClearIcon.setVisibility(View.VISIBLE);
			}
		}

	}

}
