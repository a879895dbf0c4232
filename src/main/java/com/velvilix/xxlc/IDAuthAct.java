/*
 * Collects a bank card number, bank and phone for a user whose identity is already known, then
 * binds the card in two server requests and hands off to payment-password setup. The name and id
 * arrive as an AuthModel in the launching intent under "key"; without it the page closes. Tapping
 * get-code checks the card against the bank matched from its prefix and sends the first bind
 * request; its success stores the reply, shows a masked-phone toast and starts the countdown
 * thread. The next button is accepted only after that reply and sends the SMS code; success then
 * fetches the bound cards, and only that reply opens the next page. Failures go through
 * showErrorHint, which maps known server messages to configured prompts.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.AuthModel;
import com.velvilix.bean.BankBean;
import com.velvilix.bean.BankInfo;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResBindFirstBean;
import com.velvilix.bean.ResBindTwoBean;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResMyCardsBean;
import com.velvilix.config.ApiPaths;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.CustomTextView;
import com.velvilix.cusview.HintCallback;
import com.velvilix.cusview.SingleActionCallback;
import com.velvilix.cusview.HintLinearLayoutView;
import com.velvilix.analytics.EventLogger;
import com.velvilix.util.BankPickerDialog;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.ViewUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own click, focus and touch listener for the form views, so each handler switches on
 * the view id.
 */
public class IDAuthAct extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener 
{
	private TextView titleText;
	TextView getCodeText;
	EditText cardNumberEdit, phoneEdit, codeEdit;
	ImageView cardClearIcon, phoneClearIcon, codeClearIcon;
	Button nextButton, bankButton;
	/**
	 * Bank set by a prefix match, from the incoming AuthModel, or from elsewhere; its bank code is
	 * sent as bankId and looked up in bankMap for the interception check.
	 */
	BankBean selectedBank;
	AuthModel authModel;
	private InputMethodManager inputMethodManager;
	/**
	 * Current form values read by the click and focus handlers; this class assigns them only in
	 * initData from the incoming model, and onReleaseResources sets them to null.
	 */
	String cardNumber = "", bankName = "", phoneNumber = "", smsCode = "";
	/**
	 * nextBundle is filled when step two succeeds and is read only when the bound-card list
	 * arrives, so it carries state between two separate replies.
	 */
	private Bundle extras, nextBundle;
	/**
	 * Built lazily by showErrorHint; only its keys are used, every value is empty.
	 */
	private HashMap<String, String> errorMap;
	ArrayList<BankBean> bankList;
	/**
	 * Receives pressedListener in onRefresh.
	 */
	HintLinearLayoutView protocolHint;
	PopupWindow popupWindow;
	/**
	 * Bank code to BankBean, loaded from ConfigCache in initData; the get-code and focus checks
	 * read its intercept flag.
	 */
	HashMap<String, BankBean> bankMap;
	public final int statusLoading = 0x002, statusError = 0x004, statusSuccess = 0x001;
	public int countdownSeconds = 60;
	boolean isCountingDown = false;
	
	/**
	 * Non-null only after a successful first bind step; the next button checks it to decide
	 * whether the SMS code may be submitted.
	 */
	private ResBindFirstBean bindFirstResult;
	private BankPickerDialog bankListDialog;
	/**
	 * Digit count expected for the matched bank; 0 means no bank matched, and get-code then
	 * accepts any card of at least 16 digits.
	 */
	int bankCardLength = 0;
	/**
	 * Last unsupported-bank prompt, kept so showBankHintDialog does not open a second one while it
	 * is showing.
	 */
	private Dialog dialog;
	
	/**
	 * These helpers are built with the instance and receive this activity, before onCreate has
	 * found any views.
	 */
	private HintCallback pressedListener = new IDAuthDialogListener(this);
	TextWatcher phoneWatcher = new IDAuthPhoneWatcher(this);
	TextWatcher codeWatcher = new IDAuthTextWatcher(this);
	TextWatcher cardWatcher = new BankCardTextWatcher(this);
	public Handler handler = new IDAuthHandler(this);
	
