/*
 * Runs the top-up screen: it loads the user's bound cards, shows the first card with its bank
 * limits, requests an SMS code for the amount entered, and then submits that code to complete the
 * recharge. onCreate binds the views, then the listeners, then the broadcast receiver, then the
 * starting data, in that order; every onResume re-checks card state, account info and guide
 * visibility. Each server reply arrives in onSuccess or onFailure and is handled by its runtime
 * type. The shared fields submitting, sentAmounts and smsResult carry state from the code request
 * to the recharge button, so a recharge is only sent for the amount a code was last issued for.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.AcountInfoModel;
import com.velvilix.bean.BankBean;
import com.velvilix.bean.CardModel;
import com.velvilix.bean.GuideModel;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResMyCardsBean;
import com.velvilix.bean.ResRechargeBean;
import com.velvilix.bean.ResSMSBean;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.CustomTextView;
import com.velvilix.cusview.GuidePopWindow;
import com.velvilix.cusview.NewUserGuideView;
import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.EventTracker;
import com.velvilix.util.Logger;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.UrlBuilder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the focus, layout-change and touch listener for its own views; onRefresh registers it on
 * both inputs and on the main layout.
 */
public class RechargeAct extends BaseActivity implements View.OnFocusChangeListener, View.OnLayoutChangeListener, View.OnTouchListener {

    EditText amountInput;
    ImageView clearAmountButton;
    ImageView clearCodeButton;
    CustomTextView balanceText;
    EditText codeInput;
    Button rechargeButton;
    TextView sendCodeButton;
    private CustomTextView bankLimitText;
    private CustomTextView topUpLimitTip;
    private TextView titleText;
    private TextView bankNameText;
    private ImageView bankIcon;
    private TextView bankCardText;
    private InputMethodManager inputMethodManager;
    private LinearLayout bankLimitLayout;
    /**
     * Stays null until the first ResMyCardsBean reply; checkCardState treats null as a reason to
     * fetch the cards again.
     */
    private ResMyCardsBean myCards = null;
    /**
     * Last SMS-code reply, stored on both success and failure; the recharge step only proceeds
     * when its code is 200.
     */
    private ResSMSBean smsResult;
    /**
     * Amount passed through Double for the result screen, so an input of "50" is shown as "50.0".
     */
    private String displayAmount;
    /**
     * Snapshot of amount taken when the code is requested; the success handler records this value
     * rather than whatever the field holds when the reply arrives.
     */
    private String smsAmount = "";
    /**
     * Filled from the first bound card and sent as cardAutoId; it stays empty when no card has
     * been applied.
     */
    private String orderId = "";
    private String bankName = "";
    private String bankCard;
    private String bankId;
    /**
     * Phone number of the first card, used only in the masked "code sent" toast.
     */
    private String rechargeNum;
    private Bundle intentExtras;
    private RechargeReceiver updateReceiver;
    String balance = "";
    String amount = "";
    /**
     * One third of the screen height; a layout height change bigger than this counts as the soft
     * keyboard opening or closing.
     */
    private int layoutThreshold;
    /**
     * Set to 1 when the amount field gains focus and to 2 when the code field gains focus.
     */
    int focusedField;
    /**
     * 记录用户在UI上输入的短信验证码
     */
    String smsCode = "";
    private final int countdownSeconds = 60;
    /**
     * Blocks repeated SMS-code requests while one is in flight; cleared on SMS success, on SMS
     * failure and when the network error dialog shows.
     */
    private boolean submitting = false;
    /**
     * After a successful code request it holds exactly one key, the amount that code was sent for;
     * the recharge button requires the current amount to be that key. For example, if a code is
     * requested for "100" and the amount is then changed to "200", the user is asked to get a new
     * code.
     */
    Map<String, String> sentAmounts;
    GuidePopWindow guidePopup = null;
    /**
     * One watcher instance is shared by both the amount and code inputs.
     */
    TextWatcher inputWatcher = new RechargeTextWatcher(this);
    LinearLayout limitLayout;
    TextView securityText;

