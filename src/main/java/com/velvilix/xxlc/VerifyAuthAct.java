/*
 * Runs an identity check that lets the user go on to changing the pay password. onCreate calls
 * onInit to find and label the views, then onRefresh to attach the number keyboard and the text
 * listener, then initData to fill in the nickname. Every edit in the ID field updates the shared
 * idCard string, and that string drives the clear icon, the next button's state and the value sent
 * to the server. A ResContent success opens UpdatePayPasswordAct with the ID number and closes
 * this screen, and a ResContent failure is passed to handleError.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.config.ApiPaths;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.NumberKeyboard;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.ViewUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * description：身份验证界面
 */
public class VerifyAuthAct extends BaseActivity implements TextWatcher {

	private TextView nicknameText;
	private EditText idCardInput;
	private Button nextButton;
	private TextView titleText;
	private String nickname = "";
	/**
	 * Trimmed text of the ID field, refreshed on each edit. It is the only value that onClick
	 * checks and checkIdCard sends.
	 */
	private String idCard = "";
	/**
	 * Created in onRefresh and released in onReleaseResources. The show_all_123 click uses it to
	 * reopen the keyboard.
	 */
	private NumberKeyboard inputHelper;
	private LoginModel loginModel;
	private PullToRefreshScrollView scrollView;
	private ImageView clearIcon;

	private void initData() {
		Logger.info(lastMessage, "initData");
		try {
			titleText.setText(ConfigCache.getInstance().translate(
					"find_pay_password"));
			loginModel = ApkAppcation.getInstance().getLoginModel();
			// A missing nickname closes the screen at once, so the check never runs without an
			// account name shown.
			if (FormatUtils.isNotEmpty(loginModel.getAccount().getNickname())) {
				nickname = loginModel.getAccount().getNickname();
				nicknameText.setText(nickname);
			} else {// 返回上一页
				goBack();
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "initData has error:" + e.getMessage());
		}

	}

