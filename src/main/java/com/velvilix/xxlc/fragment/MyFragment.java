/*
 * Drives the account screen inside the tab host: it inflates the layout, registers a broadcast
 * receiver, looks up its views, labels them through ConfigCache, and fills them from the login
 * model cached in ApkAppcation before any network reply arrives. On resume, on pull-down and after
 * a code exchange it requests account info and message counts. onSuccess, handleError, onTimeout
 * and hideLoading end the pull-to-refresh, refresh the views and write the account data back into
 * the global login model. The same account data decides the check-in icon, the weekly task flag
 * and the four-step newbie guide bar. onClick sends each tapped entry to its screen or opens the
 * lazily built exchange-code dialog.
 */
package com.velvilix.xxlc.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseFragment;
import com.velvilix.bean.AcountInfoBean;
import com.velvilix.bean.AcountInfoModel;
import com.velvilix.bean.GuideModel;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.MsgCountBean;
import com.velvilix.bean.ResExchangeCodeBean;
import com.velvilix.config.ApiPaths;
import com.velvilix.config.ErrorMessages;
import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.util.ActivityGuard;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.BindCardAct;
import com.velvilix.xxlc.CashCollectionPlanAct;
import com.velvilix.xxlc.CheckInAct;
import com.velvilix.xxlc.FixedIncomeAct;
import com.velvilix.xxlc.GiftAct;
import com.velvilix.xxlc.MoneyRecordAct;
import com.velvilix.xxlc.MsgAct;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.RechargeAct;
import com.velvilix.xxlc.RedPacketsAct;
import com.velvilix.xxlc.TabHostAct;
import com.velvilix.xxlc.WebViewAct;
import com.velvilix.xxlc.WithdrawDepositAct;

import java.util.List;

/**
 * @description:我的界面
 */
public class MyFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ScrollView> {
        /**
         * Log tag passed to every Logger call in this class, so filtering on it shows this
         * fragment's debug and error lines.
         */
        private final String TAG = "MyFragment";
        /**
         * 签到标志位
         */
        boolean                checkedIn                              = false;

        /**
         * Set from the global model in initData. updateTaskFlag writes into it only when it is
         * non-null; onSuccess works on its own local of the same name, not on this field.
         */
        LoginModel             loginModel;

        /**
         * Inflated in onCreateView. Every findViewById in this class goes through it, so any
         * method that touches views must run after onCreateView has returned or is running.
         */
        private View           rootView;

        /**
         * 签到图标
         */
        ImageView              checkInIcon;

        /**
         * 主界面
         */
        private TabHostAct     tabHost;

        /**
         * Kept from onCreateView so showExchangeDialog can inflate the dialog layout later, long
         * after the view-creation callback has finished.
         */
        private LayoutInflater inflater;

        /**
         * 消息通知数量
         */
        TextView               msgNumView;

        /**
         * Shows the total assets value that initAccountInfo passes through
         * AmountCalculator.fenToYuan.
         */
        private TextView       totalAssetsView;                  //总资产

        private TextView       interestTotalView;                //已收利息

        private TextView       walletView;                       //现金余额

        private TextView       holdingAssetsView;               //持有资产

        private TextView       redPacketView;                   //红包

        private TextView       nicknameView;                    //昵称

        /**
         * Shows "0.00" directly when the freeze amount is null or only whitespace; otherwise it
         * shows the converted value.
         */
        private TextView       freezeAmountView;                //冻结金额

        /**
         * Left empty when the static amount is blank or parses to zero; otherwise it shows the
         * converted value followed by the translated "yuan" text.
         */
        private TextView       amountStaticView;                //定息基金金额

        private TextView       amountFloatView;                  //活期基金金额

        /**
         * 公告合并标志
         */
        private String         flgAnnounceIntegrated;

        /**
         * Built once by initAnim on checkInIcon and not started there. initAccountInfo calls end()
         * on it when the account reports today's check-in value as "1".
         */
        ObjectAnimator         checkInAnimator;

        /**
         * 兑换红券
         */
        Dialog                 exchangeDialog;

        /**
         * Inflated on the first showExchangeDialog call and reused by every later call, together
         * with the buttons and input field found inside it.
         */
        private View           exchangeDialogView;

        private TextView       cancelButton;

        /**
         * Made unclickable when the dialog is first built; its click goes to a
         * MyFragmentSearchClickListener holding this fragment.
         */
        TextView               exchangeButton;

        /**
         * Receives a MyFragmentTextWatcher once at build time and a new MyFragmentTouchListener on
         * every showExchangeDialog call.
         */
        EditText               exchangeInput;

        /**
         * Every network completion path (success for account info, error, timeout, hideLoading)
         * calls onRefreshComplete on it, so a pull-down spinner is stopped whichever way the
         * request ends.
         */
        private PullToRefreshScrollView            scrollView;           //scrollView

        /**
         * Made visible with the count only when the unsent voucher number is non-empty and not
         * "0"; any other case sets it to GONE.
         */
        private TextView                           unsentVoucherView;    //未发出红券

        /**
         * Built with a reference to this fragment; the lint annotation only silences the
         * HandlerLeak warning. initAccountInfo posts an empty message with what = 1 to it.
         */
        @SuppressLint("HandlerLeak")
        Handler                handler = new MyFragmentHandler(this);

        /**
         * 广播接收器
         */
        private MyFragmentReceiver msgReceiver;

        /**
         * 新红包 提示 小红点
         */
        TextView                   newRedPacketDot;

        /**
         * 新手指引 view控制
         */
        private View               guideItem0;                       //第一步

        /**
         * The four step items are hidden by hideGuideViews and then shown by setGuideViewLayout
         * according to how many valid guides exist; the highest shown one gets the unselected
         * drawable.
         */
        private View               guideItem1;                       //第二步

        private View               guideItem2;                       //第三步

        private View               guideItem3;                       //第四步

        /**
         * Backgrounds come in left/right pairs per step. hideGuideViews resets all six to #E6E6E6
         * and setThemeBackground paints the pairs up to the current step #3AA7E5.
         */
        private View               guideBackground4;                  //第1详细步骤左背景

        private View               guideBackground5;                  //第1详细步骤右背景

        private View               guideBackground6;                  //第2详细步骤左背景

        private View               guideBackground7;                  //第2详细步骤右背景

        private View               guideBackground8;                  //第3详细步骤左背景

        private View               guideBackground9;                  //第3详细步骤右背景

        /**
         * These four labels get their text in initText through fresh id lookups; setThemeTextColor
         * recolours the labels up to the current step.
         */
        private TextView           guideTextRegister;                  //注册

        private TextView           guideTextAuth;                     //绑定银行卡

        private TextView           guideTextRecharge;                 //充值

        private TextView           guideTextInvest;                   //首次投资

        /**
         * Starts with the translated my_guide_tips0 text and is then replaced by setViewStepTips
         * with the notice of the next guide step, when that notice is non-empty.
         */
        private TextView           guideTipText;                      //提醒语

        /**
         * Rebuilds the guide bar only while the personal task layout is not GONE.
         * setGuideViewLayout itself sets it GONE once four valid guides exist, so after that
         * onVisible and initData skip the rebuild and only onSuccess, which calls
         * setGuideViewLayout directly, can show it again.
         */
        private void updateGuideView() {
                if (rootView.findViewById(R.id.wode_xinshou_personalTaskLayout)
                        .getVisibility() != View.GONE) {
                        setGuideViewLayout();
                }
        }