    public final int modeSmsRequest = 2;
    public final int modeRecharge = 4;

    public final int modeBalance = 1;
    public int countdown = 60;
    boolean pendingRequest = false;

    /**
     * Holds a reference to this activity and is set to null in onReleaseResources.
     */
    public Handler countdownHandler = new CountdownHandler(this);
    /**
     * Reloaded on every onResume; a list of exactly four entries hides the guide view.
     */
    List<GuideModel> guideModels;

    /**
     * Fetches the bound cards with the newbie bonus data pre-rendered; the reply is handled in
     * onSuccess, which stores it and calls applyCardInfo.
     */
    private void requestMyCards() {
        String path = "/user/myBindCard";
        String params = "&__preRender__=NewbieStepbonus";
        requestApi(UrlBuilder.buildRegularUrl(path, params), ConfigCache.getInstance().getString("verify_cards"), ResMyCardsBean.class);
    }

    /**
     * Callers must first make sure amount is non-empty and numeric; the sms_submit_button case
     * checks it is present and at least 2.0 before calling.
     */
    private void requestRechargeSms() {

        BigDecimal rcgAmount = AmountCalculator.yuanToFen(amount);
        // Captured before the request goes out, so that editing the field during the request does
        // not change which amount the code is recorded for.
        smsAmount = amount;

        // A non-numeric amount throws NumberFormatException here, which the catch in onClick logs.
        displayAmount = Double.parseDouble(amount) + "";

        if (rcgAmount != null) {
            EventTracker.getInstance().sendRechargeCodeRequest(RechargeAct.this, rcgAmount.toString());
        }

        String path = "/user/recharge";
        // The amount value sent is whatever AmountCalculator.yuanToFen returned, and the card id
        // is the one chosen by applyCardInfo.
        String params = "&cardAutoId=" + orderId + "&amount=" + rcgAmount.toString() + "&cmd=recharge";
        requestApi(UrlBuilder.buildRegularUrl(path, params), ConfigCache.getInstance().getString("get_verify_codeing"), ResSMSBean.class);
    }

    /**
     * Builds and shows the guide popup only while guidePopup is null; once it has been created,
     * later calls do nothing.
     */
    void showGuide(List<GuideModel> guideM) {
        if (guidePopup == null) {

            guidePopup = new GuidePopWindow(this, new RechargeDismissListener(this));

            // The newbie bonus model is bound only when the card reply has already arrived.
            if (myCards != null) {
                guidePopup.bindModel(myCards.getNewbieStepbonus());
            }

            if (guideM != null) {
                guidePopup.addGuides(guideM);
            }

            // Both the tracked show and the plain show are called on the same popup instance.
            guidePopup.showWithTracking(findViewById(R.id.main), Gravity.CENTER, 0, 0, getPageKey());
            guidePopup.show();
        }
    }

    /**
     * Replaces the labels and hints with strings from ConfigCache; it needs the layout inflated,
     * so onInit calls it last.
     */
    private void applyLocalizedText() {
        ((TextView) findView(R.id.my_record)).setText(ConfigCache.getInstance().getString("recharge_records"));
        ((TextView) findView(R.id.top_up_amount)).setText(ConfigCache.getInstance().getString("recharge_money_tips"));
        ((EditText) findView(R.id.recharge_edit)).setHint(ConfigCache.getInstance().getString("recharge_single_limit"));
        ((TextView) findView(R.id.verification)).setText(ConfigCache.getInstance().getString("verify_code"));
        ((EditText) findView(R.id.verification_edit)).setHint(ConfigCache.getInstance().getString("hint_input_txt_verify_code"));
        ((TextView) findView(R.id.sms_submit_button)).setText(ConfigCache.getInstance().getString("get_verify_code"));
        ((Button) findView(R.id.recharge_button)).setText(ConfigCache.getInstance().getString("immediately_recharge"));
        ((TextView) findView(R.id.security)).setText(ConfigCache.getInstance().getString("money_security"));
    }