	/**
	 * Builds a fresh 300x150 dp popup whenever none is showing and places it so its right edge
	 * meets the anchor's left edge and its bottom lines up with the anchor's bottom: for an anchor
	 * at screen (700, 400), height 60, at 3 px per dp, it opens at (700-900, 400-450+60) = (-200,
	 * 10). Tapping its bottom layout dismisses it through onClick; any exception is logged and no
	 * popup appears.
	 */
	@SuppressLint("InflateParams")
	void showPopupWindow(View view)
	{
		Logger.debug(lastMessage, "showPopupWindow");
		try
		{
			if (popupWindow == null || (popupWindow != null && !popupWindow.isShowing()))
			{
		        View contentView = LayoutInflater.from(this).inflate(R.layout.view_bottom_popwindow, null);
		        TextView popText = (TextView) contentView.findViewById(R.id.pop_about_text);
		        popText.setText(ConfigCache.getInstance().getString("phone_hint"));	
		        
		        contentView.findViewById(R.id.pop_about_bottom_layout).setOnClickListener(this); 
		        popupWindow = new PopupWindow(contentView, DensityUtil.dip2px(this, 300), DensityUtil.dip2px(this, 150), true);
		        int[] location = new int[2];
		        view.getLocationOnScreen(location);
		        popupWindow.setBackgroundDrawable(new BitmapDrawable());
		        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - DensityUtil.dip2px(this, 300), location[1] - DensityUtil.dip2px(this, 150) + view.getHeight());
			}			
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "showPopupWindow has error:" + e.getMessage() );
		}		
	}

	/**
	 * Static entry point so code holding an IDAuthAct reference can open the popup; it only
	 * forwards to the instance method.
	 */
	static void showPopupWindowAt(IDAuthAct act, View view)
	{
		act.showPopupWindow(view);
	}

	/**
	 * Dispatches on the reply type. The types form a chain: the step-two reply triggers the
	 * card-list request, whose reply finishes the page. Any exception is logged, so a failure
	 * mid-chain leaves the page open.
	 */
	@Override
	public void onSuccess(Object resBean)
	{
		try
		{
			super.onSuccess(resBean);
			if (resBean instanceof ResBindFirstBean)
			{
				// Storing the reply is what unlocks the next button.
				bindFirstResult = (ResBindFirstBean) resBean;
				if (bindFirstResult != null && bindFirstResult.getMsg() != null)
				{
					EventTracker.getInstance().sendBindCodeResponse(this, bindFirstResult.getCode() + "", bindFirstResult.getMsg() + "");
				}
				// 只遮盖手机号中间四位
				showToast(ConfigCache.getInstance().getString("send_code_to_phone") + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7));
				// Starts the resend countdown thread (see registerScreenReceiver).
				registerScreenReceiver();
			}
			else if (resBean instanceof ResBindTwoBean)
			{
				// A fresh bundle for each step-two success; the ResMyCardsBean branch passes it to
				// the next page.
				nextBundle = BundleFactory.newBundle();
				ResBindTwoBean bindTwoResult = (ResBindTwoBean) resBean;
				// Without the identity model nothing is forwarded and the card list is not
				// requested, so the flow stops here.
				if (authModel != null)
				{
					if (bindTwoResult.getMsg() != null && bindTwoResult != null)
					{
						EventTracker.getInstance().sendBindResponse(this, bindTwoResult.getCode() + "", bindTwoResult.getMsg() + "");
					}
					// A blank or missing voucher id becomes an empty string, so the next page
					// receives either a trimmed id or "".
					if (bindTwoResult != null && bindTwoResult.getAward() != null && bindTwoResult.getAward().getVoucherId() != null && bindTwoResult.getAward().getVoucherId().trim().length() > 0)
					{
						authModel.setVoucherId(bindTwoResult.getAward().getVoucherId().trim());
					}
					else
					{
						authModel.setVoucherId("");
					}
					authModel.setPhoneNumber(phoneNumber);
					nextBundle.putSerializable("key", authModel);
					nextBundle.putSerializable("NewbieStepbonus", bindTwoResult.getNewbieStepbonus());
					nextBundle.putSerializable("ResBindTwoBean", bindTwoResult);
					// The stored login model's nickname becomes the verified real name, and the
					// login broadcast is sent after the model is saved.
					LoginModel userModel = ApkAppcation.getInstance().getLoginModel();
					userModel.getAccount().setNickname(authModel.getName());
					ApkAppcation.getInstance().setLoginModel(userModel);
					BroadcastSender.sendBroadcast(this, "com.velvilix.xxlc.login");
					if (smsCode != null)
					{
						EventLogger.getInstance().logBindCardResult(smsCode, "success");
					}
					// The next page opens only after the bound-card list returns, so the login
					// model holds the new cards first.
					getBindCards();
				}
			}
			else if (resBean instanceof ResMyCardsBean)
			{
				LoginModel userModel = ApkAppcation.getInstance().getLoginModel();
				ResMyCardsBean cardbean=(ResMyCardsBean) resBean;
				// An empty or missing list leaves the previous cards in the login model.
				if (cardbean!=null&& cardbean.getList()!=null&&cardbean.getList().size()>0) {
					userModel.setMyCardsBean(cardbean);
					ApkAppcation.getInstance().setLoginModel(userModel);
				}
				userModel.getAccount().setNickname(authModel.getName());
				ApkAppcation.getInstance().setLoginModel(userModel);
				// Opens payment-password setup with the bundle built in the step-two branch, then
				// closes this page.
				IntentUtil.startActivityWithBundle(IDAuthAct.this, nextBundle, SetPaymentPwdAct.class);
				BroadcastSender.sendBroadcast(this, "com.velvilix.xxlc.login");
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				goBack();				
			}
			else if(resBean instanceof ResContent)
			{
				handleError(resBean);
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "responseResult has error:" + e.getMessage() );
		}		
	}

	/**
	 * Only bind-step failures get specific handling here; other reply types reach only the
	 * superclass.
	 */
	@Override
	public void onFailure(Object response)
	{
		try
		{
			super.onFailure(response);
			if (response instanceof ResBindTwoBean)
			{
				ResBindTwoBean bindTwoResult = (ResBindTwoBean) response;
				if (bindTwoResult != null && bindTwoResult.getMsg() != null)
				{
					EventTracker.getInstance().sendBindResponse(this, bindTwoResult.getCode() + "", bindTwoResult.getMsg() + "");
					// The step-two message is looked up untrimmed while the step-one branch trims
					// first, so a step-two message with surrounding spaces misses errorMap and
					// falls back to handleError.
					showErrorHint(response, bindTwoResult.getMsg());
				}
				// The entered code is logged as failed even when the reply carried no message.
				if (smsCode != null)
				{
					EventLogger.getInstance().logBindCardResult(smsCode, "failed");
				}
			}
			else if (response instanceof ResBindFirstBean)
			{
				ResBindFirstBean bindFirstResult = (ResBindFirstBean) response;
				if (bindFirstResult != null && bindFirstResult.getMsg() != null)
				{
					EventTracker.getInstance().sendBindCodeResponse(this, bindFirstResult.getCode() + "", bindFirstResult.getMsg());
					showErrorHint(response, bindFirstResult.getMsg().trim());
				}
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "errorResponseResult has error:" + e.getMessage() );
		}	
	}

	/**
	 * Shows a configured prompt only when the server message is a key in errorMap and also in
	 * ConfigCache's string map with non-empty text; every other case falls back to handleError.
	 * The identity-related messages get a go-update button whose listener receives this activity;
	 * the rest get a plain confirm prompt with no callback.
	 */
	private void showErrorHint(Object response, String value)
	{
		// Rebuilt only when missing or empty, so the table is created once per activity.
		if (errorMap == null || (errorMap != null && errorMap.size() == 0))
		{
			errorMap = new HashMap<String, String>();
			errorMap.put("realname_id_notMatch", "");
			errorMap.put("添加认证信息失败", "");
			errorMap.put("支付或绑卡推进失败", "");
			errorMap.put("银行卡信息不存在", "");
			errorMap.put("绑定银行卡数量超限", "");
			errorMap.put("银行卡未认证", "");
			errorMap.put("暂不支持该银行", "");
			errorMap.put("银行卡未生效", "");
			errorMap.put("银行卡未签约", "");
			errorMap.put("银行卡信息校验失败", "");
			errorMap.put("绑卡失败", "");
			errorMap.put("卡类型暂不支持", "");
			errorMap.put("证件号不存在，请提前实名认证", "");
			errorMap.put("证件号不匹配", "");
			errorMap.put("用户标识信息重复", "");
			errorMap.put("查询认证信息失败", "");
			errorMap.put("用户卡信息有误", "");
			errorMap.put("无相关银行卡信息", "");
			errorMap.put("其它错误", "");
			errorMap.put("实名认证不通过", "");
			errorMap.put("实名不匹配", "");
			errorMap.put("存钱罐账户开户失败", "");
			errorMap.put("系统内部错误", "");
			errorMap.put("用户银行卡信息不匹配", "");
			errorMap.put("认证信息不存在", "");
			errorMap.put("认证信息绑定超限", "");
			errorMap.put("绑银行卡失败", "");
			errorMap.put("银行卡类型(借记卡/贷记卡)不正确", "");
			errorMap.put("您的年龄未满18岁，无法接受小虾的服务", "");
			
		}
		if (FormatUtils.isNotEmpty(value) && errorMap.containsKey(value) && ConfigCache.getInstance().getStringsMap().containsKey(value))
		{
			final String errorString = ConfigCache.getInstance().getString(value);
			if (FormatUtils.isNotEmpty(errorString))
			{
				String title = ConfigCache.getInstance().getString("confirm");
				if ("证件号不存在，请提前实名认证".equals(value) || "证件号不匹配".equals(value) || "实名不匹配".equals(value) || "您的年龄未满18岁，无法接受小虾的服务".equals(value) || "realname_id_notMatch".equalsIgnoreCase(value)) 
				{
					title = ConfigCache.getInstance().getString("go_udpate");
					SingleActionCallback listener = new IDAuthBindCardListener(this);
					ConfirmDialog.showPromptDialog(activity, errorString, title, false, listener);				
				}
				else
				{
					ConfirmDialog.showPromptDialog(activity, errorString, title, false, null);
				}
			}
			else
			{
				handleError(response);
			}
		}
		else
		{
			handleError(response);
		}
	}

	/**
	 * Every label, hint and button caption comes from ConfigCache by key; onInit calls this after
	 * the views are found.
	 */
	private void initTexts()
	{
		((TextView) findView(R.id.card_bind_id_auth)).setText(ConfigCache.getInstance().getString("authentication"));
		((TextView) findView(R.id.card_bind_title)).setText(ConfigCache.getInstance().getString("card_authentication"));
		((TextView) findView(R.id.card_bind_set_pwd)).setText(ConfigCache.getInstance().getString("set_trade_pwd"));
		((TextView) findView(R.id.card_bind_title_text)).setText(ConfigCache.getInstance().getString("card_no"));
		((EditText) findView(R.id.card_bind_number_edit)).setHint(ConfigCache.getInstance().getString("input_card_number"));
		((TextView) findView(R.id.card_bind_bank_text)).setText(ConfigCache.getInstance().getString("bank"));
		((Button) findView(R.id.card_bind_select_bank)).setHint(ConfigCache.getInstance().getString("input_bank_name"));
		((TextView) findView(R.id.card_bind_phone_text)).setText(ConfigCache.getInstance().getString("phone_number"));
		((EditText) findView(R.id.card_bind_phone_edit)).setHint(ConfigCache.getInstance().getString("input_phone_number"));
		((TextView) findView(R.id.card_bind_code_text)).setText(ConfigCache.getInstance().getString("verify_code"));
		((EditText) findView(R.id.card_bind_code_edit)).setHint(ConfigCache.getInstance().getString("hint_input_txt_verify_code"));
		((TextView) findView(R.id.card_bind_get_code)).setText(ConfigCache.getInstance().getString("get_verify_code"));
		((TextView) findView(R.id.card_bind_input_tips)).setText(ConfigCache.getInstance().getString("id_des"));
		((Button) findView(R.id.card_bind_next_btn)).setText(ConfigCache.getInstance().getString("nextstep"));
	}

	/**
	 * Runs after onRefresh has attached the text watchers, so setting the prefilled card and phone
	 * text here fires those watchers as typing would. Blank model values are skipped and leave the
	 * field empty; a missing "key" extra closes the page.
	 */
	private void initData()
	{
		Logger.debug(lastMessage, "initData");
		try
		{
			bankMap = ConfigCache.getInstance().getBankMap();
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			extras = getIntent().getExtras();
			if (extras != null && extras.containsKey("key"))
			{
				authModel = (AuthModel) extras.getSerializable("key");
				if (authModel.getBankNumber() != null && authModel.getBankNumber().trim().length() > 0)
				{
					cardNumberEdit.setText(authModel.getBankNumber());
					cardNumber = authModel.getBankNumber();
				}
				if (authModel.getPhoneNumber() != null && authModel.getPhoneNumber().trim().length() > 0)
				{
					phoneEdit.setText(authModel.getPhoneNumber());
					phoneNumber = authModel.getPhoneNumber();
				}
				if (authModel.getBankBean() != null)
				{
					selectedBank = authModel.getBankBean();
					bankButton.setText(selectedBank.getName());
					bankName = selectedBank.getName();
				}
			}
			else
			{
				goBack();
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "initData has error:" + e.getMessage() );
		}
	}

	/**
	 * Removes spaces and looks the prefix up in the configured card-record map; null means no
	 * record for that exact prefix.
	 */
	private BankInfo findBankInfo(String cardPrefix)
	{
		String prefix = cardPrefix.replace(" ", "");
		return (BankInfo) ConfigCache.getInstance().getCardRecordMap().get(prefix.trim());
	}

	/**
	 * 按卡号前缀匹配银行，并按卡号长度限制输入
	 */
	final void matchBankByCardNumber(String card)
	{
		// Spaces are stripped first, so "6222 0212 3456" becomes 622202123456; under six digits
		// nothing is matched and the previous bank and length limit stay.
		String cardTest = card.replace(" ", "").trim();
		if (cardTest.toString().length() >= 6)
		{
			// Prefixes are tried in lengths 3, 4, 5, 6, 8 and 9, and the first hit wins, so a
			// 3-digit record is preferred over a longer one.
			BankInfo bank = findBankInfo(cardTest.substring(0, 3));
			if (bank == null)
			{
				bank = findBankInfo(cardTest.substring(0, 4));
			}
			if (bank == null)
			{
				bank = findBankInfo(cardTest.substring(0, 5));
			}
			if (bank == null && cardTest.toString().length() >= 6)
			{
				bank = findBankInfo(cardTest.substring(0, 6));
			}
			if (bank == null && cardTest.toString().length() >= 8)
			{
				bank = findBankInfo(cardTest.substring(0, 8));
			}
			if (bank == null && cardTest.toString().length() >= 9)
			{
				bank = findBankInfo(cardTest.substring(0, 9));
			}
			if (bank != null)
			{
				selectedBank = new BankBean();
				selectedBank.setBank(bank.getBank());
				selectedBank.setName(bank.getName());
				bankButton.setText(selectedBank.getName());
				// The input limit leaves room for the spaces kept in the text: a 16-digit bank
				// allows 16+3 = 19 characters, a 19-digit bank 19+4 = 23.
				bankCardLength = bank.getLen();
				if(bankCardLength<=16){
					cardNumberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(bankCardLength + 3) });
				}else{
					cardNumberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(bankCardLength + 4) });			
				}
			}
			else
			{
				// Unknown prefix: length 0 makes get-code accept 16 or more digits and input is
				// capped at 23 characters, while selectedBank and the bank button keep what they
				// held before.
				bankCardLength = 0;
				cardNumberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19 + 4) });
			}
		}
	}
	
	/**
	 * Creates the picker once, filled from ConfigCache's bank list, full width at the bottom, and
	 * reuses it later; each time it preselects the given name, which onClick takes from the bank
	 * button's text. Nothing happens while it is already showing.
	 */
	private void showBankList(String bankName)
	{
		try
		{
			if (bankListDialog==null || (bankListDialog != null && !bankListDialog.isShowing()))
			{
				if(bankListDialog==null){
					bankListDialog=new BankPickerDialog(this);
					bankList = ConfigCache.getInstance().getBankList();
					bankListDialog.setBanks(bankList);				
					Window dialogWindow=bankListDialog.getWindow();
					dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					dialogWindow.setGravity(Gravity.BOTTOM);
					dialogWindow.setWindowAnimations(R.style.dialogAnim);	
					bankListDialog.show();
					bankListDialog.selectBank(bankName);
					// Set only in the creation branch, so the selection callback is attached once.
					bankListDialog.setSelectionCallback(new BankSelectListener(this));
				}
				else{
					bankListDialog.selectBank(bankName);
					bankListDialog.show();
				}
			}			
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "showCity has error:" + e.getMessage() );
		}
	}

	/**
	 * Logs the URL-encoded real name with the last eight characters of the id; an 18-character id
	 * contributes characters 10 to 17. An id shorter than eight characters makes substring throw,
	 * which the outer catch logs.
	 */
	private void uploadServerLog()
	{
		Logger.debug(lastMessage, "serverLog");
		try
		{
			if (authModel != null && FormatUtils.isNotEmpty(authModel.getName()))
			{
				String name = null;
				try
				{
					// Falls back to the raw name if UTF-8 encoding throws.
					name = URLEncoder.encode(authModel.getName(), "utf-8");
				}
				catch (Exception e)
				{
					name = authModel.getName();
				}
				if (name != null && authModel != null && authModel.getId() != null)
				{
					EventLogger.getInstance().logBindCard(name, authModel.getId().substring(authModel.getId().toString().length() - 8, authModel.getId().length()));
				}
			}

		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "serverLog has error:" + e.getMessage() );
		}
	}
	
	/**
	 * Snapshots the form into a new AuthModel holding only non-blank card and phone text and the
	 * chosen bank; name and id are not copied. Returns null when hasInput finds nothing entered.
	 */
	final AuthModel getAuthModel()
	{
		AuthModel model = null;
		try
		{
			if (hasInput())
			{
				model = new AuthModel();
				if (cardNumberEdit.getText().toString().trim().length() > 0)
				{
					model.setBankNumber(cardNumberEdit.getText().toString().trim());
				}
				if (phoneEdit.getText().toString().trim().length() > 0)
				{
					model.setPhoneNumber(phoneEdit.getText().toString().trim());
				}
				if (selectedBank != null)
				{
					model.setBankBean(selectedBank);
				}
			}
			else
			{
				model = null;
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "getAuthModel has error:" + e.getMessage() );
		}
		return model;
	}
	
	/**
	 * 判断是否有输入
	 * 
	 * @return　是否有输入
	 */
	private boolean hasInput()
	{
		// True when any one of card text, phone text or a chosen bank is present; a null card
		// field counts as no input even if the others are set.
		return (cardNumberEdit != null && (cardNumberEdit.getText().toString().trim().length() > 0 || phoneEdit.getText().toString().trim().length() > 0 || selectedBank != null) ? true : false);
	}	
	
	/**
	 * Sends card, bank code, encoded name, phone and id number with cmd=binding and a fixed
	 * idCardType of 1; the class argument names the reply type that onSuccess and onFailure
	 * dispatch on.
	 */
	private void bindCardFirstStep()
	{
		Logger.debug(lastMessage, "bindCardsFirstStep");
		try
		{
			String name = null;
			try
			{
				name = URLEncoder.encode(authModel.getName(), "utf-8");
			}
			catch (Exception e)
			{
				name = authModel.getName();
			}
			// Needs non-null selectedBank and authModel; otherwise the exception is logged and no
			// request is made. The card goes out with spaces removed, the phone as held.
			String params = "&bankId=" + selectedBank.getBank() + "&bankCard=" + cardNumber.replace(" ","") + "&realName=" + name + "&phone=" + phoneNumber + "&idCardType=1&idCardSn=" + authModel.getId() + "&cmd=binding";
			requestApi(UrlBuilder.buildRegularUrl("/user/bindcard", params), ConfigCache.getInstance().getString("sent_invalid_code"), ResBindFirstBean.class);			
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "bindCardsFirstStep has error:" + e.getMessage() );
		}	
	}	
	
	/**
	 * Sends only the SMS code with cmd=bindingcode; no card or identity fields are repeated. The
	 * NewbieStepbonus value requested here is what the success branch forwards to the next page.
	 */
	private void bindCardSecondStep()
	{
		Logger.debug(lastMessage, "bindCardsTwoStep");
		try
		{		
			String params = "&cmd=bindingcode&smsCode=" + smsCode + "&__preRender__=NewbieStepbonus";
			requestApi(UrlBuilder.buildRegularUrl("/user/bindcard", params), ConfigCache.getInstance().getString("exec_bind"), ResBindTwoBean.class);			
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "bindCardsTwoStep has error:" + e.getMessage() );
		}	
	}	
	
	/**
	 * Fetches the user's bound cards with an empty loading message; the reply finishes the flow in
	 * onSuccess.
	 */
	private void getBindCards()
	{
		Logger.debug(lastMessage, "getBindCards");
		requestApi(UrlBuilder.buildRegularUrl("/user/myBindCard", ""), "", ResMyCardsBean.class);		
	}

	/**
	 * Shared by the back key and the title-bar back button; what leaving does is left to
	 * LeaveDialogListener.
	 */
	private void showLeaveDialog()
	{
		try
		{
			ConfirmDialog.show(activity, ConfigCache.getInstance().getString("leave_page_cofirm"), ConfigCache.getInstance().getString("leave"), ConfigCache.getInstance().getString("cancel"), false, new LeaveDialogListener(this));			
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "showLeaveDialog left has error:" + e.getMessage() );
		}
	}
	
	/**
	 * Prompts that the card's bank is not supported and runs ClearFormListener on confirm. Both
	 * get-code and losing focus on the card field can call this, so the showing check stops a
	 * second dialog.
	 */
	final void showBankHintDialog() 
	{
		try
		{
			if (dialog == null || (dialog != null && !dialog.isShowing()))
			{
				dialog = ConfirmDialog.showPromptDialog(activity, ConfigCache.getInstance().getString("sina_nonsupport_card"), ConfigCache.getInstance().getString("know"), false, new ClearFormListener(this));
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "showBankHintDialog has error:" + e.getMessage() );
		}
	}

	/**
	 * 验证码的倒计时
	 */
	public void registerScreenReceiver()
	{
		// Each call starts a new CountdownThread; nothing here stops an earlier one.
		new CountdownThread(this).start();
	}
		
	/**
	 * Order matters: onInit finds the views, onRefresh attaches listeners to them, initData fills
	 * the fields from the intent, and uploadServerLog needs the authModel that initData set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_card_bind_2);
		setPageKey("bank_certify_page");
		setPushInfo("bind_enter", "bind_exit", null);
		onInit();
		onRefresh();
		initData();
		uploadServerLog();
	}

	@Override
	public void onInit()
	{
		Logger.debug(lastMessage, "initView");
		try
		{
			super.onInit();
			//标题栏
			findView(R.id.title_bar_right_layout).setVisibility(View.VISIBLE);
			findView(R.id.title_bar_right_text).setVisibility(View.GONE);
			findView(R.id.title_bar_tips_img).setVisibility(View.VISIBLE);
			((ImageView) findView(R.id.title_bar_tips_img)).setImageResource(R.drawable.new_card_bind_tips);
			
			getCodeText = (TextView) findView(R.id.card_bind_get_code);
			titleText = (TextView) findView(R.id.title_bar_title_text);
			titleText.setText(ConfigCache.getInstance().getString("card_authentication"));
			
			cardNumberEdit = (EditText) findView(R.id.card_bind_number_edit);
			bankButton = (Button) findView(R.id.card_bind_select_bank);
			phoneEdit = (EditText) findView(R.id.card_bind_phone_edit);
			codeEdit = (EditText) findView(R.id.card_bind_code_edit);
			nextButton = (Button) findView(R.id.card_bind_next_btn);
			cardClearIcon =(ImageView) findView(R.id.card_bind_card_clear);
			phoneClearIcon =(ImageView) findView(R.id.card_bind_phone_clear);
			codeClearIcon =(ImageView) findView(R.id.card_bind_code_clear);
			protocolHint = (HintLinearLayoutView) findView(R.id.lc_bindCard_bindProtocol);
			((CustomTextView) findView(R.id.card_bind_protocol_text)).setText(ConfigCache.getInstance().getString("agree_bind_protocol"), new String[0]);
			initTexts();			
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}

	/**
	 * The same codeWatcher listens to both the bank button and the code field. The card field's
	 * cursor starts hidden and is switched on by onTouch or by the row clicks in onClick.
	 */
	@Override
	public void onRefresh()
	{
		Logger.debug(lastMessage, "bindEvent");
		try
		{			
			phoneEdit.addTextChangedListener(phoneWatcher);
			phoneEdit.setOnFocusChangeListener(this);			
			cardNumberEdit.addTextChangedListener(cardWatcher);
			bankButton.addTextChangedListener(codeWatcher);
			codeEdit.addTextChangedListener(codeWatcher);
			ViewUtils.setScrollOnClick(this, cardNumberEdit, R.id.card_bind_root, R.id.card_bind_next_btn);
			ViewUtils.setScrollOnClick(this, phoneEdit, R.id.card_bind_root, R.id.card_bind_next_btn);
			ViewUtils.setScrollOnClick(this, codeEdit, R.id.card_bind_root, R.id.card_bind_next_btn);
			cardNumberEdit.setCursorVisible(false);
			cardNumberEdit.setOnTouchListener(this);
			phoneEdit.setOnTouchListener(this);
			codeEdit.setOnTouchListener(this);
			protocolHint.setPressedThread(pressedListener);
			cardNumberEdit.setOnFocusChangeListener(this);
			phoneEdit.setOnFocusChangeListener(this);
			codeEdit.setOnFocusChangeListener(this);
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "bindEvent has error:" + e.getMessage() );
		}
	}
	
	/**
	 * Every exit, including the one after a completed bind, slides out to the right.
	 */
	@Override
	public void goBack()
	{
		super.goBack();
		overridePendingTransition(0, R.anim.push_right_out);
	}

	/**
	 * Drops view and form references and dismisses the picker; the form strings become null here.
	 */
	@Override
	public void onReleaseResources()
	{
		try
		{
			super.onReleaseResources();
			titleText = null;
			getCodeText = null;
			cardNumberEdit = null;
			phoneEdit = null;
			codeEdit = null;
			nextButton = null;
			bankButton = null;
			selectedBank = null;
			authModel = null;
			bindFirstResult = null;
			cardNumber = null;
			bankName = null;
			phoneNumber = null;
			smsCode = null;
			if(bankListDialog!=null){
				bankListDialog.dismiss();
				bankListDialog =null;
			}
			// handler is public, so code reaching it after release sees null.
			handler = null;
		}
		catch (Exception e)
		{
			Logger.error("", "clear has error:" + e.getMessage() );
		}
	}

	/**
	 * One switch handles every view this activity listens to; exceptions from any branch are
	 * logged and swallowed.
	 */
	@Override
	public void onClick(View v)
	{
		try
		{
			Bundle bundle = null;
			switch (v.getId())
			{
			case R.id.title_bar_back_layout:
			{
				showLeaveDialog();
				break;
			}
			// Tapping the row focuses the field and forces the soft keyboard; the card field's
			// cursor is switched on because it starts hidden.
			case R.id.card_bind_code_layout:
			{
				cardNumberEdit.setCursorVisible(true);
				codeEdit.setFocusable(true);
				codeEdit.setFocusableInTouchMode(true);
				codeEdit.requestFocus();
				inputMethodManager.showSoftInput(codeEdit, InputMethodManager.SHOW_FORCED);
				break;
			}
			case R.id.card_bind_code_clear:
			{
				codeEdit.setText("");
				break;
			}
			case R.id.title_bar_right_layout:
			{
				bundle = BundleFactory.newBundle();
				bundle.putString("key", "help");
				bundle.putString("page", "zhuce_shenfenrenzheng");
				IntentUtil.startActivityWithBundle(this, bundle, WebViewAct.class);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			}
			case R.id.card_bind_phone_text:
			{
				cardNumberEdit.setCursorVisible(true);
				phoneEdit.setFocusable(true);
				phoneEdit.setFocusableInTouchMode(true);
				phoneEdit.requestFocus();
				inputMethodManager.showSoftInput(phoneEdit, InputMethodManager.SHOW_FORCED);
				break;
			}
			case R.id.card_bind_phone_clear:
			{
				phoneEdit.setText("");
				break;
			}
			case R.id.card_bind_card_layout:
			{
				cardNumberEdit.setCursorVisible(true);
				cardNumberEdit.setFocusable(true);
				cardNumberEdit.setFocusableInTouchMode(true);
				cardNumberEdit.requestFocus();
				inputMethodManager.showSoftInput(cardNumberEdit, InputMethodManager.SHOW_FORCED);
				break;
			}
			case R.id.card_bind_card_clear:
			{
				cardNumberEdit.setText("");
				break;
			}
			case R.id.card_bind_next_btn:
			{
				// Step two is sent only after a step-one reply has been stored; otherwise the user
				// is asked to enter the code again.
				if(bindFirstResult!=null){
					// Tracking needs the ticket from the step-one reply but does not gate the
					// request.
					if(codeEdit!=null&&bindFirstResult.getRetAll()!=null&&bindFirstResult.getRetAll().getGot()!=null&&bindFirstResult.getRetAll().getGot().getTicket()!=null)
					{
						EventTracker.getInstance().sendBindRequest(this, codeEdit.getText().toString(), bindFirstResult.getRetAll().getGot().getTicket());
					}
					bindCardSecondStep();
				}
				else
				{
					showErrorToast(ConfigCache.getInstance().getString("invilid_code_error_input_agin"));
				}
				
				break;
			}
			case R.id.card_bind_select_bank:
			{
				showBankList(bankButton.getText().toString());
				break;
			}
			case R.id.pop_about_bottom_layout:
				if (popupWindow != null && popupWindow.isShowing())
				{
					popupWindow.dismiss();
				}
				break;
			case R.id.card_bind_get_code: // 获取验证码
			{
				// Checks run in order: all three values empty shows a prompt; an intercepted bank
				// shows the unsupported-card dialog; otherwise the request goes out only for a
				// complete card, a non-empty bank name and an 11-character phone. Input that fails
				// this last check does nothing.
				String cardTest = cardNumber.replace(" ", "");
				if (FormatUtils.isEmpty(cardTest) && FormatUtils.isEmpty(bankName) && FormatUtils.isEmpty(phoneNumber))
				{
					showErrorToast(ConfigCache.getInstance().getString("input_bank_number_tips"));
					break;
				}
				// Interception applies only to 6 to 19 digit cards whose bank code is in bankMap
				// with intercept "1".
				if (cardTest.length() >= 6 && cardTest.length() <= 19 && selectedBank != null && FormatUtils.isNotEmpty(selectedBank.getBank()) && bankMap.containsKey(selectedBank.getBank()))
				{
					if ("1".equals(bankMap.get(selectedBank.getBank()).getIntercept()))
					{
						showBankHintDialog();
						break;
					}
				}
				if (FormatUtils.isNotEmpty(cardTest) && cardTest.length() >= 6)
				{
					// Only the first six digits are logged.
					EventLogger.getInstance().logBindCardSms(cardTest.substring(0, 6));
				}
				boolean isFinish = false;
				// With a matched 16-digit bank, 15 digits fail and 16 pass; with no match any
				// length from 16 up passes.
				if(bankCardLength==0){
					isFinish= cardTest.length() >= 16;
				}else{
					isFinish= cardTest.length() == bankCardLength;
				}
				if (isFinish && bankName.length() > 0 && phoneNumber.length() == 11 )
				{
					
					if (authModel != null&& authModel.getName()!=null && phoneNumber != null && cardNumber != null && authModel.getId() != null)
					{
						EventTracker.getInstance().sendBindCodeRequest(this, authModel.getName(), phoneNumber, cardTest, authModel.getId());
					}
					bindCardFirstStep();
				}
				break;
			}
			case R.id.card_bind_protocol_text: // 绑卡协议
			{
				bundle = BundleFactory.newBundle();
				bundle.putString("title", ConfigCache.getInstance().getString("bind_protocol"));
				// The licence page is opened with type=1 appended to its query.
				bundle.putString("url", UrlBuilder.buildPlainUrl(ApiPaths.bindLicencePath, "&type=1"));
				IntentUtil.startActivityWithBundle(activity, bundle, ProtocolAct.class);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			}
			default:
				break;
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "onClick has error:" + e.getMessage() );
		}
	}

	/**
	 * Shows a field's clear icon on focus only when its stored value is non-empty and hides it on
	 * blur; leaving the card field also runs the bank interception check.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{

		switch (v.getId())
		{
		case R.id.card_bind_number_edit:
		{
			if (cardClearIcon != null)
			{
				if (hasFocus==false)
				{
					cardClearIcon.setVisibility(View.GONE);
					String cardTest = cardNumber.replace(" ", "");
					if (cardTest.length() >= 6 && cardTest.length() <= 19 && selectedBank != null && FormatUtils.isNotEmpty(selectedBank.getBank()) && bankMap.containsKey(selectedBank.getBank()))
					{
						if ("1".equals(bankMap.get(selectedBank.getBank()).getIntercept()))
						{
							Log.d("bindcard","showBankHintDialog onFocusChange");
							showBankHintDialog();
						}
					}					
				}
				else
				{
					if (FormatUtils.isNotEmpty(cardNumber))
					{
						cardClearIcon.setVisibility(View.VISIBLE);
					}					
				}
			}			
			break;
		}
		case R.id.card_bind_phone_edit:
		{
			if (phoneClearIcon != null)
			{
				if (hasFocus==false)
				{
					phoneClearIcon.setVisibility(View.GONE);
				}
				else
				{
					if (FormatUtils.isNotEmpty(phoneNumber))
					{
						phoneClearIcon.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		}
		case R.id.card_bind_code_edit:
		{
			if (codeClearIcon != null)
			{
				if (hasFocus==false)
				{
					codeClearIcon.setVisibility(View.GONE);
				}
				else
				{
					if (FormatUtils.isNotEmpty(smsCode))
					{
						codeClearIcon.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back opens the leave confirmation instead of the superclass handling; every key returns
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showLeaveDialog();
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Only reveals the card field's cursor, which starts hidden; returning false lets the edit
		// text handle the touch normally.
		if (v.getId() == R.id.card_bind_number_edit || v.getId() == R.id.card_bind_phone_edit ||  v.getId() == R.id.card_bind_code_edit)
		{
			if (cardNumberEdit != null)
			{
				cardNumberEdit.setCursorVisible(true);
			}
		}
		return false;
	}

	@Override
	public void onNetworkUnavailable()
	{
		// Adds a network error toast after the superclass handling.
		super.onNetworkUnavailable();
		showToast(ConfigCache.getInstance().getString("network_error4"));
	}

}