        /**
         * Null-safe so that a guide view missing from the layout, left null by initView's lookups,
         * does not stop the rest of the guide colouring.
         */
        private void setThemeBackground(View view) {
                if (view != null) {
                        view.setBackgroundColor(ColorCache.getInstance().parseColor("#3AA7E5"));
                }
        }

        /**
         * Same null guard as setThemeBackground, applied to the step label text colour.
         */
        private void setThemeTextColor(TextView view) {
                if (view != null) {
                        view.setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
                }
        }

        /**
         * Fills the account views from one AcountInfoModel and does nothing for null. The work is
         * split into two try blocks so that a parse failure in the account fields still lets the
         * weekly task flag be computed, and a weekly failure cannot undo the account fields
         * already set.
         */
        private void initAccountInfo(AcountInfoModel content) {
                if (content != null) {
                        try {
                                if (content.getData() != null) {
                                        AcountInfoBean temp = content.getData();
                                        // The nickname is shown with the "的账户" suffix; a null
                                        // nickname produces the text "null的账户" through string
                                        // concatenation.
                                        nicknameView.setText(temp.getNickname()
                                                + "的账户");
                                        // The same converted wallet string is both broadcast to
                                        // the tab host through initRechargeAmount and shown in
                                        // walletView; the + "" turns whatever fenToYuan returns
                                        // into a String.
                                        initRechargeAmount(AmountCalculator.fenToYuan(temp.getWallet()) + "");
                                        walletView
                                                .setText(AmountCalculator.fenToYuan(temp.getWallet()) + "");
                                        holdingAssetsView.setText(AmountCalculator.fenToYuan(temp.getHoldingAssets()) + "");
                                        redPacketView
                                                .setText(AmountCalculator.fenToYuan(temp.getRedPacket()) + "");
                                        totalAssetsView
                                                .setText(AmountCalculator.fenToYuan(temp.getTotalAssets()) + "");
                                        // 冻结金额.判空处理
                                        if (temp.getFreezeAmount() != null
                                                && temp.getFreezeAmount()
                                                        .trim()
                                                        .length() > 0) {
                                                // Only reached for a freeze amount that has at least
                                                // one non-space character; the value is passed
                                                // untrimmed to fenToYuan.
                                                freezeAmountView
                                                        .setText(AmountCalculator.fenToYuan(temp.getFreezeAmount()) + "");
                                        } else {
                                                freezeAmountView
                                                        .setText("0.00");
                                        }
                                        interestTotalView
                                                .setText(AmountCalculator.fenToYuan(temp.getInterestTotal()) + "");

                                        // 判空处理
                                        if (FormatUtils.isNotEmpty(temp.getAmountStatic())) {
                                                // 转double,准备比较
                                                double num = Double.parseDouble(temp.getAmountStatic());
                                                // 比较
                                                if (num != 0) {
                                                        // Worked example: an amountStatic of "12345" parses
                                                        // to 12345.0, so fenToYuan receives "12345.0" (not
                                                        // the raw string) and the translated "yuan" text is
                                                        // appended. A value such as "0" or "0.00" clears the
                                                        // view, and a non-numeric value throws
                                                        // NumberFormatException, which the outer catch logs,
                                                        // leaving every later field in this block untouched.
                                                        amountStaticView
                                                                .setText(AmountCalculator.fenToYuan("" + num) + ConfigCache.getInstance().translate("yuan"));
                                                } else {
                                                        // 等于0时,不显示
                                                        amountStaticView
                                                                .setText("");
                                                }
                                        } else {
                                                amountStaticView.setText("");
                                        }

                                        // 含义和上面一致
                                        if (FormatUtils.isNotEmpty(temp.getAmountFloat())) {
                                                // Same handling as the static amount: e.g. "500"
                                                // becomes "500.0" before conversion, a zero value
                                                // clears the view, and a non-numeric value aborts
                                                // the remaining fields through the catch.
                                                double num = Double.parseDouble(temp.getAmountFloat());
                                                if (num != 0) {
                                                        amountFloatView
                                                                .setText(AmountCalculator.fenToYuan("" + num) + ConfigCache.getInstance().translate("yuan"));
                                                } else {
                                                        amountFloatView
                                                                .setText("");
                                                }

                                        } else {
                                                amountFloatView.setText("");
                                        }

                                        // 是否有小红包提示
                                        if (FormatUtils.isNotEmpty(temp.getHasNewRedPacket())) {
                                                // "1" shows the dot; any other non-empty value makes
                                                // it INVISIBLE, which keeps its layout space. An
                                                // empty or null value leaves the dot in whatever
                                                // state it had before.
                                                if ("1".equals(temp.getHasNewRedPacket()))
                                                        newRedPacketDot
                                                                .setVisibility(View.VISIBLE);
                                                else
                                                        newRedPacketDot
                                                                .setVisibility(View.INVISIBLE);
                                        }

                                        //判空处理,是否显示未发出红券
                                        if (FormatUtils.isNotEmpty(temp.getUnsentVoucherNum()) && !"0".equals(temp.getUnsentVoucherNum())) {
                                            // Example: a count of "3" shows "未发出3个". The text is
                                            // composed from the raw string, so no numeric parsing
                                            // happens here.
                                            unsentVoucherView
                                                .setText("未发出" + temp.getUnsentVoucherNum() + "个");
                                            unsentVoucherView.setVisibility(View.VISIBLE);
                                        } else {
                                            unsentVoucherView.setVisibility(View.GONE);
                                        }
                                        
                                        // 是否已签到
                                        if (FormatUtils.isNotEmpty(temp.getIsTodayCheckin())) {
                                                // Only a non-empty value changes anything. "1" sets
                                                // checkedIn to false, stops the swing animation and
                                                // shows the shake icon; any other value sets
                                                // checkedIn to true, shows the plain icon and posts
                                                // message 1 to handler.
                                                if ("1".equals(temp
                                                        .getIsTodayCheckin())) {
                                                        checkedIn = false;
                                                        // ObjectAnimator.end() jumps the rotation to its
                                                        // last keyframe, 0, and notifies the listener added
                                                        // in initAnim, so the icon is left upright.
                                                        checkInAnimator.end();
                                                        checkInIcon
                                                                .clearAnimation();
                                                        checkInIcon
                                                                .setImageResource(R.drawable.mine_ico_checkin_shake);
                                                } else {
                                                        checkedIn = true;
                                                        checkInIcon
                                                                .setImageResource(R.drawable.mine_ico_checkin);
                                                        // Empty message with what = 1; handler is the only
                                                        // receiver and this is the only place in the class
                                                        // that posts to it.
                                                        handler.sendEmptyMessage(1);
                                                }
                                        }
                                }
                        } catch (Exception e) {
                                // Logging only: views set before the failing statement keep their
                                // new values and later ones keep their old values.
                                Logger.error(TAG, "initAccountInfo has error:"
                                        + e.getMessage());
                        }
                        // 周周任务指示
                        try {
                                // The task flag becomes true only when the define object exists
                                // with getEnable() == 1 and the fetched list is either null or not
                                // of size 5. Example: enable 1 and 3 fetched entries gives true;
                                // enable 1 and 5 entries gives false; enable 0 or a missing object
                                // gives false.
                                if (content.getWeekactive() != null
                                        && content.getWeekactiveDefine() != null) {
                                        if (content.getWeekactiveDefine()
                                                .getEnable() == 1) {
                                                if ((content.getWeekactive()
                                                        .getFetched() != null && content.getWeekactive()
                                                        .getFetched().size() != 5)
                                                        || content
                                                                .getWeekactive()
                                                                .getFetched() == null) {
                                                        updateTaskFlag(true);
                                                } else {
                                                        updateTaskFlag(false);
                                                }
                                        } else {
                                                updateTaskFlag(false);
                                        }
                                } else {
                                        updateTaskFlag(false);
                                }
                        } catch (Exception e) {
                                // Any exception in the weekly check also clears the flag before
                                // logging, so the stored flag never keeps a stale true from an
                                // earlier reply after a failed evaluation.
                                updateTaskFlag(false);
                                Logger.error(TAG, "initAccountInfo(Week) has error:"
                                        + e.getMessage());
                        }
                }
        }