    private void loadBankIcon(String iconName) {
        if (bankIcon != null) {
            String uri = "file://" + ConfigCache.getRootPath() + "config/" + iconName;
            ImageLoader.getInstance().displayImage(uri, bankIcon, ApkAppcation.getDisplayImageOptions());
        }
    }

    /**
     * Listens for the wallet-update and recharge-reset actions; onReleaseResources unregisters the
     * receiver, and a failure here is only logged.
     */
    private void registerUpdateReceiver() {
        Logger.info(lastMessage, "register");
        try {
            updateReceiver = new RechargeReceiver(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.velvilix.xxlc.update.wallet");
            intentFilter.addAction("com.velvilix.xxlc.recharge.reset");
            registerReceiver(updateReceiver, intentFilter);
        } catch (Exception e) {
            Logger.error(lastMessage, "register has error:" + e.getMessage());
        }
    }

    /**
     * Must run after onInit, because titleText and balanceText are looked up there. It also
     * creates sentAmounts, which the SMS success branch needs before it does any work.
     */
    private void initData() {
        Logger.info(lastMessage, "initData");
        try {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            sentAmounts = new HashMap<String, String>();
            titleText.setText(ConfigCache.getInstance().getString("recharge"));
            intentExtras = getIntent().getExtras();
            // The starting balance comes from the "key" extra and is shown through
            // AmountCalculator.fenToYuan; with no extra, the balance text keeps its layout default
            // until account info arrives.
            if (intentExtras != null && intentExtras.containsKey("key")) {
                balance = intentExtras.getString("key");
                if (FormatUtils.isNotEmpty(balance)) {
                    balanceText.setText(ConfigCache.getInstance().getString("remainingMoney"), "" + AmountCalculator.fenToYuan(balance));
                }
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "initData has error:" + e.getMessage());
        }
    }

    /**
     * Hides the guide only when the user is logged in and exactly four guides are loaded; in every
     * other case it is shown.
     */
    private void updateGuideVisibility() {
        if (activity.isLoggedIn()) {
            if (guideModels != null && guideModels.size() == 4) {
                findViewById(R.id.guide).setVisibility(View.GONE);
            } else {
                findViewById(R.id.guide).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.guide).setVisibility(View.VISIBLE);
        }
    }

    private void setGuideClickListener() {
        NewUserGuideView guideView = (NewUserGuideView) findView(R.id.guide);
        guideView.setOnClickViewListener(new RechargeClickListener(this));
    }

    private void showSetPayPwdDialog() {
        ConfirmDialog.show(this, ConfigCache.getInstance().getString("not_set_pay_password"), ConfigCache.getInstance().getString("cancel"), ConfigCache.getInstance().getString("setting_other"), false, new RechargeDialogListener(this));
    }

    private void showBindCardDialog() {
        ConfirmDialog.show(this, ConfigCache.getInstance().getString("bind_cards_tips"), ConfigCache.getInstance().getString("cancel"), ConfigCache.getInstance().getString("immediately_bind"), false, new RechargeBindCardListener(this));
    }

    private void requestAccountInfo() {
        String path = "/user/info";
        String params = "&cmd=service&ispay=all&__preRender__=NewbieStepbonus";
        requestApi(UrlBuilder.buildRegularUrl(path, params), "", AcountInfoModel.class);
    }

    /**
     * Re-requests the cards when there is no reply yet, when the list is null or empty, or when
     * the pay password is unset (isSetPaypwd 0). Only a non-empty list with a password set is
     * applied from the cached reply. Because onResume calls this, returning from binding a card or
     * setting a password triggers a new fetch.
     */
    private void checkCardState() {
        if (myCards == null) {
            requestMyCards();
        } else if (myCards != null && myCards.getList() == null) {
            requestMyCards();
        } else if (myCards != null && myCards.getList() != null && myCards.getList().size() == 0) {
            requestMyCards();
        } else if (myCards != null && myCards.getList() != null && myCards.getList().size() != 0 && myCards.getIsSetPaypwd() == 0) {
            requestMyCards();
        } else {
            applyCardInfo();
        }
    }

    /**
     * Only the first card in the list is used. Bank name, limit text and icon are shown only when
     * the card's bankId is found in the bank map. With no cards it opens the bind-card dialog;
     * with cards but no pay password it opens the set-password dialog.
     */
    private void applyCardInfo() {
        if (myCards != null && myCards.getList() != null && myCards.getList().size() > 0) {
            HashMap<String, BankBean> bankMap = ConfigCache.getInstance().getBankMap();
            CardModel cardModel = myCards.getList().get(0);
            orderId = cardModel.getOrderId();
            bankCard = cardModel.getBankCard();

            if (FormatUtils.isNotEmpty(bankCard)) {
                bankCardText.setText(FormatUtils.maskMiddle(bankCard));
            }

            bankId = cardModel.getBankId();
            if (FormatUtils.isNotEmpty(bankId)) {
                if (bankMap != null && bankMap.containsKey(bankId)) {
                    BankBean bankBean = bankMap.get(bankId);
                    bankName = bankBean.getName();
                    bankNameText.setText(bankName);
                    // A first-recharge flag of 1 shows the first-recharge limit; any other value
                    // shows the single and daily limits.
                    if (myCards.getIsFirstRecharge() == 1) {
                        if (bankLimitText != null) {
                            bankLimitText.setText(ConfigCache.getInstance().getString("first_recharge_limit"), bankBean.getChargeFirst());
                        }
                    } else {
                        if (bankLimitText != null) {
                            bankLimitText.setText(ConfigCache.getInstance().getString("top_up_limit"), bankBean.getChargeSingle(), bankBean.getChargeDay());
                        }
                    }

                    if (bankLimitLayout != null) {
                        bankLimitLayout.setVisibility(View.VISIBLE);
                    }

                    loadBankIcon(bankBean.getIcon());
                }
            }
            // The phone number is read even when the bank lookup fails, so the SMS toast still
            // works.
            rechargeNum = cardModel.getPhone();
            if (myCards.getIsSetPaypwd() == 0) {
                showSetPayPwdDialog();
            }
        } else {
            showBindCardDialog();
        }
    }

    /**
     * Submits the typed SMS code as the recharge step; it runs only when the last code request
     * returned 200, and otherwise shows an invalid-code error.
     */
    public void registerScreenReceiver() {
        if (smsResult != null && smsResult.getCode() == 200) {
            BigDecimal recAmount = AmountCalculator.yuanToFen(amount);

            if (recAmount != null && smsCode != null) {
                EventTracker.getInstance().sendRechargeRequest(RechargeAct.this, recAmount.toString(), smsCode);
            }

            String path = "/user/recharge";
            // This request carries only the code and the command; the amount is sent only to the
            // tracker.
            String params = "&smsCode=" + smsCode + "&cmd=rechargecode";
            requestApi(UrlBuilder.buildRegularUrl(path, params), ConfigCache.getInstance().getString("verify_codeing"), ResRechargeBean.class);
        } else {
            showErrorToast(ConfigCache.getInstance().getString("invilid_code_error_input_agin"));
        }
    }

    /**
     * Runs after a code is sent: it locks the amount field and hides its clear button so the
     * amount cannot drift from the one the code was issued for, then starts the countdown thread.
     */
    public void startCountdown() {

        clearAmountButton.setVisibility(View.GONE);

        amountInput.setEnabled(false);

        // The check compares the exact string "0", so an input such as "0.0" still shows the limit
        // tip.
        if (amount.length() > 0 && !"0".equals(amount)) {
            topUpLimitTip.setText(ConfigCache.getInstance().getString("this_top_up_limit"), amount);
            limitLayout.setVisibility(View.VISIBLE);
        }

        new CountdownThread2(this).start();
    }

    /**
     * Calls the base handler first, then branches on the reply type; any exception inside is
     * logged, not rethrown.
     */
    @Override
    public void onSuccess(Object response) {
        Logger.info(lastMessage, "responseResult");
        try {
            super.onSuccess(response);
            if (response instanceof ResSMSBean) {
                // The SMS branch does its work only once initData has created sentAmounts.
                if (sentAmounts != null) {
                    submitting = false;
                    smsResult = (ResSMSBean) response;

                    // Clearing before the put keeps only the latest amount valid for recharge.
                    sentAmounts.clear();
                    sentAmounts.put(smsAmount, "");

                    if (smsResult != null && smsResult.getMsg() != null) {
                        EventTracker.getInstance().sendRechargeCodeResponse(this, smsResult.getCode() + "", "" + smsResult.getMsg(), "");
                    }

                    startCountdown();
                    if (FormatUtils.isNotEmpty(rechargeNum)) {
                        if (rechargeNum.length() >= 7) {
                            // Replaces characters 3 to 6 with "****"; for example "12345678901"
                            // becomes "123****8901". String.replace changes every place those four
                            // digits appear, and numbers shorter than seven characters are shown
                            // whole.
                            showToast(ConfigCache.getInstance().getString("send_code_to_phone") + rechargeNum.replace(rechargeNum.substring(3, 7), "****"));
                        } else {
                            showToast(ConfigCache.getInstance().getString("send_code_to_phone") + rechargeNum);
                        }
                    }
                }
            } else if (response instanceof ResRechargeBean) {
                ResRechargeBean rechargeBean = (ResRechargeBean) response;
                // Tells other screens that the account changed before the success result screen
                // opens.
                BroadcastSender.sendBroadcast(RechargeAct.this, "com.velvilix.xxlc.update.acount");

                Bundle rechargeBundle = BundleFactory.newBundle();
                // Type 1 marks success for the result screen; isFirstRecharge falls back to 0 when
                // no card reply is held.
                rechargeBundle.putInt("type", 1);
                rechargeBundle.putSerializable("bean", rechargeBean);
                rechargeBundle.putString("num", displayAmount);
                if (myCards != null) {
                    rechargeBundle.putInt("isFirstRecharge", myCards.getIsFirstRecharge());
                } else {
                    rechargeBundle.putInt("isFirstRecharge", 0);
                }

                IntentUtil.startActivityWithBundle(this, rechargeBundle, RechargeResultAct.class);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            } else if (response instanceof ResMyCardsBean) {
                // Storing the reply first matters, because applyCardInfo reads myCards.
                myCards = (ResMyCardsBean) response;
                applyCardInfo();
            } else if (response instanceof AcountInfoModel) {
                AcountInfoModel info = (AcountInfoModel) response;

                // Merges the newbie bonus and account info into the app-wide login model before
                // the balance is refreshed.
                LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
                loginModel.setmNewbieStepbonusModel(info.getNewbieStepbonus());
                loginModel.setAccountInfo(info);
                ApkAppcation.getInstance().setLoginModel(loginModel);

                if (info != null && info.getData() != null && info.getData().getWallet() != null) {
                    if (FormatUtils.isNotEmpty(info.getData().getWallet()) && balanceText != null) {
                        // The wallet value goes through AmountCalculator.fenToYuan before display,
                        // the same conversion initData uses.
                        balanceText.setText(ConfigCache.getInstance().getString("remainingMoney"), "" + AmountCalculator.fenToYuan(info.getData().getWallet()));
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "responseResult has error:" + e.getMessage());
        }
    }

    /**
     * Exactly four loaded guides forces the guide hidden whatever is asked; otherwise the flag
     * decides.
     */
    public void setGuideVisible(boolean visible) {
        if (guideModels != null && guideModels.size() == 4) {
            findViewById(R.id.guide).setVisibility(View.GONE);
        } else {
            if (visible) {
                findViewById(R.id.guide).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.guide).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides loading first. A failed recharge opens the result screen with type 0 and no amount. A
     * failed code request releases the submitting guard and stores the reply, so its non-200 code
     * later blocks the recharge step.
     */
    @Override
    public void onFailure(Object response) {
        Logger.info(lastMessage, "errorResponseResult");
        try {
            super.onFailure(response);
            hideLoading();
            if (response instanceof ResRechargeBean) {
                ResRechargeBean rechargeBean = (ResRechargeBean) response;
                Bundle rechargeFailureBundle = BundleFactory.newBundle();
                rechargeFailureBundle.putInt("type", 0);
                rechargeFailureBundle.putSerializable("bean", rechargeBean);
                IntentUtil.startActivityWithBundle(this, rechargeFailureBundle, RechargeResultAct.class);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            } else if (response instanceof ResSMSBean) {
                submitting = false;
                smsResult = (ResSMSBean) response;
                if (smsResult != null && smsResult.getMsg() != null) {
                    EventTracker.getInstance().sendRechargeCodeResponse(this, smsResult.getCode() + "", "" + smsResult.getMsg(), "");
                }
                handleError(response);
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "errorResponseResult has error:" + e.getMessage());
        }
    }

    /**
     * Looks up every view field that later methods use; a failure partway leaves the remaining
     * fields null, and the error is only logged.
     */
    @Override
    public void onInit() {
        Logger.info(lastMessage, "initView");
        try {
            securityText = (TextView) findView(R.id.security);
            // The posted runnable runs after the security text has been laid out.
            securityText.post(new RechargeLayoutRunnable(this));
            findView(R.id.back_container).setVisibility(View.VISIBLE);
            findView(R.id.back_button).setOnClickListener(this);
            limitLayout = (LinearLayout) findView(R.id.limit_layout);
            bankLimitLayout = (LinearLayout) findView(R.id.bank_limit_layout);
            bankLimitText = (CustomTextView) findView(R.id.bank_limit_text);
            topUpLimitTip = (CustomTextView) findView(R.id.top_up_limit_tip);
            titleText = (TextView) findView(R.id.title);
            balanceText = (CustomTextView) findView(R.id.balance_text);
            amountInput = (EditText) findView(R.id.recharge_edit);
            rechargeButton = (Button) findView(R.id.recharge_button);
            codeInput = (EditText) findView(R.id.verification_edit);
            sendCodeButton = (TextView) findView(R.id.sms_submit_button);
            bankNameText = (TextView) findView(R.id.bank_name_text);
            bankCardText = (TextView) findView(R.id.bank_card_text);
            bankIcon = (ImageView) findView(R.id.bank_icon);
            clearCodeButton = (ImageView) findView(R.id.clear_code_button);
            clearAmountButton = (ImageView) findView(R.id.clear_amount_button);

            CustomTextView protocolText = (CustomTextView) findView(R.id.protocol_text);

            // Passes an empty argument array, so the protocol text has no values to fill in.
            protocolText.setText(ConfigCache.getInstance().getString("agree_recharge_protocol"), new String[0]);

            applyLocalizedText();
        } catch (Exception e) {
            Logger.error(lastMessage, "initView has error:" + e.getMessage());
        }
    }

    /**
     * Reads the screen height for the keyboard threshold and attaches all listeners. The amount
     * cursor starts hidden and onTouch shows it.
     */
    @Override
    public void onRefresh() {
        Logger.info(lastMessage, "bindEvent");
        try {
            layoutThreshold = ApkAppcation.getInstance().getSystemBean().getHeight() / 3;
            findView(R.id.main).addOnLayoutChangeListener(this);
            amountInput.addTextChangedListener(inputWatcher);
            codeInput.addTextChangedListener(inputWatcher);
            amountInput.setCursorVisible(false);
            amountInput.setOnTouchListener(this);
            codeInput.setOnTouchListener(this);
            amountInput.setOnFocusChangeListener(this);
            codeInput.setOnFocusChangeListener(this);
        } catch (Exception e) {
            Logger.error(lastMessage, "bindEvent has error:" + e.getMessage());
        }
    }

    /**
     * When the "isBackTabMy" extra is true it broadcasts a tab switch and posts a runnable 100 ms
     * later; the exit animation applies in every case.
     */
    @Override
    public void goBack() {
        super.goBack();
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("isBackTabMy") && getIntent().getExtras().getBoolean("isBackTabMy")) {
            BroadcastSender.sendBroadcast(activity, "com.velvilix.xxlc.switch.my");
            Handler mHandler = new Handler();
            mHandler.postDelayed(new RechargeHomeRunnable(this), 100L);
        }
        overridePendingTransition(0, R.anim.push_right_out);
    }

    /**
     * Unregisters the receiver first and calls the base cleanup last. Because everything sits in
     * one try, an exception from unregisterReceiver skips the field clearing and the super call.
     */
    @Override
    public void onReleaseResources() {
        Logger.info(lastMessage, "clear");
        try {
            unregisterReceiver(updateReceiver);

            titleText = null;
            balanceText = null;
            amountInput = null;
            inputWatcher = null;
            rechargeButton = null;
            pendingRequest = false;
            sendCodeButton = null;
            codeInput = null;

            orderId = null;
            bankName = null;
            bankCard = null;
            balance = null;
            smsResult = null;
            countdownHandler = null;

            super.onReleaseResources();
        } catch (Exception e) {
            Logger.error("RechargeAct", "clear has error:" + e.getMessage());
        }
    }

    /**
     * Dispatches on the clicked view id; exceptions are logged at info level, not error.
     */
    @Override
    public void onClick(View v) {
        Logger.info(lastMessage, "click");
        try {
            switch (v.getId()) {
                case R.id.back_container:
                case R.id.back_button:
                    goBack();
                    break;
                case R.id.protocol_text:
                    Bundle agreementBundle = BundleFactory.newBundle();

                    String agreementParams = "";

                    // Sends amount times 100 as a double, so "12.5" becomes "&amount=1250.0"; an
                    // empty amount sends 0.
                    if (amount.length() > 0) {
                        double balance_recharge = Double.parseDouble(amount);
                        agreementParams = "&amount=" + balance_recharge * 100;
                    } else {
                        agreementParams = "&amount=" + 0;
                    }

                    agreementParams += "&bankCard=" + bankCard;

                    String url = UrlBuilder.buildPlainUrl("/index.php?__=licence/newrecharges", agreementParams);
                    agreementBundle.putString("title", ConfigCache.getInstance().getString("user_recharge_protocol"));
                    agreementBundle.putString("url", url);
                    IntentUtil.startActivityWithBundle(RechargeAct.this, agreementBundle, ProtocolAct.class);
                    overridePendingTransition(2130968609, R.anim.alpha_out);
                    break;
                case R.id.my_record:
                    Bundle rechargeBundle = BundleFactory.newBundle();
                    rechargeBundle.putString("type", "20");
                    IntentUtil.startActivityWithBundle(activity, rechargeBundle, MoneyRecordAct.class);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    break;
                case R.id.service_button:
                    Bundle serviceBundle = BundleFactory.newBundle();
                    serviceBundle.putString("key", "help");
                    serviceBundle.putString("page", "chongzhi_tijiaochongzhi");
                    IntentUtil.startActivityWithBundle(activity, serviceBundle, WebViewAct.class);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    break;
                case R.id.clear_code_button:
                    codeInput.setText("");
                    break;
                case R.id.clear_amount_button:
                    amountInput.setText("");
                    break;
                case R.id.amount_text:
                    amountInput.setCursorVisible(true);
                    amountInput.setFocusable(true);
                    amountInput.setFocusableInTouchMode(true);
                    amountInput.requestFocus();
                    inputMethodManager.showSoftInput(amountInput, InputMethodManager.SHOW_FORCED);
                    break;
                case R.id.verification_text:
                    amountInput.setCursorVisible(true);
                    codeInput.setFocusable(true);
                    codeInput.setFocusableInTouchMode(true);
                    codeInput.requestFocus();
                    inputMethodManager.showSoftInput(codeInput, InputMethodManager.SHOW_FORCED);
                    break;
                // Checks in order: empty amount, then an amount below 2.0, then the submitting
                // guard. For example "1.5" shows the limit message, while "2" sends the request
                // once until a reply or network error resets the guard.
                case R.id.sms_submit_button:
                    if (amount.length() < 1) {
                        showErrorToast(ConfigCache.getInstance().getString("input_recharge_money_tips"));
                    } else {
                        if (Float.parseFloat(amount) < 2.0F) {
                            showErrorToast(ConfigCache.getInstance().getString("recharge_single_limit"));
                        } else {
                            if (!submitting) {
                                submitting = true;
                                requestRechargeSms();
                            }
                        }
                    }
                    break;
                // Checks in order that an amount and a code are entered, that a code request has
                // returned, and that the amount equals the one the code was sent for; only then is
                // the code submitted.
                case R.id.recharge_button:
                    if (amount.length() < 1) {
                        showErrorToast(ConfigCache.getInstance().getString("input_recharge_money_tips"));
                    } else if (smsCode.length() < 1) {
                        showErrorToast(ConfigCache.getInstance().getString("hint_input_txt_verify_code"));
                    } else if (smsResult == null) {
                        showErrorToast(ConfigCache.getInstance().getString("no_req_sms"));
                    } else if (!sentAmounts.containsKey(amount)) {
                        showErrorToast(ConfigCache.getInstance().getString("re_get_verification_code"));
                    } else {
                        registerScreenReceiver();
                    }
                    break;
                case R.id.guide:
                    showGuide(NewbieGuideManager.getInstance().getValidGuides());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.info(lastMessage, "click has error:" + e.getMessage());
        }
    }

    /**
     * The order matters: onInit must run before onRefresh and initData because both use the view
     * fields it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        setPageKey("recharge_page");
        BroadcastSender.sendAccountUpdateIfNeeded(RechargeAct.this);

        onInit();
        onRefresh();
        registerUpdateReceiver();
        initData();
        setGuideClickListener();

        setPushInfo("recharge_enter", "recharge_exit", ApkAppcation.getToken());
    }

    /**
     * Each clear button is shown only while its field has focus and holds text, and is hidden when
     * focus leaves.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.recharge_edit:
                if (clearAmountButton != null) {
                    if (hasFocus) {
                        focusedField = 1;
                        if (FormatUtils.isNotEmpty(amount)) {
                            clearAmountButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        clearAmountButton.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.verification_edit:
                if (clearCodeButton != null) {
                    if (hasFocus) {
                        focusedField = 2;
                        if (FormatUtils.isNotEmpty(smsCode)) {
                            clearCodeButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        clearCodeButton.setVisibility(View.GONE);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Detects the soft keyboard from the change in the main view's bottom. With a 1920-pixel
     * screen the threshold is 640, so a bottom going from 1800 to 1000 (a drop of 800) hides the
     * security text and guide, and the reverse change shows them again. Any change involving a
     * zero bottom, such as the first layout, is ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!(oldBottom == 0 || bottom == 0) && (oldBottom - bottom > layoutThreshold)) {
            findView(R.id.security).setVisibility(View.GONE);

            if (findView(R.id.guide).getVisibility() == View.VISIBLE) {
                setGuideVisible(false);
            }
        } else if (!(oldBottom == 0 || bottom == 0) && (bottom - oldBottom > layoutThreshold)) {
            findView(R.id.security).setVisibility(View.VISIBLE);

            if (findView(R.id.guide).getVisibility() == View.GONE) {
                setGuideVisible(true);
            }
        }
    }

    /**
     * Refreshes guides, card state and account info each time the screen returns to the
     * foreground; an error is only logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            guideModels = NewbieGuideManager.getInstance().getValidGuides();
            checkCardState();
            requestAccountInfo();
            updateGuideVisibility();
        } catch (Exception e) {
            Logger.error(lastMessage, "set guide has error:" + e.getMessage());
        }
    }

    /**
     * Shows the amount cursor on any touch of either input and returns false, so the EditText
     * still handles the event normally.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (amountInput != null) {
            amountInput.setCursorVisible(true);
        }
        return false;
    }

    /**
     * Releases the submitting guard so the user can ask for a code again after a timeout.
     */
    @Override
    public void showNetworkErrorDialog() {
        super.showNetworkErrorDialog();
        submitting = false;
        showErrorToast(ConfigCache.getInstance().getString("time_out_war"));
    }
}
