/*
 * Feedback form. Typing enables the submit button only when the trimmed text is non-empty. A tap
 * sends the URL-encoded text and the device ID to /public/feedback. A ResContent reply shows the
 * server message and empties the field, which greys the button again. The cursor stays hidden
 * until the field is first touched.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.ResContent;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 意见反馈
 */
public class FeedbackAct extends BaseActivity implements TextWatcher, OnTouchListener {

	/**
	 * Order matters. onInit finds the views, initTexts writes their labels, and onRefresh binds
	 * the listeners; the last two throw into their own catch blocks if the views are missing.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.act_feedback);
		setPageKey(AnalyticsManager.getInstance().suggest_page);
		onInit();
		initTexts();
		onRefresh();
	}

	/**
	 * Trimmed text taken at tap time; registerScreenReceiver sends this value.
	 */
	private String content;

	private PullToRefreshScrollView scrollView;
	private EditText contentEdit;
	private Button submitButton;
	private TextView titleView;

	private void initRefreshView() {
		scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_scroll);
		scrollView.setMode(Mode.BOTH);
		scrollView.setHeaderBackgroundColor(ColorCache.getInstance().parseColor("#e6e6e6"));
		scrollView.hideRefreshIndicators();
	}

	private void initTexts() {
		Logger.debug(lastMessage, "initData");
		try {
			titleView.setText(ConfigCache.getInstance().translate("feedback"));
			contentEdit.setHint(ConfigCache.getInstance().translate("hint_feedback"));
			submitButton.setText(ConfigCache.getInstance().translate("tell_me"));
		} catch (Exception ex) {
			Logger.error(lastMessage, "initData has error:" + ex.getMessage());
		}

	}

	/**
	 * Sends the feedback; onClick calls it only after content is set and non-empty. Encoding turns
	 * "a b&c" into "a+b%26c", so an & typed in the text cannot split the query.
	 */
	public void registerScreenReceiver() {
		Logger.debug(lastMessage, "submitFeedback");
		try {
			String encodeContent = null;
			try {
				encodeContent = URLEncoder.encode(content, "utf-8");
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java runtime must support, so this branch only guards
				// the call.
				encodeContent = content;
				Logger.error(lastMessage, "URLEncoder has error:" + e.getMessage());
			}
			String params = "deviceId=" + ApkAppcation.getInstance().getSystemBean().getDeviceId()
					+ "&content=" + encodeContent;
			requestApi(UrlBuilder.buildRegularUrl("/public/feedback", params),
					ConfigCache.getInstance().translate("feedbacking"), ResContent.class);
		} catch (Exception ex) {
			Logger.error(lastMessage, "submitFeedback has error:" + ex.getMessage());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// "   " trims to length 0 and greys the button. onClick also checks the trimmed length, so
		// an empty form never submits.
		if (s.toString().trim().length() > 0) {
			submitButton.setClickable(true);
			submitButton.setBackgroundResource(R.drawable.shape_red_button_long);
		} else {
			submitButton.setClickable(false);
			submitButton.setBackgroundResource(R.drawable.shape_gray_button_long);
		}
	}

	@Override
	public void onSuccess(Object object) {
		super.onSuccess(object);
		if (object instanceof ResContent) {
			ResContent baseBean = (ResContent) object;
			// The server's message is shown through showErrorToast whatever it says. Clearing the
			// field then triggers afterTextChanged, which greys the button.
			showErrorToast(baseBean.getMsg());
			// The null check keeps a reply that arrives after onReleaseResources from throwing.
			if (contentEdit != null)
				contentEdit.setText("");
		}
	}

	@Override
	public void onFailure(Object object) {
		super.onFailure(object);
		if (object instanceof ResContent) {
			handleError(object);
		}
	}

	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");
		try {
			initRefreshView();
			contentEdit = (EditText) findView(R.id.et_aim_money);
			submitButton = (Button) findView(R.id.btn_btn);

			titleView = (TextView) findView(R.id.title_textview);
		} catch (Exception ex) {
			Logger.error(lastMessage, "initView has error:" + ex.getMessage());
		}
	}

	@Override
	public void onRefresh() {
		Logger.debug(lastMessage, "bindEvent");
		try {
			// The cursor is hidden until onTouch turns it on.
			contentEdit.setCursorVisible(false);
			contentEdit.setOnTouchListener(this);
			contentEdit.addTextChangedListener(this);
		} catch (Exception ex) {
			Logger.error(lastMessage, "bindEvent has error:" + ex.getMessage());
		}
	}

	@Override
	public void goBack() {
		super.goBack();
		overridePendingTransition(0, R.anim.alpha_out);
	}

	@Override
	public void onReleaseResources() {
		Logger.debug("FeedbackAct", "clear");
		try {
			super.onReleaseResources();
			content = null;
			scrollView = null;
			contentEdit = null;
			submitButton = null;
			titleView = null;
		} catch (Exception ex) {
			Logger.error("FeedbackAct", "clear has error:" + ex.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		Logger.debug(lastMessage, "onClick");
		try {
			switch (v.getId()) {
			case R.id.left_relautlayout:
				goBack();
				break;
			case R.id.btn_btn:
				// Trimming here matches the check in afterTextChanged.
				content = contentEdit.getText().toString().trim();
				if (content.length() > 0)
					registerScreenReceiver();
				break;
			}
		} catch (Exception ex) {
			Logger.error(lastMessage, "onClick has error:" + ex.getMessage());
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (contentEdit != null)
			contentEdit.setCursorVisible(true);
		// Returning false leaves the touch unconsumed, so the EditText still takes focus and
		// handles it as usual.
		return false;
	}

	@Override
	public void onNetworkUnavailable() {
		super.onNetworkUnavailable();
		showToast(ConfigCache.getInstance().translate("network_error4"));
	}
}