        /**
         * 请求兑换码接口
         * 
         * @param code
         */
        void requestExchange(String code) {
                // The code is appended to the query as given, after "&excode=". The loading text
                // is the translated exec_exchanging string, and ResExchangeCodeBean is the type
                // that onSuccess and handleError test for to recognise this reply.
                requestApi(UrlBuilder.buildRegularUrl(ApiPaths.exchangeBonusPath, "&excode="
                        + code), ConfigCache.getInstance().translate("exec_exchanging"), ResExchangeCodeBean.class);
        }

        /**
         * Shows the notice of the guide whose index equals the number of valid guides, i.e. the
         * next step. Example: 2 valid guides selects index 2 of the full list. Sizes above 3 leave
         * the tip unchanged, and an index outside the full list throws and is only logged.
         */
        private void setViewStepTips(List<GuideModel> claims) {
                try {
                        // The full guide list is indexed here, while claims (from getValidGuides
                        // in the caller) only supplies the count; a null full list skips the
                        // update.
                        List<GuideModel> stageFlags = NewbieGuideManager.getInstance().getAllGuides();
                        if (stageFlags != null) {
                                switch (claims.size()) {
                                        case 0:
                                                // A null entry or an empty notice keeps whatever tip
                                                // text was already shown, initially the
                                                // my_guide_tips0 translation set in initText.
                                                if (stageFlags.get(0) != null
                                                        && FormatUtils.isNotEmpty(stageFlags.get(0).getNotice())) {
                                                        guideTipText.setText(stageFlags.get(0)
                                                                .getNotice());
                                                }
                                                break;
                                        case 1:
                                                if (stageFlags.get(1) != null
                                                        && FormatUtils.isNotEmpty(stageFlags.get(1).getNotice())) {
                                                        guideTipText.setText(stageFlags.get(1)
                                                                .getNotice());
                                                }
                                                break;
                                        case 2:
                                                if (stageFlags.get(2) != null
                                                        && FormatUtils.isNotEmpty(stageFlags.get(2).getNotice())) {
                                                        guideTipText.setText(stageFlags.get(2)
                                                                .getNotice());
                                                }
                                                break;
                                        case 3:
                                                if (stageFlags.get(3) != null
                                                        && FormatUtils.isNotEmpty(stageFlags.get(3).getNotice())) {
                                                        guideTipText.setText(stageFlags.get(3)
                                                                .getNotice());
                                                }
                                                break;
                                        default:
                                                break;
                                }
                        }
                } catch (Exception e) {
                        Logger.error(TAG, "setViewStepTips has error:" + e.getMessage());
                }
        }

        private void updateTaskFlag(boolean flag) {
                // Before initData or the login broadcast has loaded the login model, the flag is
                // dropped. When there is a model, the same instance is stored back into the global.
                if (loginModel != null) {
                        loginModel.setTaskFlag(flag);
                        ApkAppcation.getInstance().setLoginModel(loginModel);
                }
        }

        /**
         * 注册接收器
         */
        private void registerReceivers() {
                // Called from onCreateView before initView and initData, so broadcasts from the
                // listed actions can reach this fragment from its first drawn state; onDetach
                // unregisters it from the same activity.
                Logger.debug(TAG, "register");
                try {
                        msgReceiver = new MyFragmentReceiver(this);
                        IntentFilter filter = new IntentFilter();
                        // 账户信息刷新
                        filter.addAction("com.velvilix.xxlc.login");
                        filter.addAction("com.velvilix.xxlc.update.acount");
                        filter.addAction("com.velvilix.xxlc.update.msgnum");
                        filter.addAction("com.velvilix.xxlc.clear.msgnum");
                        // 更新签到图标
                        filter.addAction("com.velvilix.xxlc.update.sign");
                        // 新红包阅读完毕
                        filter.addAction("com.velvilix.xxlc.read.red.success");
                        // Registered on the host activity, not the fragment; a failure is only
                        // logged, and msgReceiver may already hold the new receiver at that point.
                        getActivity().registerReceiver(msgReceiver, filter);
                } catch (Exception e) {
                        Logger.error(TAG, "register has error:" + e.getMessage());
                }
        }

        /**
         * TextView.VISIBLE is the View constant inherited by TextView, so this works for any view
         * kind; null views are skipped.
         */
        private void showView(View view) {
                if (view != null) {
                        view.setVisibility(TextView.VISIBLE);
                }
        }

        /**
         * 初始化钱包余额
         * 
         * @param walletAmount
         */
        private void initRechargeAmount(String walletAmount) {
                // Broadcasts the wallet string under the extra key "wallet" with the action
                // "com.velvilix.xxlc.update.wallet", using tabHost as the sender; null or empty
                // amounts send nothing.
                if (FormatUtils.isNotEmpty(walletAmount)) {
                        Logger.debug(TAG, "initRechargeAmount amount:"
                                + walletAmount);
                        Bundle bundle = BundleFactory.newBundle();
                        bundle.putString("wallet", walletAmount);
                        BroadcastSender.sendBroadcastWithExtras(tabHost, "com.velvilix.xxlc.update.wallet", bundle);
                }
        }

        /**
         * initView
         */
        private void initView() {
                // Lookups run inside one try block, so if one cast or lookup throws, every field
                // after it stays null. The null checks in hideGuideViews, showView and the theme
                // setters guard against that partly built state.
                Logger.debug(TAG, "initView");
                try {
                        // checkInIcon must be assigned before initAnim runs, because initAnim sets
                        // its pivot and binds the animator to it.
                        checkInIcon = (ImageView) rootView
                                .findViewById(R.id.wode_signin_ivImage);
                        initAnim();
                        msgNumView = (TextView) rootView
                                .findViewById(R.id.wode_tvMessageCount);
                        totalAssetsView = (TextView) rootView
                                .findViewById(R.id.wode_tvAccountInfo);
                        nicknameView = (TextView) rootView
                                .findViewById(R.id.wode_tvNickname);
                        amountStaticView = (TextView) rootView
                                .findViewById(R.id.wode_tvFundAmount);
                        amountFloatView = (TextView) rootView
                                .findViewById(R.id.wode_tvCurrentMonetaryFundAmount);
                        interestTotalView = (TextView) rootView
                                .findViewById(R.id.wode_tvEarnings);
                        walletView = (TextView) rootView
                                .findViewById(R.id.wode_wallet_balance);
                        holdingAssetsView = (TextView) rootView
                                .findViewById(R.id.wode_wallet_withholding);
                        // Assigns scrollView and attaches this fragment as the refresh listener,
                        // between the other view lookups.
                        initPullToRefreshScroll();
                        redPacketView = (TextView) rootView
                                .findViewById(R.id.wode_tvRedEnvelopeAmount);
                        newRedPacketDot = (TextView) rootView
                                .findViewById(R.id.wode_newRedEnvelope);
                        guideItem1 = rootView
                                .findViewById(R.id.wode_xinshou_personalTaskItem1);
                        guideItem0 = rootView
                                .findViewById(R.id.wode_xinshou_personalTaskItem0);
                        guideItem2 = rootView
                                .findViewById(R.id.wode_xinshou_personalTaskItem2);
                        guideItem3 = rootView
                                .findViewById(R.id.wode_xinshou_personalTaskItem3);
                        guideBackground4 = rootView
                                .findViewById(R.id.wode_xinshou_personalTaskplanLeftItem0);
                        guideBackground5 = rootView
                                .findViewById(R.id.wode_xinshou_personalTaskplanRightItem0);
                        guideBackground6 = rootView
                                .findViewById(R.id.wode_xinshou_personalTaskplanLeftItem1);
                        guideBackground7 = rootView
                                .findViewById(R.id.wode_xinshou_personalTaskplanRightItem1);
                        guideBackground8 = rootView
                                .findViewById(R.id.wode_xinshou_personalTaskplanLeftItem2);
                        guideBackground9 = rootView
                                .findViewById(R.id.wode_xinshou_personalTaskplanRightItem2);
                        guideTextRegister = (TextView) rootView
                                .findViewById(R.id.wode_xinshou_personalTaskTextItem0);
                        guideTextAuth = (TextView) rootView
                                .findViewById(R.id.wode_xinshou_personalTaskTextItem1);
                        guideTextRecharge = (TextView) rootView
                                .findViewById(R.id.wode_xinshou_personalTaskTextItem2);
                        guideTextInvest = (TextView) rootView
                                .findViewById(R.id.wode_xinshou_personalTaskTextItem3);
                        guideTipText = (TextView) rootView
                                .findViewById(R.id.wode_xinshou_personalTaskTip);
                        freezeAmountView = (TextView) rootView
                                .findViewById(R.id.wode_wallet_freeze);
                        //未发出红券
                        unsentVoucherView= (TextView) rootView.findViewById(R.id.wode_tvUnsentVoucher);
                        // Runs last, after all fields are bound, and sets the static translated
                        // labels by looking their views up again.
                        initText();
                } catch (Exception e) {
                        Logger.error(TAG, "initView has error:" + e.getMessage());
                }

        }