	// 校验身份证是否可用
	private void checkIdCard() {
		Logger.info(lastMessage, "checkIdCard");
		try {
			// The request has no query part, because the ID number travels in the form body built
			// below.
			String url = UrlBuilder.buildServiceUrl(ApiPaths.checkIdCardSnPath, "");
			// The ID number goes in the form body, out of the URL.
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			form.add(new BasicNameValuePair("idCardSn", idCard));
			// The response comes back through onSuccess or onFailure, where it is handled as a
			// ResContent.
			requestApiWithParams(url,
					ConfigCache.getInstance().translate("exec_check_id_card"),
					ResContent.class, form);
		} catch (Exception e) {
			Logger.error(lastMessage, "checkIdCard has error:" + e.getMessage());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The input is trimmed, so an ID that is all spaces counts as empty and hides the clear
		// icon.
		idCard = idCardInput.getText().toString().trim();
		if (idCard.length() > 0) {
			clearIcon.setVisibility(View.VISIBLE);
		} else {
			clearIcon.setVisibility(View.GONE);
		}
		// The button becomes clickable once the ID is longer than 14 characters, so 15 characters
		// is the first length that allows a click.
		if (idCard.length() > 14) {
			nextButton.setClickable(true);
		} else {
			nextButton.setClickable(false);
		}

		// The active background needs more than 17 characters, so the button keeps the disabled
		// look at lengths 15 to 17 even though it is clickable.
		if (idCard.length() > 17) {
			nextButton.setBackgroundResource(R.drawable.boder_btn_input_selcet);
		} else {
			nextButton.setBackgroundResource(R.drawable.boder_btn_disabled);
		}

	}

	@Override
	public void onSuccess(Object responseResult) {
		super.onSuccess(responseResult);
		// Any ResContent success is treated as a passed check, and the ID is handed on under the
		// "idcard" key.
		if (responseResult instanceof ResContent) {
			Bundle bundle = BundleFactory.newBundle();
			bundle.putString("idcard", idCard);
			IntentUtil.startActivityWithBundle(this, bundle,
					UpdatePayPasswordAct.class);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			// Closing this screen after starting the next one takes it out of the back stack.
			goBack();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onFailure(Object responseResult) {
		super.onFailure(responseResult);
		if (responseResult instanceof ResContent) {
			handleError(responseResult);
		}
	}

	// 初始化界面
	@Override
	public void onInit() {
		Logger.info(lastMessage, "initView");
		try {
			// Sets up the pull-to-refresh scroll view in both directions with its indicators
			// hidden. It does not register a receiver.
			registerScreenReceiver();
			findView(R.id.xys_vertical).setVisibility(View.GONE);
			nicknameText = (TextView) findView(R.id.nickname_text);
			idCardInput = (EditText) findView(R.id.id_card);
			nextButton = (Button) findView(R.id.next_bt);
			titleText = (TextView) findView(R.id.detail_titlt);
			clearIcon = (ImageView) findView(R.id.clear_et);
			((TextView) findView(R.id.real_name_tag)).setText(
					ConfigCache.getInstance().translate("real_name"));
			((TextView) findView(R.id.id_number_tag)).setText(ConfigCache.getInstance()
					.translate("id_number"));
			((EditText) findView(R.id.id_card)).setHint(
					ConfigCache.getInstance().translate("input_id_number"));
			((Button) findView(R.id.next_bt)).setText(ConfigCache.getInstance()
					.translate("nextstep"));

		} catch (Exception e) {
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}

	// 绑定事件
	@Override
	public void onRefresh() {
		Logger.info(lastMessage, "bindEvent");
		try {
			idCardInput.setClickable(true);
			// Registers a delayed scroll of root_layout toward next_bt when the field is tapped,
			// so the button stays in view above the keyboard.
			ViewUtils.setDeferredScrollOnClick(this, idCardInput, R.id.root_layout, R.id.next_bt);
			inputHelper = new NumberKeyboard(this, idCardInput);
			inputHelper.bindEditText();
			// The listener is added after the keyboard is bound, so edits made through it also
			// update idCard and the button.
			idCardInput.addTextChangedListener(this);
		} catch (Exception e) {
			Logger.error(lastMessage, "bindEvent has error:" + e.getMessage());
		}
	}

	// 处理返回
	@Override
	public void goBack() {
		super.goBack();
		// Passing 0 as the enter animation leaves only the push-down exit animation.
		overridePendingTransition(0, R.anim.push_down_out);
	}

	// 初始化下拉滚动视图
	private void registerScreenReceiver() {

		scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view_id);
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.setHeaderBackgroundColor(ColorCache.getInstance()
				.parseColor("#e6e6e6"));
		scrollView.hideRefreshIndicators();

	}

	// 释放资源
	@Override
	public void onReleaseResources() {
		Logger.info(lastMessage, "clear");
		try {
			super.onReleaseResources();
			// A null check guards against the case where onRefresh failed before the keyboard was
			// created.
			if (inputHelper != null) {
				inputHelper.release();
				inputHelper = null;
			}
			titleText = null;
			nicknameText = null;
			idCardInput = null;
			nextButton = null;
			nickname = null;
			idCard = null;
			scrollView = null;
		} catch (Exception e) {
			Logger.error("VerifyAuthAct", "clear has error:" + e.getMessage());
		}
	}

	// 响应事件
	@Override
	public void onClick(View v) {
		Logger.info(lastMessage, "onClick");
		try {
			switch (v.getId()) {
			case R.id.header_iv_return:
				goBack();
				break;
			case R.id.next_bt:
				// Empty input and lengths 15 to 17 are rejected with a toast. For example, 16
				// digits show the toast, while 18 digits, or anything from 1 to 14 characters, go
				// on to the server check.
				if (idCard.length() < 1 || (idCard.length() > 14 && idCard.length()<18)) { // 请输入您的身份证号码
					showErrorToast(ConfigCache.getInstance().translate(
							"please_enter_idcard"));
					return;
				}
				checkIdCard();
				break;
			case R.id.show_all_123:
				inputHelper.onFocusChange(idCardInput, true);
				break;
			case R.id.clear_et:
				// After clearing the text, control falls through to default, and the text watcher
				// then hides the clear icon.
				idCardInput.setText("");
			default:
				break;
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "onClick has error:" + e.getMessage());
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// 网络连接不可用
	@Override
	public void onNetworkUnavailable() {
		super.onNetworkUnavailable();
		showToast(ConfigCache.getInstance().translate("network_error4"));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_add_bank_view);
		setPageKey(AnalyticsManager.getInstance().VERIFY_IDENTITY_PAGE);
		// The order matters because onRefresh and initData use the views that onInit finds.
		onInit();
		onRefresh();
		initData();
	}

}