        /**
         * Builds the check-in swing without starting it. The keyframes alternate plus and minus
         * with the amplitude shrinking from 7 to 1 degrees before returning to 0: 20 values, 19
         * intervals, so with 6000 ms and a linear interpolator each swing lasts about 316 ms.
         */
        private void initAnim() {
                Logger.debug(TAG, "initAnim");
                try {
                        // The bitmap is decoded only to read its size for the pivot; getActivity()
                        // must be non-null, which holds because initView runs from onCreateView.
                        Bitmap originalBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.mine_ico_checkin);
                        float convertedRotateY = originalBitmap.getHeight() * 0.1f;
                        checkInIcon.setPivotY(convertedRotateY);
                        // Pivot at half the width and a tenth of the height, so the icon swings
                        // about a point near its top centre. Example: a 80×100 px bitmap gives
                        // pivot (40, 10).
                        checkInIcon.setPivotX(originalBitmap.getWidth() * 0.5f);
                        checkInAnimator = ObjectAnimator.ofFloat(checkInIcon,
                                "rotation",
                                new float[] { 0.0F, 7.0F, -7.0F, 7.0F, -7.0F,
                                        6.0F, -6.0F, 6.0F, -6.0F, 5.0F, -5.0F,
                                        4.0F, -4.0F, 3.0F, -3.0F, 2.0F, -2.0F,
                                        1.0F, -1.0F, 0.0F });
                        checkInAnimator.setDuration(6000);
                        checkInAnimator.setInterpolator(new LinearInterpolator());
                        // The listener holds this fragment and is called on animation end,
                        // including when initAccountInfo calls end().
                        checkInAnimator.addListener(new MyFragmentAnimatorListener(this));
                } catch (Exception e) {
                        Logger.error(TAG, "initAnim has error:" + e.getMessage());
                }
        }

        /**
         * 初始化下拉刷新
         */
        private void initPullToRefreshScroll() {
                Logger.debug(TAG, "initPullToRefreshScroll");
                try {
                        // The view uses both refresh modes. A pull from the top calls onPullDownToRefresh(),
                        // which reloads the account; a pull from the bottom calls onPullUpToRefresh(), which only
                        // completes the refresh.
                        scrollView = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) rootView.findViewById(R.id.wode_scrollView);
                        scrollView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
                        // The pull header gets the red #f13b51 background through ColorCache,
                        // separate from the blue theme colour used in the guide bar.
                        scrollView.setHeaderBackgroundColor(ColorCache.getInstance().parseColor("#f13b51"));
                        // onRefreshComplete() is called wherever a refresh has to end.
                        scrollView.showRefreshIndicators();
                        scrollView.setOnRefreshListener(this);
                } catch (Exception e) {
                        Logger.error(TAG, "initPullToRefreshScroll has error:"
                                + e.getMessage());
                }
        }

        /**
         * All labels come from ConfigCache.translate keys; one shared try block means a missing
         * view stops the labels after it while keeping those already set.
         */
        private void initText() {
                Logger.debug(TAG, "initText");
                try {
                        // 设置新手引导文字
                        ((TextView) rootView
                                .findViewById(R.id.wode_xinshou_personalTaskTextItem0)).setText(ConfigCache.getInstance().translate("register"));
                        ((TextView) rootView
                                .findViewById(R.id.wode_xinshou_personalTaskTextItem1)).setText(ConfigCache.getInstance().translate("auth_id"));
                        ((TextView) rootView
                                .findViewById(R.id.wode_xinshou_personalTaskTextItem2)).setText(ConfigCache.getInstance().translate("recharge"));
                        ((TextView) rootView
                                .findViewById(R.id.wode_xinshou_personalTaskTextItem3)).setText(ConfigCache.getInstance().translate("first_invesment"));

                        ((TextView) rootView
                                .findViewById(R.id.wode_xinshou_personalTaskTip)).setText(ConfigCache.getInstance().translate("my_guide_tips0"));

                        // 总资产
                        ((TextView) rootView
                                .findViewById(R.id.wode_tvAccountInfoName)).setText(ConfigCache.getInstance().translate("total_assets"));
                        // 累计收益
                        ((TextView) rootView
                                .findViewById(R.id.wode_tvEarningsName)).setText(ConfigCache.getInstance().translate("earned_total"));
                        // 现金余额
                        ((TextView) rootView
                                .findViewById(R.id.wode_wallet_balance_title)).setText(ConfigCache.getInstance().translate("cash_balance"));

                        // 冻结资产
                        ((TextView) rootView
                                .findViewById(R.id.wode_wallet_freeze_title)).setText(ConfigCache.getInstance().translate("congelation_assets"));
                        // 持有资产
                        ((TextView) rootView
                                .findViewById(R.id.wode_wallet_withholding_title)).setText(ConfigCache.getInstance().translate("have_assets"));
                        // 钱包资产
                        ((TextView) rootView
                                .findViewById(R.id.wode_wallet_title)).setText(ConfigCache.getInstance().translate("wallets_money"));
                        // 充值
                        ((Button) rootView.findViewById(R.id.wode_navLeft))
                                .setText(ConfigCache.getInstance().translate("recharge"));
                        // 提现
                        ((Button) rootView
                                .findViewById(R.id.wode_navRightWithdrawDeposit)).setText(ConfigCache.getInstance().translate("withdraw_deposit"));
                        // 钱包
                        ((TextView) rootView.findViewById(R.id.wode_RedEnvelope))
                                .setText(ConfigCache.getInstance().translate("wallet"));
                        // 兑换码
                        ((TextView) rootView.findViewById(R.id.wode_ChangeCode))
                                .setText(ConfigCache.getInstance().translate("change_code"));
                        // 优惠券
                        ((TextView) rootView.findViewById(R.id.wode_tvCoupons))
                                .setText(ConfigCache.getInstance().translate("coupons"));
                        // 回款
                        ((TextView) rootView.findViewById(R.id.wode_ChangeGifts))
                                .setText(ConfigCache.getInstance().translate("callback"));
                        // 资金记录
                        ((TextView) rootView
                                .findViewById(R.id.wode_tvCapitalRecord1))
                                .setText(ConfigCache.getInstance().translate("money_record"));

                        // 房抵贷
                        ((TextView) rootView.findViewById(R.id.wode_tvFundBox))
                                .setText(ConfigCache.getInstance().translate("housing_loan"));

                        // 车抵贷
                        ((TextView) rootView
                                .findViewById(R.id.wode_tvCurrentMonetaryFundBox))
                                .setText(ConfigCache.getInstance().translate("car_loan"));

                } catch (Exception e) {
                        Logger.error(TAG, "initText has error:" + e.getMessage());
                }
        }

        /**
         * 绑定click事件
         */
        private void bindEvent() {
                // Every registered view uses this fragment as its listener, so all taps arrive in
                // onClick and are told apart by view id. Registering the same listener on a view
                // again simply replaces it.
                Logger.debug(TAG, "bindEvent");
                try {
                        // 充值
                        rootView.findViewById(R.id.wode_navLeft)
                                .setOnClickListener(this);
                        // 提款
                        rootView.findViewById(
                                R.id.wode_navRightWithdrawDeposit)
                                .setOnClickListener(this);
                        // signin
                        rootView.findViewById(R.id.wode_ll_signin)
                                .setOnClickListener(this);
                        // 消息
                        rootView.findViewById(R.id.wode_layoutMessage)
                                .setOnClickListener(this);
                        // 房抵贷
                        rootView.findViewById(R.id.wode_fundBox)
                                .setOnClickListener(this);
                        // 红包
                        rootView.findViewById(R.id.wode_redEnvelope)
                                .setOnClickListener(this);
                        // 优惠券
                        rootView.findViewById(R.id.wode_coupons)
                                .setOnClickListener(this);
                        // 回款计划
                        rootView.findViewById(R.id.wode_changeGifts)
                                .setOnClickListener(this);
                        // 交易记录
                        rootView.findViewById(R.id.wode_capitalRecord1)
                                .setOnClickListener(this);
                        //房抵贷
                        rootView.findViewById(R.id.wode_fundBox)
                        .setOnClickListener(this);
                        //帮助
                        rootView.findViewById(R.id.wode_gotoHelpImageView).setOnClickListener(this);
                        // 新手任务
                        rootView.findViewById(R.id.wode_xinshou_personalTaskLayout).setOnClickListener(this);
                        // 兑换码
                        rootView.findViewById(R.id.wode_changeCode)
                                .setOnClickListener(this);
                        //车抵贷
                        rootView.findViewById(R.id.wode_currentMonetaryFundBox)
                                .setOnClickListener(this);
                } catch (Exception e) {
                        Logger.error(TAG, "bindEvent has error:" + e.getMessage());
                }
        }

        /**
         * 初始化数据
         */
        private void initData() {
                // Shows cached data at once when logged in: account fields only when the cached
                // account info is non-null, but the message count and guide bar are refreshed
                // either way.
                Logger.debug(TAG, "initData");
                try {
                        // 设置用户信息
                        if (isLoggedIn()) {
                                // Also stores the global model in the field that updateTaskFlag
                                // uses, so the weekly task flag is only kept once this has run or
                                // the login broadcast has loaded it.
                                loginModel = ApkAppcation.getInstance().getLoginModel();
                                if (loginModel.getAccountInfo() != null) {
                                        initAccountInfo(loginModel.getAccountInfo());
                                }
                                // 消息通知消息数量
                                setMsgNum(loginModel.getUnReadMsgNum());
                                // Runs after the account info so the guide bar reads the step data
                                // that the same cached model holds.
                                updateGuideView();
                        }
                } catch (Exception e) {
                        Logger.error(TAG, "initData has error:" + e.getMessage());
                }
        }

        /**
         * @description 用户帐户信息查询加载方法 请求用户信息接口
         */
        final void requestAccountInfo() {
                // Sends nothing when logged out. The preRender list names NewbieStepbonus,
                // WeekactiveDefine and Weekactive, which are the parts onSuccess and
                // initAccountInfo read through getNewbieStepbonus, getWeekactiveDefine and
                // getWeekactive.
                if (isLoggedIn()) {
                        requestApi(UrlBuilder.buildRegularUrl("/user/info", "&cmd=service" + "&ispay=all" + "&__preRender__="
                                            + "NewbieStepbonus" + ","
                                            + "WeekactiveDefine" + ","
                                            + "Weekactive"),"", AcountInfoModel.class);

                }
        }

        /**
         * 请求消息回复统计接口
         */
        final void requestMsgCounts() {
                // Asks for FlgAnnounceIntegrated in the same reply, which onSuccess copies into
                // flgAnnounceIntegrated for the message screen; nothing is sent when logged out.
                if (isLoggedIn()) {
                        requestApi(UrlBuilder.buildRegularUrl("/user/msgCounts",
                            "&__preRender__=" + "FlgAnnounceIntegrated"),"", MsgCountBean.class);
                }
        }

        /**
         * 显示兑换码
         */
        private void showExchangeDialog() {
                // The dialog, its view and its listeners are built only on the first call; later
                // calls reuse them, so the listeners set here hold the first fragment instance for
                // the dialog's whole life.
                if (exchangeDialog == null) {
                        exchangeDialog = new Dialog(getActivity(), R.style.dialog);
                        exchangeDialogView = inflater.inflate(R.layout.c_exchange_dialog, null);
                        // The content is added with WRAP_CONTENT in both directions, so the dialog
                        // is sized by the inflated layout rather than by the screen.
                        exchangeDialog.addContentView(exchangeDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        cancelButton = (TextView) exchangeDialogView.findViewById(R.id.c_cancel);
                        exchangeButton = (TextView) exchangeDialogView.findViewById(R.id.c_exchange);
                        // 设置默认文字
                        cancelButton.setText(ConfigCache.getInstance().translate("cancel"));
                        exchangeButton.setText(ConfigCache.getInstance().translate("exchange"));
                        // The exchange button starts unclickable; the text watcher added below is
                        // what can change that as the user types.
                        exchangeButton.setClickable(false);
                        exchangeInput = (EditText) exchangeDialogView.findViewById(R.id.c_inviteMobileEditText);
                        exchangeInput.setHint(ConfigCache.getInstance().translate("enter_exchange"));
                        exchangeInput.addTextChangedListener(new MyFragmentTextWatcher(this));
                        cancelButton.setOnClickListener(new MyFragmentDismissClickListener(this));
                        exchangeButton.setOnClickListener(new MyFragmentSearchClickListener(this));
                        exchangeDialog.setOnDismissListener(new MyFragmentDismissListener(this));
                }
                // 隐藏输入框光标
                exchangeInput.setCursorVisible(false);
                exchangeInput.setOnTouchListener(new MyFragmentTouchListener(this));

                exchangeDialog.show();
        }
        
        /**
         * 隐藏新手指引的各个view
         */
        private void hideGuideViews() {
                // Puts every step view back to hidden and every step background back to grey
                // before setGuideViewLayout paints the current step, so no colour from a previous
                // state survives a rebuild.
                if (guideItem0 != null) {
                        guideItem0.setVisibility(View.GONE);
                }
                if (guideItem1 != null) {
                        guideItem1.setVisibility(View.GONE);
                }
                if (guideItem2 != null) {
                        guideItem2.setVisibility(View.GONE);
                }
                if (guideItem3 != null) {
                        guideItem3.setVisibility(View.GONE);
                }
                // 以下处理背景
                if (guideBackground4 != null) {
                        // #E6E6E6 is the neutral colour that marks a step connector as not yet
                        // reached.
                        guideBackground4.setBackgroundColor(ColorCache.getInstance().parseColor("#E6E6E6"));
                }

                if (guideBackground5 != null) {
                        guideBackground5.setBackgroundColor(ColorCache.getInstance().parseColor("#E6E6E6"));
                }

                if (guideBackground6 != null) {
                        guideBackground6.setBackgroundColor(ColorCache.getInstance().parseColor("#E6E6E6"));
                }

                if (guideBackground7 != null) {
                        guideBackground7.setBackgroundColor(ColorCache.getInstance().parseColor("#E6E6E6"));
                }

                if (guideBackground8 != null) {
                        guideBackground8.setBackgroundColor(ColorCache.getInstance().parseColor("#E6E6E6"));
                }

                if (guideBackground9 != null) {
                        guideBackground9.setBackgroundColor(ColorCache.getInstance().parseColor("#E6E6E6"));
                }
        }

        /**
         * 设置新手引导布局
         */
        private void setGuideViewLayout() {
                // 新手任务 设置
                try {
                        // 设置所有项均为隐藏，并去掉背景主题色
                        hideGuideViews();
                        // 判断是否有新手任务 并显示
                        if (tabHost.isLoggedIn()) {
                        	
                                // Nothing beyond the reset happens when the step bonus model is
                                // null. getValidGuides then gives the count of completed steps: 1
                                // to 3 shows the bar with that step highlighted, 4 swaps the bar
                                // for the "task gone" view, and 0 or null leaves both layouts as
                                // they were.
                                if (ApkAppcation.getInstance().getLoginModel().getmNewbieStepbonusModel() != null) {
                                        List<GuideModel> claims = NewbieGuideManager.getInstance().getValidGuides();
                                        // setViewStepTips
                                        setViewStepTips(claims);

                                        // A null or empty list leaves the four items hidden while
                                        // the layout's own visibility is not changed here.
                                        if (claims != null && claims.size() > 0) {
                                                // 当前进行的第几步
                                                if (claims.size() < 4) {
                                                        // For 1 to 3 steps the finished-state view is hidden
                                                        // and the task bar shown before the items are set,
                                                        // so the two are never visible together from this
                                                        // path.
                                                        rootView.findViewById(
                                                                R.id.wode_individual_task_gone)
                                                                .setVisibility(
                                                                        View.GONE);
                                                        rootView.findViewById(
                                                                R.id.wode_xinshou_personalTaskLayout)
                                                                .setVisibility(
                                                                        View.VISIBLE);
                                                        switch (claims.size()) {
                                                                // Example with one valid guide: items 0 and 1 are
                                                                // shown, item 0 selected and item 1 unselected as
                                                                // the next step; the first background pair and the
                                                                // register and bind-card labels get the theme
                                                                // colours, and items 2 and 3 stay GONE.
                                                                case 1:
                                                                        // 注册步骤
                                                                        showView(guideItem0);
                                                                        guideItem0
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_select);
                                                                        // 设置背景为当前进行的颜色
                                                                        showView(guideItem1);
                                                                        guideItem1
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_unselect);
                                                                        setThemeBackground(guideBackground4);
                                                                        setThemeBackground(guideBackground5);

                                                                        setThemeTextColor(guideTextRegister);
                                                                        setThemeTextColor(guideTextAuth);
                                                                        break;

                                                                // Two valid guides: items 0 and 1 selected, item 2
                                                                // unselected, the first two background pairs and
                                                                // three labels themed; item 3 stays GONE.
                                                                case 2:
                                                                        // 绑定银行卡
                                                                        showView(guideItem0);
                                                                        guideItem0
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_select);

                                                                        showView(guideItem1);
                                                                        guideItem1
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_select);

                                                                        showView(guideItem2);
                                                                        guideItem2
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_unselect);

                                                                        setThemeBackground(guideBackground4);
                                                                        setThemeBackground(guideBackground5);
                                                                        setThemeBackground(guideBackground6);
                                                                        setThemeBackground(guideBackground7);
                                                                        setThemeTextColor(guideTextRegister);
                                                                        setThemeTextColor(guideTextAuth);
                                                                        setThemeTextColor(guideTextRecharge);
                                                                        break;

                                                                // Three valid guides: all four items shown with item
                                                                // 3 unselected, all six backgrounds and all four
                                                                // labels themed.
                                                                case 3:
                                                                        // 充值
                                                                        showView(guideItem0);
                                                                        guideItem0
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_select);

                                                                        showView(guideItem1);
                                                                        guideItem1
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_select);

                                                                        showView(guideItem2);
                                                                        guideItem2
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_select);

                                                                        showView(guideItem3);
                                                                        guideItem3
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_unselect);

                                                                        setThemeBackground(guideBackground4);
                                                                        setThemeBackground(guideBackground5);
                                                                        setThemeBackground(guideBackground6);
                                                                        setThemeBackground(guideBackground7);
                                                                        setThemeBackground(guideBackground8);
                                                                        setThemeBackground(guideBackground9);
                                                                        setThemeTextColor(guideTextRegister);
                                                                        setThemeTextColor(guideTextAuth);
                                                                        setThemeTextColor(guideTextRecharge);
                                                                        setThemeTextColor(guideTextInvest);
                                                                        break;

                                                                case 4:
                                                                        // 首次投资
                                                                        showView(guideItem0);
                                                                        guideItem0
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_select);

                                                                        showView(guideItem1);
                                                                        guideItem1
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_select);

                                                                        showView(guideItem2);
                                                                        guideItem2
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_select);

                                                                        showView(guideItem3);
                                                                        guideItem3
                                                                                .setBackgroundResource(R.drawable.mine_new_task_first_select);

                                                                        setThemeBackground(guideBackground4);
                                                                        setThemeBackground(guideBackground5);
                                                                        setThemeBackground(guideBackground6);
                                                                        setThemeBackground(guideBackground7);
                                                                        setThemeBackground(guideBackground8);
                                                                        setThemeBackground(guideBackground9);
                                                                        setThemeTextColor(guideTextRegister);
                                                                        setThemeTextColor(guideTextAuth);
                                                                        setThemeTextColor(guideTextRecharge);
                                                                        setThemeTextColor(guideTextInvest);
                                                                        break;

                                                                default:
                                                                        break;
                                                        }
                                                } else if (claims.size() == 4) {
                                                        rootView.findViewById(
                                                                R.id.wode_individual_task_gone)
                                                                .setVisibility(
                                                                        View.VISIBLE);
                                                        rootView.findViewById(
                                                                R.id.wode_xinshou_personalTaskLayout)
                                                                .setVisibility(
                                                                        View.GONE);
                                                }
                                        }
                                }
                        } else {

                                // When logged out, the task bar is shown with all items hidden,
                                // and the finished view is hidden.
                                rootView.findViewById(R.id.wode_individual_task_gone)
                                        .setVisibility(View.GONE);
                                rootView.findViewById(R.id.wode_xinshou_personalTaskLayout)
                                        .setVisibility(View.VISIBLE);
                        }
                } catch (Exception e) {
                        Logger.error(TAG, "setGuideViewLayout has error:" + e.getMessage());
                }

        }

        /**
         * Positive counts are shown and passed to the host activity; zero or negative clear the
         * text, tell the activity 0 and hide the badge. The host must be a TabHostAct, otherwise
         * the cast throws and the count is only logged.
         */
        public void setMsgNum(int msgNum) {
                Logger.debug(TAG, "setMsgNum count:" + msgNum);
                try {
                        TabHostAct activity = (TabHostAct) getActivity();
                        if (msgNum > 0) {
                                msgNumView.setVisibility(View.VISIBLE);
                                msgNumView.setText(msgNum + "");
                                activity.setMsgCount(msgNum);
                        } else {
                                msgNumView.setText("");
                                activity.setMsgCount(0);
                                msgNumView.setVisibility(View.GONE);
                        }
                } catch (Exception e) {
                        Logger.error(TAG, "setMsgNum has error:" + e.getMessage());
                }
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reloads account info; its reply, error, timeout or hideLoading ends the refresh.
                // When logged out no request is sent from here.
                requestAccountInfo();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull from the bottom fetches nothing and just stops the indicator at once.
                scrollView.onRefreshComplete();
        }

        /********************************
         * 处理网络情况
         *********************************/
        @Override
        public void onSuccess(Object content) {
                // The base class handles the reply first; this class then branches on the reply
                // type, matching the class passed to requestApi for each request.
                try {
                        super.onSuccess(content);
                        if (content instanceof AcountInfoModel) {
                                Logger.debug(TAG, "responseResult AcountInfoModel");
                                // The refresh indicator is ended before the views are filled, so a
                                // slow fill or a thrown exception does not keep the spinner
                                // running.
                                if (scrollView != null) {
                                        scrollView.onRefreshComplete();
                                }
                                AcountInfoModel temp = (AcountInfoModel) content;
                                initAccountInfo(temp);
                                // Must happen before setGuideViewLayout, which reads
                                // getmNewbieStepbonusModel from the global model; the new step
                                // bonus and account info are stored first so the guide bar is
                                // built from this reply.
                                LoginModel loginModel = ApkAppcation.getInstance()
                                    .getLoginModel();// 用来准备写入全局变量
                                loginModel.setmNewbieStepbonusModel(temp.getNewbieStepbonus());// 新手步骤奖励
                                loginModel.setAccountInfo(temp);// 设置账户信息

                                ApkAppcation.getInstance().setLoginModel(loginModel);
                                setGuideViewLayout();
                        } else if (content instanceof MsgCountBean) {
                                Logger.debug(TAG, "responseResult MsgCountBean");
                                MsgCountBean temp = (MsgCountBean) content;

                                // The count is applied only when the data part is present; without
                                // it the badge keeps its old value.
                                if (temp.getData() != null) {
                                        setMsgNum(temp.getData()
                                            .getCounts());
                                }

                                // flgAnnounceIntegrated falls back to "0" when the reply carries
                                // no flag, so the message screen always receives a value from this
                                // path.
                                if (temp != null
                                        && temp.getFlgAnnounceIntegrated() != null) {
                                        flgAnnounceIntegrated = temp
                                            .getFlgAnnounceIntegrated();
                                } else {
                                        flgAnnounceIntegrated = "0";
                                }
                        } else if (content instanceof ResExchangeCodeBean) {
                                // A successful exchange can change the balances and messages, so
                                // both are reloaded before the dialog is closed; the success reply
                                // is also passed to tabHost.handleErrorContent.
                                requestAccountInfo();
                                requestMsgCounts();

                                Logger.debug(TAG, "responseResult ResExchangeCodeBean");
                                // 关闭dialog
                                if (exchangeDialog != null) {
                                        if (exchangeDialog.isShowing()) {
                                                exchangeDialog.dismiss();
                                        }
                                }
                                if (tabHost != null) {
                                        tabHost.handleErrorContent(content);
                                }
                        }
                } catch (Exception e) {
                        Logger.error(TAG, "responseResult has error:" + e.getMessage());
                }
        }

        @Override
        public void onVisible() {
                // Rebuilds the guide bar each time the fragment becomes visible, unless the task
                // layout is already GONE.
                super.onVisible();
                updateGuideView();

        }

        @Override
        public void onTimeout() {
                // The timeout toast is shown only when scrollView exists, so a timeout before
                // initView has bound it shows nothing.
                try {
                        super.onTimeout();
                        if (scrollView != null) {
                                scrollView.onRefreshComplete();
                                showToast(ConfigCache.getInstance().translate("time_out_war"));
                        }
                } catch (Exception e) {
                        Logger.error(TAG, "onNetTimeout has error:" + e.getMessage());
                }
        }

        @Override
        public void handleError(Object content) {
                Logger.debug(TAG, "errorResponseResult");
                try {
                        super.handleError(content);
                        if (scrollView != null) {
                                scrollView.onRefreshComplete();
                        }
                        if (content instanceof ResExchangeCodeBean) {
                                ResExchangeCodeBean temp = (ResExchangeCodeBean) content;
                                if (temp != null) {
                                        if (temp.getStatus() != null
                                                && !temp.getStatus().equals("0")) {
                                                if (exchangeDialog != null) {
                                                        if (exchangeDialog.isShowing()) {
                                                                exchangeDialog.dismiss();
                                                        }
                                                }
                                        }
                                }
                        }
                        if (tabHost != null) {
                                tabHost.handleErrorContent(content);
                        }
                } catch (Exception e) {
                        Logger.error(TAG, "errorResponseResult has error:" + e.getMessage());
                }
        }

        @Override
        public void hideLoading() {
                // Ends the pull-to-refresh whenever the base class hides its loading state,
                // covering replies that none of the other callbacks end.
                try {
                        super.hideLoading();
                        if (scrollView != null) {
                                scrollView.onRefreshComplete();
                        }
                } catch (Exception e) {
                        Logger.error(TAG, "onNetError has error:" + e.getMessage());
                }
        }

        /** 点击事件 **/
        @Override
        public void onClick(View v) {
                // Dispatches on the tapped view id; most cases start a screen with tabHost or the
                // activity and then apply the right-to-left slide transition. Any exception is
                // only logged, so a failed tap opens nothing.
                try {
                        switch (v.getId()) {
                                // 红包
                                case R.id.wode_redEnvelope:
                                        IntentUtil.startActivity(tabHost, RedPacketsAct.class);
                                        getActivity().overridePendingTransition(R.anim.in_from_right,
                                            R.anim.out_to_left);
                                        break;
                                // 兑换码
                                case R.id.wode_changeCode:
                                        showExchangeDialog();
                                        break;
                                // 优惠券
                                case R.id.wode_coupons:
                                        IntentUtil.startActivity(tabHost, GiftAct.class);
                                        getActivity().overridePendingTransition(R.anim.in_from_right,
                                            R.anim.out_to_left);
                                        break;
                                // 回款计划
                                case R.id.wode_changeGifts:
                                        IntentUtil.startActivity(tabHost, CashCollectionPlanAct.class);
                                        getActivity().overridePendingTransition(R.anim.in_from_right,
                                            R.anim.out_to_left);
                                        break;
                                // 交易记录
                                case R.id.wode_capitalRecord1:
                                        IntentUtil.startActivity(tabHost,
                                            MoneyRecordAct.class);
                                        getActivity().overridePendingTransition(R.anim.in_from_right,
                                            R.anim.out_to_left);
                                        break;
                                // 房抵贷
                                case R.id.wode_fundBox: {
                                        Bundle bundle = BundleFactory.newBundle();
                                        // Both loan entries open the same FixedIncomeAct and
                                        // differ only in the "shelfId" extra, index 0 here and
                                        // index 1 in the next case.
                                        bundle.putString("shelfId",
                                            ErrorMessages.shelfIds[0]);
                                        IntentUtil.startActivityWithBundle(
                                            getActivity(),
                                            bundle,
                                            FixedIncomeAct.class);
                                        getActivity().overridePendingTransition(R.anim.in_from_right,
                                            R.anim.out_to_left);
                                        break;
                                }
                                //车抵贷
                                case R.id.wode_currentMonetaryFundBox: {
                                        Bundle bundle1 = BundleFactory
                                            .newBundle();
                                        bundle1.putString("shelfId",
                                            ErrorMessages.shelfIds[1]);
                                        IntentUtil
                                            .startActivityWithBundle(getActivity(),
                                                bundle1,
                                                FixedIncomeAct.class);
                                        getActivity().overridePendingTransition(R.anim.in_from_right,
                                            R.anim.out_to_left);
                                        break;
                                }
                                // 消息
                                case R.id.wode_layoutMessage: {
                                        Bundle bundle2 = BundleFactory
                                            .newBundle();
                                        // Before the first message-count reply the field is null,
                                        // so the screen then receives "0" as the flag.
                                        if (flgAnnounceIntegrated != null
                                                && flgAnnounceIntegrated.length() > 0) {
                                                bundle2.putString("FlgAnnounceIntegrated",
                                                    flgAnnounceIntegrated);
                                        } else {
                                                bundle2.putString("FlgAnnounceIntegrated",
                                                    "0");
                                        }
                                        IntentUtil.startActivityWithBundle(
                                            tabHost,
                                            bundle2,
                                            MsgAct.class);
                                        getActivity().overridePendingTransition(R.anim.right_to_left_en,
                                            R.anim.out_to_left);
                                        break;
                                }
                                // 新手引导
                                case R.id.wode_xinshou_personalTaskLayout:
                                        // The number of valid guides picks the next step to open:
                                        // 1 opens the bind-card screen, 2 opens recharge, 3
                                        // switches to the first tab, and any other size, null or 0
                                        // does nothing.
                                        List<GuideModel> claims = NewbieGuideManager.getInstance().getValidGuides();

                                        if (claims != null) {
                                                switch (claims.size()) {
                                                        case 1:
                                                                // 绑定银行卡
                                                                IntentUtil.startActivity(tabHost, BindCardAct.class);
                                                                break;
                                                        case 2:
                                                                // 充值

                                                                Bundle mbundle = BundleFactory
                                                                    .newBundle();
                                                                // Recharge opens only when the cached account info
                                                                // and its data exist, with the cached wallet string
                                                                // under "key"; otherwise the tap is ignored without
                                                                // a message.
                                                                if (ApkAppcation.getInstance().getLoginModel()
                                                                    .getAccountInfo() != null) {
                                                                        if (ApkAppcation.getInstance().getLoginModel()
                                                                            .getAccountInfo()
                                                                            .getData() != null) {
                                                                                mbundle.putString("key",
                                                                                        ApkAppcation.getInstance()
                                                                                            .getLoginModel()
                                                                                            .getAccountInfo()
                                                                                            .getData()
                                                                                            .getWallet());
                                                                                IntentUtil.startActivityWithBundle(
                                                                                        tabHost,
                                                                                        mbundle,
                                                                                        RechargeAct.class);
                                                                                getActivity().overridePendingTransition(R.anim.in_from_right,
                                                                                        R.anim.out_to_left);
                                                                        }
                                                                }
                                                                break;
                                                        case 3:
                                                                // 首次投资, 切换到第一个标签
                                                                tabHost.switchTab(0);
                                                                break;
                                                        default:
                                                                break;
                                                }

                                        }

                                        break;
                                case R.id.wode_ll_signin:// 签到
                                        IntentUtil.startActivity(tabHost, CheckInAct.class);
                                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                        break;
                                case R.id.wode_gotoHelpImageView: {// 帮助
                                        Bundle helpBundle = BundleFactory.newBundle();
                                        // The web screen gets the "key" "help" and the "page"
                                        // "wode_home" extras.
                                        helpBundle.putString("key", "help");
                                        helpBundle.putString("page", "wode_home");
                                        IntentUtil.startActivityWithBundle(getActivity(), helpBundle, WebViewAct.class);
                                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                        break;
                                }
                                case R.id.wode_navLeft:// 充值
                                        // When ActivityGuard.isBlocked reports true for the host,
                                        // the tap is dropped before any bundle is built.
                                        if (ActivityGuard.isBlocked(tabHost))
                                                break;
                                        Bundle mbundle = BundleFactory.newBundle();
                                        // Missing account info shows a reload toast and requests
                                        // both account info and message counts; account info that
                                        // is present but has null data opens nothing and shows
                                        // nothing.
                                        if (ApkAppcation.getInstance().getLoginModel().getAccountInfo() != null) {
                                                if (ApkAppcation.getInstance().getLoginModel().getAccountInfo().getData() != null) {
                                                        mbundle.putString("key", ApkAppcation.getInstance().getLoginModel().getAccountInfo().getData().getWallet());
                                                        IntentUtil.startActivityWithBundle(tabHost, mbundle, RechargeAct.class);
                                                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                                }
                                        } else {
                                                Toast.makeText(getActivity(), "初始化失败，请从新加载", Toast.LENGTH_LONG).show();
                                                requestAccountInfo();
                                                requestMsgCounts();
                                        }

                                        break;
                                case R.id.wode_navRightWithdrawDeposit:// 提款
                                        if (ActivityGuard.isBlocked(tabHost))
                                                break;
                                        Bundle mBundle = BundleFactory.newBundle();
                                        // Sends the cached wallet string under "key", as the
                                        // recharge entry does, but reads the chain without the
                                        // null checks; any exception is logged by the catch and no
                                        // screen opens.
                                        mBundle.putString("key", ApkAppcation.getInstance().getLoginModel().getAccountInfo().getData().getWallet());
                                        IntentUtil.startActivityWithBundle(tabHost, mBundle, WithdrawDepositAct.class);
                                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                        break;
                                default:
                                        break;
                        }
                } catch (Exception e) {
                        Logger.error(TAG, "onclick has error:" + e.getMessage());
                }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The host must be a TabHostAct; tabHost is used as the context for starting most
                // screens and for error handling.
                tabHost = (TabHostAct) getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // Order matters: the receiver is registered, views are bound, clicks are wired,
                // and initData fills the views last, because it writes into fields that initView
                // assigns.
                rootView = inflater.inflate(R.layout.c_home_mes, container, false);
                this.inflater = inflater;
                registerReceivers();
                initView();
                bindEvent();
                // Set before initData so it is already in place for any base class logic that
                // initData triggers.
                silent = true;
                initData();
                return rootView;
        }

        @Override
        public void onDetach() {
                try {
                        // Unregisters from the same activity used in registerReceivers, before
                        // super.onDetach; if the unregister throws, for example because the
                        // receiver was never registered, super.onDetach is skipped and only the
                        // error is logged.
                        getActivity().unregisterReceiver(msgReceiver);
                        super.onDetach();
                } catch (Exception e) {
                        Logger.error(TAG, "onDetach has error:" + e.getMessage());
                }
        }

        /*********************************************************************/
        @Override
        public void onResume() {
                // Each resume while logged in reloads both the message counts and the account
                // info, so the cached values drawn by initData are replaced by fresh replies.
                super.onResume();
                Logger.debug(TAG, "onResume");
                if (isLoggedIn()) {
                        // 请求账户信息
                        requestMsgCounts();
                        requestAccountInfo();
                }
        }
}
