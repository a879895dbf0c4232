/*
 * Runs the buy screen for one financial product. It shows the product's rate, term and remaining
 * amount and the user's wallet and red-packet balances, checks a typed amount, and places an order
 * in two requests. Product and user data live in waresDetail, which first comes from the launching
 * intent and is then replaced by each detail response; nearly every method reads it. A purchase
 * goes from the confirm button through checkBindCards, which needs a bound card and a set payment
 * password, then confirmInvest and requestAddOrder; after an AddBean returns, a payment-password
 * dialog opens, and requestPaymentOrder sends the order id with a password. Every response comes
 * back through onSuccess or onFailure, which branch on the response class, and submitMode records
 * which button started the card and password check.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.analytics.EventLogger;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.AcountInfoBean;
import com.velvilix.bean.AcountInfoModel;
import com.velvilix.bean.ActionInfo;
import com.velvilix.bean.AddBean;
import com.velvilix.bean.BankBean;
import com.velvilix.bean.CardModel;
import com.velvilix.bean.EmptyBean;
import com.velvilix.bean.FinanceBean;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResFindUserBeanOrderBean;
import com.velvilix.bean.ResPaymentOrderBean;
import com.velvilix.config.ApiPaths;
import com.velvilix.config.ErrorMessages;
import com.velvilix.config.ResultCodes;
import com.velvilix.cusview.CustomTextView;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.HintCallback;
import com.velvilix.cusview.HintLinearLayoutView;
import com.velvilix.cusview.LoadingDialog;
import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.util.ActivityGuard;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.PwdDialogUtil;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.net.URLEncoder;

/**
 * Implements the two-way refresh listener so the scroll view calls back here: pulling down reloads
 * the product detail, and pulling up only closes the keyboard and ends the refresh.
 */
public class InvesmentAct extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    LinearLayout contentLayout = null;
    /**
     * Pull-to-refresh container with id mscrollView. It stays hidden until the first detail
     * response arrives, and every response path calls onRefreshComplete on it so that the refresh
     * header is closed.
     */
    PullToRefreshScrollView scrollView;

    private TextView titleView;
    private ImageView topImage;
    private TextView remainView;
    /**
     * Shows the wallet plus the red packet as a single available balance, set by setViewData and
     * updateWalletViews.
     */
    private CustomTextView enableMoneyView;

    private TextView yieldView;// 年化收益
    /**
     * Holds the typed amount. Every confirm check reads it, and confirmInvest turns it into
     * investMoney through yuanToFen.
     */
    EditText amountEdit;
    /**
     * Read from the intent extra shelfId in onCreate. It is sent with the analytics calls and in
     * every ActionInfo this screen posts.
     */
    private int shelfId;

    /**
     * Set by showInputPwdPop from PwdDialogUtil. Several paths cancel it when it is showing before
     * they open another dialog, and onResume checks it to bring the keyboard back.
     */
    Dialog inputPwdDialog;
    /**
     * Kept so that showHintPopup does not build a second popup while one is still showing, and so
     * that the showimage click can dismiss it.
     */
    PopupWindow popupWindow;
    TextView hintView;

    /**
     * Stays null until setViewData copies it from a detail response. The confirm button uses that
     * null to defer buying through pendingAutoBuy.
     */
    AcountInfoBean userInfo;// 账户信息

    private InvesmentWalletReceiver receiver;

    /**
     * The last successful add-order response. Its order id feeds showInputPwdPop and
     * requestPaymentOrder, so both need an AddBean success first.
     */
    private AddBean addBean;
    /**
     * The typed amount after yuanToFen, set in confirmInvest. It is sent as amount by both order
     * requests and attached to the payment response passed to the success page.
     */
    private BigDecimal investMoney;// 投资金额
    private String bankName;
    private String bankCardNo;
    /**
     * Starts from the user info in a detail response and is replaced by each AddBean or failure
     * response; requestAddOrder sends it.
     */
    private String uniqueOpId;
    /**
     * Has the same text as the action that registerUpdateReceiver registers, which is written
     * there as a literal.
     */
    public String receiverAction = "com.velvilix.xxlc.InvesmentAct";

    /**
     * Product, card list and user info. It starts from the intent's data extra, and each
     * ResFindUserBeanOrderBean response replaces it.
     */
    ResFindUserBeanOrderBean waresDetail = null;// 用户详情/理财产品详情


    private TextView walletView;
    private TextView redPacketView;
    private ImageView stateImage;// 状态图标
    private ImageView statusImage;
    private EditText inviteCodeEdit;

    /**
     * Set to 1 by the recharge button, 2 by all-invest and 3 by submitBuy. checkBindCards reads
     * it, and with 0 that method does nothing after its checks.
     */
    private int submitMode = 0;// 购买方式 0:默认 1:充钱 2:全投 3:立即投资

    HintLinearLayoutView hintLayout;



    /**
     * Attached to amountEdit in onInit.
     */
    private TextWatcher amountWatcher = new InvestAmountWatcher(this);


    /**
     * The main callback goes to the invite hint layout and the side callback to oneMoneyBtn, both
     * in onInit.
     */
    private HintCallback pressedListenerMain = new InvestPullRefreshListener(this);
    private HintCallback pressedListenerSide = new InvestHintRefreshListener(this);
    /**
     * Becomes 1 when confirm is pressed before userInfo exists. setViewData then calls submitBuy
     * once the detail response supplies user info, and submitBuy or an account failure clears it.
     */
    private int pendingAutoBuy = 0;

    /**
     * Offers a choice of cancel or reset-password after too many wrong payment passwords, and
     * InvesmentVerifyListener handles the buttons. It is reached from showPwdErrorDialog at five
     * or more errors and from showPwdErrorDialogByPaypwdlock.
     */
    private void showResetPwdOnWrongInput()
    {
        try
        {
            // Any open password dialog is cancelled first, so the confirm dialog does not appear
            // together with it.
            if (inputPwdDialog != null
                    && inputPwdDialog.isShowing())
            {
                inputPwdDialog.cancel();
            }

            ConfirmDialog.show(activity,
                    ConfigCache.getInstance().translate("fifth_wrong_relist"),
                    ConfigCache.getInstance().translate("cancel"),
                    ConfigCache.getInstance().translate("reset_password"), false,
                    new InvesmentVerifyListener(this));
        }
        catch (Exception e)
        {
            Logger.error(lastMessage, "m showResetPwdByInputPwdError e:"
                    + e.getMessage());
        }
    }

    /**
     * Single-button variant used when a response reports plugin_getpaypwdlock as 1, both on an
     * AddBean success and on a payment failure. Its only action goes to InvesmentVerifyCallback.
     */
    private void showResetPwdOnLocked()
    {
        try
        {
            if (inputPwdDialog != null
                    && inputPwdDialog.isShowing())
            {
                inputPwdDialog.cancel();
            }

            ConfirmDialog.showPromptDialog(this,
                    ConfigCache.getInstance().translate("fifth_wrong_relist"),
                    ConfigCache.getInstance().translate("reset_password"), false,
                    new InvesmentVerifyCallback(this));
        }
        catch (Exception e)
        {
            Logger.error(lastMessage, "m showResetPwdByPwdLocked e:"
                    + e.getMessage());
        }
    }

    /**
     * Shown when an order or payment fails with the message ware_flow, after an ActionInfo of type
     * 2 has been posted. Its button is handled by ProductDetailListener.
     */
    private void showItemSoldOutDialog()
    {
        try
        {
            if (inputPwdDialog != null
                    && inputPwdDialog.isShowing())
            {
                inputPwdDialog.cancel();
            }

            ConfirmDialog.showPromptDialog(this,
                    ConfigCache.getInstance().translate("items_sold_out"),
                    ConfigCache.getInstance().translate("back_financing_list"),
                    false, new ProductDetailListener(this));
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m itemDow e:" + e.getMessage());
        }
    }

    /**
     * Fills the fixed labels from ConfigCache translations. All lookups share one try, so a view
     * that cannot be found stops every label after it. minRate gets a text here that
     * registerScreenReceiver later overwrites with the yield line, because yieldView is bound to
     * the same view.
     */
    private void setButtonTexts()
    {
        try
        {
            ((Button)findView(R.id.confirmInvesment)).setText(ConfigCache.getInstance().translate("confirmInvesment"));
            ((TextView)findView(R.id.minRate)).setText(ConfigCache.getInstance().translate("max_invesment"));
            ((Button)findView(R.id.recharg)).setText(ConfigCache.getInstance().translate("recharge"));
            ((TextView)findView(R.id.usermoneyRemain)).setText(ConfigCache.getInstance().translate("readymoney"));
            ((TextView)findView(R.id.usermoney)).setText(ConfigCache.getInstance().translate("wallet"));
            ((TextView)findView(R.id.allInvest)).setText(ConfigCache.getInstance().translate("allInvesmentMoney"));
            ((EditText)findView(R.id.inviteCodeEdit)).setHint(ConfigCache.getInstance().translate("fifteen_supply_write"));
            ((TextView)findView(R.id.invitation)).setText(ConfigCache.getInstance().translate("invite_code"));
            ((TextView)findView(R.id.is_XL)).setText(ConfigCache.getInstance().translate("sina_pay"));
            ((TextView)findView(R.id.interest_rates)).setText(ConfigCache.getInstance().translate("minan_insurance"));
            ((TextView)findView(R.id.finance)).setText(ConfigCache.getInstance().translate("ali_cloud"));
            ((TextView)findView(R.id.operation_info)).setText(ConfigCache.getInstance().translate("cfca"));
            ((TextView)findView(R.id.operation_risk)).setText(ConfigCache.getInstance().translate("common_guarantee"));
            ((TextView) findView(R.id.descriptionText)).setText(ConfigCache.getInstance().translate("sell_end_tips"));
            ((TextView) findView(R.id.stateText)).setText(ConfigCache.getInstance().translate("sell_end_tips_content"));
        }
        catch (Exception e)
        {
            Logger.error(lastMessage, "m initView e:" + e.getMessage());
        }
    }

    /**
     * 投资
     */
    private void submitBuy()
    {
        // Starts an immediate purchase. It is called by the confirm button once userInfo exists,
        // and by setViewData when pendingAutoBuy is 1.
        try
        {
            // The empty-amount toast appears only when ActivityGuard.isBlocked returns false and
            // the trimmed text is empty; every other case goes on to the card check.
            if (!ActivityGuard.isBlocked(this)
                    && amountEdit.getText().toString().trim()
                    .length() < 1)
            {
                showErrorToast(ConfigCache.getInstance().translate("input_money_tips"));
            }
            else
            {
                // Clearing the flag keeps the next setViewData call from starting the purchase a
                // second time.
                if(pendingAutoBuy == 1)
                    pendingAutoBuy = 0;

                // 设置购买方式为立即购买
                submitMode = 3;
                // The timeout check is turned off before checkBindCards, and each of that method's
                // branches turns it back on.
                setTimeoutCheckEnabled(false);
                checkBindCards();
            }

        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m buyBtnAct e:" + e.getMessage());
        }
    }

    /**
     * 新增请求投资
     */
    private void requestAddOrder()
    {
        // First of the two order requests. It sends the product id, investMoney and uniqueOpId
        // with cmd=buy to /orders/add and expects an AddBean, which onSuccess uses to open the
        // password dialog. confirmInvest must have set investMoney before this runs.
        try
        {
            if (waresDetail != null
                    && waresDetail.getWareInfo() != null
                    && waresDetail.getWareInfo().getWaresId() != null
                    && investMoney != null)
            {
                EventTracker.getInstance().sendBuyOrderRequest1(this, waresDetail.getWareInfo().getWaresId(),
                        "" + investMoney);
            }
            String params = "&waresId=" + waresDetail.getWareInfo().getWaresId()
                    + "&amount=" + investMoney + "&uniqueOpId="
                    + uniqueOpId + "&cmd=buy&clientType="
                    + ResultCodes.clientType;
            // The invite code is added only when it is not blank, and it is URL-encoded as UTF-8
            // so that characters such as & or spaces stay inside the parameter.
            if (inviteCodeEdit != null && inviteCodeEdit.getText().toString().trim().length() > 0)
            {
                params = params + "&inviteCode=" + URLEncoder.encode(inviteCodeEdit.getText().toString().trim(), "UTF-8");
            }

            params = params + ApiPaths.paypwdLockParam;
            String requesturl = UrlBuilder.buildRegularUrl(
                    "/orders/add", params);

            // The translated add_order text is the loading message, and the response class given
            // here decides which onSuccess or onFailure branch runs.
            requestApi(requesturl,
                    ConfigCache.getInstance().translate("add_order"),
                    AddBean.class);
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m addOrder e:" + e.getMessage());
        }
    }

    /**
     * 购买
     */
    private void confirmInvest()
    {

        try
        {
            // Compares the typed amount with the wallet plus the red packet, both converted with
            // fenToYuan. For example, a wallet that converts to 200.00 and a red packet that
            // converts to 50.00 give z = 250.00. Typing 300 leaves 50 over, so the recharge dialog
            // opens; typing 250 leaves 0, so the order is placed.
            BigDecimal a = new BigDecimal(amountEdit.getText()
                    .toString().trim());// 输入的金额
            BigDecimal z = null;
            if (userInfo.getWallet() != null && userInfo.getWallet().trim().length() > 0)
            {
                BigDecimal walletMoney = AmountCalculator.fenToYuan(userInfo.getWallet());
                z = walletMoney;
            }
            if (userInfo.getRedPacket() != null && userInfo.getRedPacket().trim().length() > 0)
            {
                BigDecimal rpMoney = AmountCalculator.fenToYuan(userInfo.getRedPacket());
                z = rpMoney.add(z);
            }

            // 是否需要充值
            boolean needPay = a.subtract(z).doubleValue() > 0;
            // The difference is tested through doubleValue, so a total of 250.00 and an input of
            // 250 count as equal whatever their BigDecimal scales.
            if (needPay)
            {
                // Turns the timeout check back on and hides loading before the dialog, because no
                // request follows on this branch.
                stopLoading();
                ConfirmDialog.show(this,
                        ConfigCache.getInstance().translate("recharge_tips"),
                        ConfigCache.getInstance().translate("cancel"),
                        ConfigCache.getInstance().translate("immediately_recharge"),
                        false, new InvesmentRechargeListener(this));
            }
            else
            {
                //发送
                sendAccountUpdate();

                // investMoney must be set before requestAddOrder, which sends it. The payment
                // request and the success bundle reuse it later.
                investMoney = AmountCalculator.yuanToFen(
                        amountEdit.getText()
                                .toString().trim());
                // Analytics run only when every field they read is present, so a missing product
                // id skips the log but not the order.
                if(userInfo != null && userInfo.getWallet() != null &&
                        waresDetail != null &&
                        waresDetail.getWareInfo() != null &&
                        waresDetail.getWareInfo().getWaresId() != null &&
                        investMoney != null)
                {
                    EventLogger.getInstance().logRechargeNeeded(""+shelfId,userInfo.getWallet(),waresDetail.getWareInfo().getWaresId(),""+investMoney);
                }
                if(userInfo != null && userInfo.getWallet() != null && waresDetail != null
                        &&   waresDetail.getWareInfo() != null
                        &&   waresDetail.getWareInfo().getWaresId() != null)
                {
                    EventLogger.getInstance().logBuyButton(""+shelfId, userInfo.getWallet(),waresDetail.getWareInfo().getWaresId());
                }
                // On success the order response reaches onSuccess as an AddBean.
                requestAddOrder();
            }
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m confirmInvest e:" + e.getMessage());
        }

    }

    /**
     * Broadcasts the account-update action only when NewbieGuideManager holds exactly three
     * guides; any other count sends nothing. After a successful payment, onSuccess broadcasts the
     * same action with no condition.
     */
    private void sendAccountUpdate()
    {
        try
        {
            boolean isCount = NewbieGuideManager.getInstance().getAllGuides().size() == 3;
            if (isCount)
                BroadcastSender
                        .sendBroadcast(this,
                                "com.velvilix.xxlc.update.acount");
        }catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m confirmInvest e:" + e.getMessage());
        }

    }

    /**
     * 判断是否新手产品
     */

    private boolean isNewbieWare()
    {
        // Returns true only when the product tags contain the substring 新手; a null or blank tag
        // string gives false. The form layout, all-invest, the amount hint and the confirm checks
        // all branch on this.
        boolean isNewbieWares = false;
        if (waresDetail != null
                && waresDetail.getWareInfo() != null
                && waresDetail.getWareInfo().getTags() != null
                && waresDetail.getWareInfo().getTags().trim()
                .length() > 0
                && waresDetail.getWareInfo().getTags().indexOf("新手") > -1)
        {
            isNewbieWares = true;
        }
        return isNewbieWares;
    }

    /**
     * 全部投资
     */

    private void fillAllInvest()
    {
        // Fills the amount box with the most the user can invest. For ordinary products, the raw
        // wallet, red packet, start price and remaining amount are compared, and only the result
        // goes through fenToYuan. For newbie products, each value is converted first and the box
        // gets either the start price or the balance.
        try
        {
            BigDecimal z = null;
            //判断是不是新手产品
            if (!isNewbieWare())
            {
                BigDecimal w = null;
                // 钱包余额
                if (userInfo.getWallet() != null
                        && userInfo.getWallet().trim()
                        .length() > 0)
                {
                    w = new BigDecimal(userInfo.getWallet());// 钱包余额
                }

                // The red packet is added onto the wallet figure to form the balance w.
                if (userInfo.getRedPacket() != null&& userInfo.getRedPacket().trim().length() > 0)
                {
                    BigDecimal rpbe = new BigDecimal(userInfo.getRedPacket());
                    w = rpbe.add(w);// 加上红包余额
                }

                BigDecimal b = null;

                // 起投金额
                if (waresDetail.getWareInfo().getPriceStart() != null)
                {
                    b = new BigDecimal(waresDetail
                            .getWareInfo().getPriceStart());
                }

                // 用户余额是否达到起投金额
                boolean sufficientMoney = w.subtract(b).doubleValue() >= 0;
                // The test uses >= 0, so a balance exactly equal to the start price still fills
                // the box.
                if (sufficientMoney)
                {
                    // c falls back to the start price when the product reports no remaining
                    // amount.
                    BigDecimal c = b;
                    if (waresDetail.getWareInfo()
                            .getRemain() != null)
                    {
                        c = new BigDecimal(waresDetail
                                .getWareInfo().getRemain());
                    }

                    // z ends as the smaller of the balance and the remaining amount. A balance of
                    // 50000 with 30000 remaining gives 30000; a balance of 20000 with 30000
                    // remaining gives 20000; equal values give the balance.
                    boolean remainIsEnough = w.subtract(c).doubleValue() > 0;
                    // 用户的余额大于本期剩余的可投资
                    if (remainIsEnough)
                    {
                        z = c;
                    }
                    else if (w.subtract(c).doubleValue() == 0)
                    {
                        z = w;
                    }
                    else
                    {
                        z = w;
                    }

                    // Only the chosen raw value is converted for display, so the comparisons above
                    // all use one unit.
                    BigDecimal d = AmountCalculator.fenToYuan(z.toString());
                    amountEdit.setText(d + "");
                    if(userInfo != null && userInfo.getWallet() != null &&
                            waresDetail != null &&
                            waresDetail.getWareInfo() != null &&
                            waresDetail.getWareInfo().getWaresId() != null )
                    {

                        EventLogger.getInstance().logRechargeNeeded(""+shelfId,userInfo.getWallet(),waresDetail.getWareInfo().getWaresId(),""+investMoney);
                    }
                }
                else
                {
                    //判断出是否绑定银行卡
                    if (waresDetail != null
                            && waresDetail.getCardsList() != null
                            && waresDetail.getCardsList().size() > 0)
                    {
                        //判断是否设置支付密码
                        if(waresDetail.getUserInfo().getIsSetPaypwd().equals("1")){
                        //提示充值

                        stopLoading();
                        // Reached when the balance is below the start price, a card is bound and
                        // the password flag is 1. stopLoading has just turned the timeout check
                        // back on, and the recharge prompt follows. When no card is bound the bind
                        // prompt opens instead, and when no password is set the set-password
                        // prompt opens.
                        hideLoading();
                        ConfirmDialog.show(this,
                                ConfigCache.getInstance().translate("recharge_tips"),
                                ConfigCache.getInstance().translate("cancel"),
                                ConfigCache.getInstance().translate("immediately_recharge"),
                                false, new InvesmentRechargeListener(this));
                    }else {

                            //提示设置交易密码
                            showSetTradePwdDialog();
                        }

                    }
                    else
                    {
                        //提示绑卡
                        showBindCardDialog();
                    }
                }

            }
            else
            {

                // The newbie branch converts the start price, wallet and red packet with fenToYuan
                // before comparing them.
                BigDecimal PriceStart= AmountCalculator.fenToYuan(waresDetail
                        .getWareInfo().getPriceStart());
                BigDecimal UWallet = null;
                // 钱包余额
                if (userInfo.getWallet() != null
                        && userInfo.getWallet().trim()
                        .length() > 0)
                {
                    UWallet = AmountCalculator.fenToYuan(userInfo.getWallet());
                }

                if (userInfo.getRedPacket() != null
                        && userInfo.getRedPacket().trim()
                        .length() > 0)
                {
                    BigDecimal rpbe = AmountCalculator.fenToYuan(
                            userInfo.getRedPacket());
                    UWallet = rpbe.add(UWallet);
                }

                //判断 用户的余额是否达到新手的起投金额   大于显示起投金额 否则显示用户的金额
                boolean Newisenough = UWallet.subtract(PriceStart).doubleValue()> 0;
                // The test is strictly greater. With a start of 100, a balance of 150 shows 100
                // and a balance of 80 shows 80; a balance of exactly 100 shows the balance, which
                // is the same number.
                if(Newisenough)
                {
                    amountEdit.setText(PriceStart + "");

                }
                else
                {
                    //显示用户的金额
                    amountEdit.setText(UWallet + "");
                }
            }

        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m allInvest e:" + e.getMessage());
        }

    }

    /**
     * Turns the timeout check back on and hides the loading dialog together. It is used on paths
     * where no further request will clear the loading state.
     */
    private void stopLoading()
    {
        setTimeoutCheckEnabled(true);
        hideLoading();
    }

    /**
     * 充钱
     */
    private void gotoRecharge()
    {
        // Opens RechargeAct with the raw wallet string under key. It reads the first bound card,
        // so checkBindCards must already have found a non-empty card list. bankName is set only
        // when that card's bank id is in ConfigCache's bank map.
        try
        {
            if (ConfigCache.getInstance().getBankMap().containsKey(
                    ((CardModel) waresDetail.getCardsList().get(0)).getBankId()))
            {
                bankName = ((BankBean) ConfigCache.getInstance()
                        .getBankMap().get(
                                ((CardModel) waresDetail.getCardsList().get(0))
                                        .getBankId())).getName();
            }
            bankCardNo = ((CardModel) waresDetail
                    .getCardsList().get(0)).getBankCard();

            Bundle bundle = BundleFactory.newBundle();
            bundle.putString("key", userInfo.getWallet());
            IntentUtil.startActivityWithBundle(InvesmentAct.this, bundle,
                    RechargeAct.class);
            overridePendingTransition(R.anim.translate_from_right,
                    R.anim.alpha_out);
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m allInvest e:" + e.getMessage());
        }

    }
    /**
     * 请求理财产品详情
     */
    void loadWareDetail(int param)
    {
        // Requests the product detail, which is parsed as ResFindUserBeanOrderBean. A param of 0
        // sends an empty loading message, as used by pull-to-refresh and deferred buying; any
        // other value shows the exec_data text, as on first load.
        try
        {
            // This tracking call runs even when waresDetail is null and no request follows.
            EventTracker.getInstance().sendBuyDetailRequest(this, "" + shelfId);
            // The product id comes from waresDetail, so nothing is requested without it.
            if (waresDetail != null) {
                String params = "&waresId=" + waresDetail.getWareInfo().getWaresId()+ ApiPaths.paypwdLockParam + "&__preRender__=NewbieStepbonus";
                String requesturl = UrlBuilder.buildRegularUrl(
                        ApiPaths.addOrderPath, params);
                if (param == 0) {
                    requestApi(
                            requesturl,
                            "",
                            ResFindUserBeanOrderBean.class);
                }else{
                    requestApi(
                            requesturl,
                            ConfigCache.getInstance().translate("exec_data"),
                            ResFindUserBeanOrderBean.class);
                }
            }

        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m onReceive e:" + e.getMessage());
        }
    }

    /**
     * Shows a hint popup next to an anchor view. Index 1 puts the invest_two text in a 300 by 150
     * dp window, and any other index puts the new_user_tips text in a 300 by 120 dp window.
     */
    final void showHintPopup(View v, int index)
    {
        try
        {

            // A popup that is still showing blocks a new one, so repeated taps do not stack
            // windows.
            if (popupWindow == null || !popupWindow.isShowing())
            {// 防止重复点击


                View popupContentView = LayoutInflater.from(this)
                        .inflate(R.layout.popup_hint, null);
                TextView view = (TextView) popupContentView
                        .findViewById(R.id.popuptext);

                if (index == 1)
                {
                    view.setText(ConfigCache.getInstance().translate("invest_two"));
                    popupWindow = new PopupWindow(popupContentView,
                            DensityUtil.dip2px(this, 300.0F),
                            DensityUtil.dip2px(this, 150.0F), true);
                }
                else
                {
                    view.setText(ConfigCache.getInstance().translate("new_user_tips"));
                    popupWindow = new PopupWindow(popupContentView,
                            DensityUtil.dip2px(this, 300.0F),
                            DensityUtil.dip2px(this, 120.0F), true);
                }

                // The popup's image sends its clicks to this activity's onClick, where the
                // showimage case dismisses the popup.
                popupContentView.findViewById(R.id.showimage).setOnClickListener(this);
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                if (index == 1)
                {

                    // x is the anchor's left minus the popup width, and y is the anchor's top
                    // minus the popup height plus the anchor height. So the popup's right edge
                    // meets the anchor's left edge and the two bottoms line up. At density 1, an
                    // anchor at (800, 400) that is 60 tall puts a 300 by 150 popup at (500, 310),
                    // with its bottom at 460 like the anchor's.
                    popupWindow.showAtLocation(
                            v,
                            Gravity.NO_GRAVITY,
                            location[0] - DensityUtil.dip2px(this, 300.0F),
                            location[1] - DensityUtil.dip2px(this, 150.0F) + v.getHeight());
                }
                else
                {
                    popupWindow.showAtLocation(
                            v,
                            Gravity.NO_GRAVITY,
                            location[0] - DensityUtil.dip2px(this, 300.0F),
                            location[1] - DensityUtil.dip2px(this, 120.0F) + v.getHeight());
                }

            }

        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m showPopupWindow e:" + e.getMessage());
        }
    }


    // 监听软键盘收起

    private void addKeyboardListener()
    {
        // Adds KeyboardVisibilityListener to the global layout callbacks of the popview view.
        // onCreate calls this once, after onInit.
        try
        {

            findView(R.id.popview).getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new KeyboardVisibilityListener(this));

        }
        catch (Exception e)
        {
            Logger.error(
                    lastMessage,
                    "m SoftKeyboardListener e:"
                            + e.getMessage());
        }
    }

    @SuppressLint("InflateParams")
    private void showPwdErrorDialog(ResPaymentOrderBean objPayment){
        // Handles a failed payment whose message equals ErrorMessages.errPayPwd. An error count of
        // five or more, for example 5, opens the reset-password choice. A lower count such as 3
        // only shows the server's error message as a toast, and a null message shows nothing.
        try
        {
            if((objPayment != null && objPayment.getErrorCount() >= 5))
            {
                //如果存在对话框 则先 取消对话框
                if(inputPwdDialog != null && inputPwdDialog.isShowing())
                {
                    inputPwdDialog.cancel();
                }

                showResetPwdOnWrongInput();
            }else if(objPayment != null && objPayment.getErrorMsg() != null)
            {
                showErrorToast(objPayment.getErrorMsg());
            }
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m showPwdErrorDialog e:" + e.getMessage());
        }
    }

    private void setNormalLayout()
    {
        // Layout for a product that can be bought. It shows the info bar, hides the status panel,
        // paints the info bar and root with the same parsed color, and shows the help button.
        // setTextColor(-1) passes the ARGB int 0xFFFFFFFF, which is opaque white.
        try
        {
            findViewById(R.id.infoLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.stateLayout).setVisibility(View.GONE);
            findView(R.id.infoLayout).setBackgroundColor(
                    ColorCache.getInstance().parseColor("#E53D3A"));
            statusImage
                    .setImageResource(R.drawable.icon_account_bank_ss);
            titleView.setTextSize(15);
            titleView.getPaint().setFakeBoldText(true);
            titleView.setTextColor(-1);
            findView(R.id.helpBtn).setVisibility(View.VISIBLE);
            findView(R.id.signLayout).setVisibility(View.GONE);
            findView(R.id.root).setBackgroundColor(
                    ColorCache.getInstance().parseColor("#E53D3A"));
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m setNormalLayout e:" + e.getMessage());
        }

    }

    private void setStatusLayout(String status)
    {
        // Replaces the buy form with the status panel by hiding mscrollView. Only 10, 20 and 13
        // set their own message. onSuccess also passes 12 and 19, which match no branch here, so
        // for them only the title and visibility change and the texts keep what setButtonTexts
        // wrote.
        titleView.setText(waresDetail.getWareInfo()
                .getWaresName());
        findViewById(R.id.stateLayout).setVisibility(
                View.VISIBLE);
        findViewById(R.id.mscrollView).setVisibility(
                View.GONE);
        findViewById(R.id.infoLayout).setVisibility(
                View.VISIBLE);
        findViewById(R.id.stateContent).setVisibility(
                View.VISIBLE);

        // 等待审核
        if (status != null
                && status.equals("10"))
        {
            findViewById(R.id.stateText).setVisibility(
                    View.GONE);
            ((TextView) findView(R.id.descriptionText))
                    .setText(ConfigCache.getInstance().translate("unselling"));
            // 筹款失败
        }
        else if (status != null
                && status
                .equals("20"))
        {
            stateImage
                    .setImageResource(R.drawable.item_fail);
            ((TextView) findView(R.id.descriptionText))
                    .setText(ConfigCache.getInstance().translate("item_refunded"));
            // 回款中
        }
        else if (status != null
                && status
                .equals("13"))
        {
            stateImage
                    .setImageResource(R.drawable.icon_fund_under);
            ((TextView) findViewById(R.id.descriptionText))
                    .setText(ConfigCache.getInstance().translate("item_refunding"));

        }
    }

    final void requestPaymentOrder(String paypwd)
    {
        // Second order request. It sends cmd=buypaypwd to /orders/add with the URL-encoded
        // password, investMoney and the order id from addBean, and expects a ResPaymentOrderBean.
        // It must follow a successful AddBean response, and it takes the unique operation id from
        // the product info in waresDetail, not from the uniqueOpId field that requestAddOrder
        // sends.
        try
        {
            if (addBean != null
                    && addBean.getOrderId() != null)// 追加日志
            {
                EventTracker.getInstance().sendBuyOrderRequest2(this, addBean.getOrderId());
            }
            String params = "&waresId=" + waresDetail.getWareInfo().getWaresId()
                    + "&amount=" + investMoney
                    + "&uniqueOpId="
                    + waresDetail.getWareInfo().getUniqueOpId()
                    + "&cmd=buypaypwd&clientType="
                    + ResultCodes.clientType+"&paypwd="+URLEncoder.encode(paypwd, "UTF-8")+"&__preRender__=NewbieStepbonus,GetShareDesc&orderId=" +
                    addBean.getOrderId();

            String requestUrl = UrlBuilder.buildRegularUrl(
                    "/orders/add", params);
            requestApi(
                    requestUrl,
                    ConfigCache.getInstance().translate("exec_pay"),
                    ResPaymentOrderBean.class);
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m paymentOrder e:" + e.getMessage());
        }
    }


    private void setSoldOutLayout()
    {
        // Does the same panel swap as setStatusLayout, with the sold-out icon and text; onSuccess
        // uses it for status -3.
        titleView.setText(waresDetail.getWareInfo()
                .getWaresName());
        findViewById(R.id.stateLayout).setVisibility(
                View.VISIBLE);
        findViewById(R.id.mscrollView).setVisibility(
                View.GONE);
        findViewById(R.id.infoLayout).setVisibility(
                View.VISIBLE);
        findViewById(R.id.stateContent).setVisibility(
                View.VISIBLE);


        stateImage
                .setImageResource(R.drawable.icon_fund_soldout);// 已售罄

        ((TextView) findView(R.id.descriptionText))
                .setText(ConfigCache.getInstance().translate("item_sold_out"));
    }

    private void setViewData()
    {
        // Fills the buy form from waresDetail. When user info is present, it copies that info into
        // userInfo and uniqueOpId and shows the balances. This is where userInfo first becomes
        // non-null, which the confirm button and confirmInvest depend on.
        try
        {
            if (isNewbieWare())//新手标
            {
                findView(R.id.operation_risk)
                        .setVisibility(View.VISIBLE);
                findView(R.id.rightBgLayout).setVisibility(View.VISIBLE);
                findView(R.id.curLayout).setVisibility(View.VISIBLE);
            }

            findView(R.id.contentLayout).setVisibility(
                    View.VISIBLE);

            // Newbie products show oneMoneyBtn in place of the all-invest link; other products
            // show all-invest and hide oneMoneyBtn.
            if (waresDetail != null
                    && waresDetail
                    .getWareInfo() != null
                    && waresDetail
                    .getWareInfo()
                    .getTags() != null
                    && waresDetail
                    .getWareInfo()
                    .getTags()
                    .indexOf("新手") > -1)
            {
                findViewById(R.id.allInvest)
                        .setVisibility(View.GONE);
                findViewById(
                        R.id.oneMoneyBtn)
                        .setVisibility(
                                View.VISIBLE);
            }
            else
            {
                findViewById(R.id.allInvest)
                        .setVisibility(
                                View.VISIBLE);
                findViewById(
                        R.id.oneMoneyBtn)
                        .setVisibility(View.GONE);
            }

            // A canSetInviteCode of 0 hides the invite row and its divider; any other value, or a
            // null waresDetail, shows them.
            if (waresDetail != null && waresDetail.getCanSetInviteCode() == 0)
            {
                findView(R.id.invitationLayout).setVisibility(View.GONE);
                findView(R.id.line).setVisibility(View.GONE);
            }
            else
            {
                findView(R.id.invitationLayout).setVisibility(View.VISIBLE);
                findView(R.id.line).setVisibility(View.VISIBLE);
            }

            if (waresDetail != null
                    && waresDetail.getUserInfo() != null)
            {
                // registerScreenReceiver fills the title, the remaining amount, the input hint and
                // the yield line before the balances below are written.
                registerScreenReceiver();
                uniqueOpId = waresDetail.getUserInfo()
                        .getUniqueOp();// 获取唯一标示符
                userInfo = waresDetail.getUserInfo();// 账户信息
                if (userInfo != null)
                {
                    // The available balance is the wallet plus the red packet after fenToYuan, so
                    // 200.00 and 50.00 show 250.00. The wallet and red-packet labels are then set
                    // on their own.
                    BigDecimal z = null;
                    if (userInfo.getWallet() != null
                            && userInfo.getWallet().trim()
                            .length() > 0)
                    {
                        BigDecimal walletMoney = AmountCalculator.fenToYuan(userInfo.getWallet());
                        z = walletMoney;// 账户余额
                    }
                    // 加上红包金额
                    if (userInfo.getRedPacket() != null
                            && userInfo.getRedPacket().trim()
                            .length() > 0)
                    {
                        BigDecimal rpMoney = AmountCalculator.fenToYuan(userInfo.getRedPacket());
                        z = rpMoney.add(z);
                    }
                    // 余额
                    enableMoneyView
                            .setText(
                                    ConfigCache.getInstance().translate("enablemoney"),
                                    z.toString().trim());// 账户余额

                    if (userInfo.getWallet() != null
                            && userInfo.getWallet().trim()
                            .length() > 0)
                    {

                        BigDecimal walletMoney = AmountCalculator.fenToYuan(userInfo.getWallet());
                        walletView.setText(walletMoney.toString());//钱包
                    }

                    if (userInfo.getRedPacket() != null
                            && userInfo.getRedPacket().trim()
                            .length() > 0)
                    {
                        BigDecimal rpMoney = AmountCalculator.fenToYuan(userInfo.getRedPacket());
                        redPacketView.setText(rpMoney.toString().trim());//红包
                    }
                    // A confirm press that came before userInfo existed is replayed here, once the
                    // detail response has supplied user info.
                    if(pendingAutoBuy == 1)
                    {
                        submitBuy();
                    }
                }
                else
                {
                    enableMoneyView.setText(
                            ConfigCache.getInstance().translate("enablemoney"),
                            "0.00");
                    redPacketView.setText("0.00");//红包
                    walletView.setText("0.00");
                }

            }

        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m setViewData e:" + e.getMessage());
        }


    }

    private void registerUpdateReceiver()
    {
        // Registers InvesmentWalletReceiver for the action held in receiverAction;
        // onReleaseResources unregisters it.
        try
        {
            receiver = new InvesmentWalletReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.velvilix.xxlc.InvesmentAct");

            registerReceiver(receiver, filter);
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m Regiser e:" + e.getMessage());
        }

    }


    private void reloadDataDelayed()
    {
        // Posts DismissLoadingRunnable 700 ms later, on a Handler bound to the calling thread's
        // looper. onSuccess uses this only for a detail response that arrives while mscrollView is
        // still hidden; otherwise it dismisses loading at once.
        try
        {
            Handler handler = new Handler();
            handler.postDelayed(new DismissLoadingRunnable(this), 700);

        }
        catch (Exception e)
        {
            Logger.error(
                    lastMessage,
                    "m setViewDataByLoadData e:"
                            + e.getMessage());
        }
    }



    /**
     * 1.用户是否绑定银行卡
     * 2.是否设置交易密码
     * 然后按购买方式进行充值、全投或投资
     */

    private void checkBindCards()
    {

        // Checks the card and password before any money action. With no bound card, it shows the
        // bind dialog and stops. With a card, it records the first card's bank name and number;
        // then, if isSetPaypwd is "1", it runs recharge, all-invest or invest for submitMode 1, 2
        // or 3, and otherwise it asks for a trade password.
        try
        {
            // 没有绑定银行卡
            if (waresDetail == null
                    || waresDetail.getCardsList() == null
                    || waresDetail.getCardsList().size() <= 0)
            {
                // Hides loading and turns the timeout check back on before the bind dialog,
                // because the purchase stops here.
                hideLoading();
                setTimeoutCheckEnabled(true);
                showBindCardDialog();

                return;
            }

            // 已绑定银行卡
            if (waresDetail != null
                    && waresDetail.getCardsList() != null
                    && waresDetail.getCardsList().size() > 0)
            {
                if (ConfigCache.getInstance().getBankMap().containsKey(
                        ((CardModel) waresDetail.getCardsList().get(0)).getBankId()))
                {
                    bankName = ((BankBean) ConfigCache
                            .getInstance().getBankMap()
                            .get(((CardModel) waresDetail.getCardsList()
                                    .get(0)).getBankId()))
                            .getName();
                }
                bankCardNo = ((CardModel) waresDetail
                        .getCardsList().get(0))
                        .getBankCard();

                //判断是否设置支付密码
                if (waresDetail.getUserInfo().getIsSetPaypwd().equals("1"))
                {
                    // The flag compared above is the one onResume copies from the login model's
                    // card data, when that data exists. Each mode turns the timeout check back on
                    // before its action.
                    if(submitMode == 1){
                        setTimeoutCheckEnabled(true);
                        hideLoading();
                        gotoRecharge();

                    }
                    else if(submitMode == 2){
                        setTimeoutCheckEnabled(true);

                        fillAllInvest();
                    }
                    else if(submitMode == 3){
                        setTimeoutCheckEnabled(true);
                        // confirmInvest either opens the recharge dialog or sends the add-order
                        // request.
                        confirmInvest();
                    }
                }
                else
                {

                    //提示密码设置
                    setTimeoutCheckEnabled(true);

                    showSetTradePwdDialog();
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m checkBindCards e:" + e.getMessage());
        }

    }

    /**
     * 提示绑定银行卡
     */
    private void showBindCardDialog()
    {
        // Two-button prompt to bind a card; BindCardOptionListener handles the choice.
        try
        {
            ConfirmDialog.show(this,
                    ConfigCache.getInstance().translate("bind_cards_tips"),
                    ConfigCache.getInstance().translate("cancel"),
                    ConfigCache.getInstance().translate("immediately_bind"),
                    false, new BindCardOptionListener(this));
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m showBindCardDialog e:" + e.getMessage());
        }
    }

    /**
     * 提示设置交易密码
     */
    private void showSetTradePwdDialog()
    {
        // Two-button prompt to set a trade password; SetTradePwdOptionListener handles the choice.
        try
        {
            ConfirmDialog.show(this,
                    ConfigCache.getInstance().translate("not_set_pay_password"),
                    ConfigCache.getInstance().translate("cancel"),
                    ConfigCache.getInstance().translate("setting_other"),
                    false, new SetTradePwdOptionListener(this));
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m showSetTradePwdDialog e:" + e.getMessage());
        }
    }

    private void showInputPwdPop()
    {
        try
        {
            // Opens the payment-password dialog for the order in addBean, so it must run after an
            // AddBean success. The amount shown is the typed text passed through yuanToFen and
            // back through fenToYuan. InvestInputListener is given to the dialog as its listener.
            if (amountEdit != null)
            {
                //转成元
                BigDecimal y = AmountCalculator.fenToYuan(AmountCalculator.yuanToFen(amountEdit.getText().toString().trim()).toString());
                // The returned dialog is kept in inputPwdDialog so that later responses and
                // onResume can cancel it or check whether it is showing.
                inputPwdDialog = PwdDialogUtil.getInstance().showPwdDialog(
                        this, false,
                        addBean.getOrderId(), y.toString(),
                        null, null, new InvestInputListener(this));
            }
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m inputPwdPop e:" + e.getMessage());
        }
    }


    private void showPwdErrorDialogByPaypwdlock(){

        // Used by the confirm button when the detail response already reports the password locked.
        // It opens the same reset choice as five wrong passwords.
        try
        {
            showResetPwdOnWrongInput();

        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m showPwdErrorDialogByPaypwdlock e:" + e.getMessage());
        }
    }


    public void registerScreenReceiver()
    {
        // Registers no receiver. It writes the product name, the remaining amount after fenToYuan
        // with a 元 suffix, the amount hint and the yield line, and is called from setViewData.
        try
        {
            titleView.setText(waresDetail.getWareInfo().getWaresName());
            if (waresDetail.getWareInfo().getRemain() != null) {
                remainView.setText(ConfigCache.getInstance().translate("leave_portion")
                        + " : "
                        + AmountCalculator.fenToYuan(waresDetail
                        .getWareInfo().getRemain())
                        .toString().trim() + "元");
            }

            // 新手标
            if (waresDetail.getWareInfo() != null
                    && waresDetail.getWareInfo().getTags() != null
                    && waresDetail.getWareInfo().getTags().indexOf("新手") > -1)
            {
                // {1} in the translated hint is replaced by the start price from fenToYuanRounded.
                // Newbie products use the new_person_invest text and others use buy_low_limit; a
                // null start price clears the hint.
                if (waresDetail.getWareInfo().getPriceStart() != null)
                {
                    //新手投资项转换
                    String payHint = ConfigCache.getInstance().translate("new_person_invest");
                    if (payHint != null && payHint.length() > 0)
                    {
                        BigDecimal max = AmountCalculator.fenToYuanRounded(waresDetail.getWareInfo().getPriceStart());

                        amountEdit.setHint(FormatUtils.replaceSubstring(payHint, "{1}", max.toString()));
                    }
                }
                else
                {
                    amountEdit.setHint("");
                }
            }
            else
            {

                if (waresDetail.getWareInfo().getPriceStart() != null)
                {
                    //普通投资项转换
                    String payHint = ConfigCache.getInstance().translate("buy_low_limit");
                    if (payHint != null && payHint.length() > 0)
                    {
                        BigDecimal max = AmountCalculator.fenToYuanRounded(waresDetail.getWareInfo().getPriceStart());
                        amountEdit.setHint(FormatUtils.replaceSubstring(payHint, "{1}", max.toString()));

                    }
                }
                else
                {
                    amountEdit.setHint("");
                }
            }
            // Builds the yield line in a fixed order: 年化, the rate and %, an optional + bonus
            // rate, then " / " with the term, the term unit with " / ", and the repayment name
            // from ErrorMessages.getRepayTypes. For example, rate R, bonus B, term 3 and unit U
            // give 年化R%+B% / 3U / followed by the repayment name.
            StringBuffer sbf = new StringBuffer("年化");
            // 年化
            if (waresDetail.getWareInfo() != null
                    && waresDetail.getWareInfo().getYieldStatic() != null
                    && waresDetail.getWareInfo().getYieldStatic().trim().toString().length() > 0)
            {
                sbf.append(AmountCalculator.yuanToFenString(waresDetail
                        .getWareInfo().getYieldStatic()) + "%");
            }

            if (waresDetail.getWareInfo() != null
                    && waresDetail.getWareInfo().getYieldStaticAdd() != null
                    && waresDetail.getWareInfo().getYieldStaticAdd().trim()
                    .length() > 0
                    && Double.parseDouble(waresDetail.getWareInfo().getYieldStaticAdd()) > 0d)
            {
                sbf.append("+" + AmountCalculator.yuanToFenString(waresDetail.getWareInfo().getYieldStaticAdd()) + "%");

            }

            // 期限
            if (waresDetail != null && waresDetail.getWareInfo() != null && waresDetail.getWareInfo().getDeadLine() != null)
            {
                sbf.append(" / " + waresDetail.getWareInfo().getDeadLine());
            }

            // 期限单位
            if (waresDetail != null && waresDetail.getWareInfo() != null && waresDetail.getWareInfo().getDlUnit() != null)
            {
                sbf.append(waresDetail.getWareInfo().getDlUnit() + " / ");
            }

            // 还款方式
            if (waresDetail != null && waresDetail.getWareInfo() != null && waresDetail.getWareInfo().getReturnType() != null)
            {
                String returnType = ErrorMessages
                        .getRepayTypes()
                        .get(waresDetail
                                .getWareInfo().getReturnType());
                sbf.append(returnType);
            }

            yieldView.setText(sbf.toString());
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m setData e:" + e.getMessage());
        }
    }


    /**
     * Pulling down reloads the detail with an empty loading message; onSuccess or onFailure closes
     * the refresh header.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        //去请求接口 刷新数据
        loadWareDetail(0);
    }

    public void updateWalletViews(ResPaymentOrderBean oldData)
    {
        // After a successful payment, rewrites the red-packet and available-balance labels. The
        // response's ordersDone fields only decide which labels are rewritten; the numbers come
        // from userInfo divided by 100. For example, a red packet of 1500 becomes 15.0, and a
        // wallet of 12345 plus that red packet becomes 138.45, before formatDecimal2.
        try
        {
            if (oldData != null && oldData.getOrdersDone() != null)
            {
                //更新红包
                if (oldData.getOrdersDone().getRedPacket() != null)
                {
                    double rp = 0;
                    if (userInfo.getRedPacket() != null && userInfo.getRedPacket().trim().length() > 0)
                    {
                        rp = Double.parseDouble(userInfo.getRedPacket()) / 100; // 分转元
                    }
                    redPacketView.setText(FormatUtils.formatDecimal2(rp + "".trim()));
                }
                if (oldData.getOrdersDone().getWallet() != null)
                {
                    double w = 0;
                    if (userInfo.getWallet() != null && userInfo.getWallet().trim().length() > 0)
                    {
                        w = Double.parseDouble(userInfo.getWallet()) / 100; // 分转元
                    }

                    //红包不为空时，钱包＋红包
                    if (userInfo.getRedPacket() != null && userInfo.getRedPacket().trim().length() > 0)
                    {
                        w = w + Double.valueOf(Double.valueOf(Double.parseDouble(userInfo.getRedPacket())) / 100);
                    }
                    enableMoneyView.setText(
                            ConfigCache.getInstance().translate("enablemoney"),
                            FormatUtils.formatDecimal2(w + "".trim()));//账户余额
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m setWallets e:" + e.getMessage());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        try
        {
            //隐藏键盘
            ViewUtils.hideKeyboard(refreshView, this);
            if(scrollView!=null){
                scrollView.onRefreshComplete();
            }


        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m allInvest e:" + e.getMessage());
        }
    }



    @Override
    public void onSuccess(final Object obj)
    {
        // The refresh state is closed first because every response ends the wait. The branches
        // then handle AddBean, ResPaymentOrderBean, ResFindUserBeanOrderBean and AcountInfoModel,
        // and any other object only dismisses loading.
        scrollView.onRefreshComplete();
        if (obj instanceof AddBean)// 下单返回
        {
            try
            {
                LoadingDialog.dismiss();
                // 添加支付订单成功，如果验证是否用户密码锁定 触发弹窗
                addBean = (AddBean) obj;

                // The server's uniqueOpId replaces the stored one for any later add-order request.
                uniqueOpId = addBean.getUniqueOpId();

                //是否需要锁定
                int plugin_lock = addBean.getPlugin_getpaypwdlock();
                // A lock flag of 1 stops the purchase at the reset dialog; otherwise the password
                // dialog opens for the new order id.
                if (plugin_lock == 1)
                {
                    showResetPwdOnLocked();
                }
                else
                {
                    if (addBean != null
                            && addBean.getMsg() != null
                            && addBean.getOrderId() != null)
                    {
                        EventTracker.getInstance().sendBuyOrderResponse1(this, ""
                                        + addBean.getCode(),
                                "" + addBean.getMsg(),
                                addBean.getOrderId());
                    }
                    showInputPwdPop();

                }
            }
            catch (Exception ex)
            {
                Logger.error(lastMessage,
                        "m responseResult ->obj instanceof AddBean e:"
                                + ex.getMessage());
            }
        }
        else if (obj instanceof ResPaymentOrderBean)
        {
            try
            {
                LoadingDialog.dismiss();
                // The password dialog and keyboards are closed before this screen hands over to
                // the success page.
                if (inputPwdDialog != null
                        && inputPwdDialog.isShowing())
                {
                    inputPwdDialog.cancel();
                }
                if (LoadingDialog.getView() != null)
                {
                    ViewUtils
                            .hideKeyboard(
                                    LoadingDialog.getView(),
                                    this);
                }
                if (inviteCodeEdit != null)
                {
                    ViewUtils.hideKeyboard(inviteCodeEdit, this);
                }

                ResPaymentOrderBean objPayment = (ResPaymentOrderBean) obj;
                if (objPayment != null && objPayment.getMsg() != null)
                {
                    EventTracker.getInstance().sendBuyOrderResponse2(this, ""
                                    + objPayment.getCode(),
                            "" + objPayment.getMsg());
                }
                // The amount sent with the order is attached to the response so that the success
                // page receives it in the bundle.
                objPayment.setInvesMoney("" + investMoney);
                updateWalletViews(objPayment);

                Bundle bundle = BundleFactory.newBundle();
                bundle.putSerializable("key", objPayment);
                bundle.putSerializable("detail", waresDetail);
                bundle.putInt("shelfId", shelfId);
                //详情页跳到购买成功页面更新detail里面的strike控件
                FinanceBean item = new FinanceBean();
                // A FinanceBean with the total amount, new remaining amount, status code and
                // product id goes out inside an ActionInfo of type 2 through EventBus, together
                // with the shelf id.
                item.setAmount(waresDetail.getWareInfo().getAmount());
                item.setRemain(objPayment.getOrdersDone().getRemain());
                item.setStatusCode(objPayment.getOrdersDone().getStatusCode());
                item.setWaresId(waresDetail.getWareInfo().getWaresId());
                ActionInfo ai = new ActionInfo();
                ai.setActionType(2);
                ai.setFb(item);
                ai.setShelfId(""+shelfId);

                EventBus.getDefault().post(ai);

                //通知用户状态变化
                BroadcastSender
                        .sendBroadcast(
                                this,
                                "com.velvilix.xxlc.update.acount");



                // The success screen is started before goBack leaves this one, both with slide
                // animations.
                IntentUtil.startActivityWithBundle(this, bundle, InvesmentSuccessAct.class);
                overridePendingTransition(
                        R.anim.translate_from_right,
                        R.anim.alpha_out);
                goBack();
            }
            catch (Exception e)
            {
                Logger.error(
                        lastMessage,
                        "m responseResult ->obj instanceof ResPaymentOrderBean e:"
                                + e.getMessage());
            }
        }
        else if (obj instanceof ResFindUserBeanOrderBean)// 理财详情返回
        {
            try
            {
                // Each detail response replaces waresDetail, so every later read sees the
                // refreshed product, cards and user info.
                waresDetail = (ResFindUserBeanOrderBean) obj;
                if (waresDetail != null
                        && waresDetail.getMsg() != null
                        && waresDetail.getWareInfo() != null
                        && waresDetail.getWareInfo().getStatusCode() != null)
                {
                    EventTracker
                            .getInstance()
                            .sendBuyDetailResponse(
                                    this,
                                    ""
                                            + waresDetail
                                            .getCode(),
                                    ""
                                            + waresDetail
                                            .getMsg(),
                                    waresDetail
                                            .getWareInfo()
                                            .getStatusCode());
                }
                // A hidden mscrollView marks the first detail load, which takes the delayed path;
                // refreshes dismiss loading at once.
                if (findView(R.id.mscrollView)
                        .getVisibility() == View.GONE) {
                    reloadDataDelayed();
                }else{
                    LoadingDialog.dismiss();
                }

                //推送详情状态
                ActionInfo item = new ActionInfo();
                // An ActionInfo of type 3 carries the intent's p and shelfId extras and the
                // product info to EventBus subscribers.
                item.setActionType(3);
                item.setId(getIntent().getExtras().getInt("p"));
                item.setFm(waresDetail.getWareInfo());
                item.setShelfId(getIntent().getExtras().getInt("shelfId") + "".trim());
                EventBus.getDefault().post(item);

                // mscrollView is made visible here; the status and sold-out layouts below hide it
                // again.
                findView(R.id.mscrollView)
                        .setVisibility(
                                View.VISIBLE);
                // Status 12, 20, 19 and 13 show the status panel. -3 posts an ActionInfo of type 2
                // and shows the sold-out panel. Any other code shows the buy form. The code is
                // trimmed before each comparison, so " 12" matches 12.
                if (waresDetail.getWareInfo().getStatusCode()
                        .trim()
                        .equals("12"))
                {

                    setStatusLayout(waresDetail
                            .getWareInfo()
                            .getStatusCode().trim());

                }
                else if (waresDetail.getWareInfo()
                        .getStatusCode().trim()
                        .equals("-3"))// 已售罄
                {
                    ActionInfo ai = new ActionInfo();
                    ai.setActionType(2);
                    ai.setShelfId(""+shelfId);
                    EventBus.getDefault().post(ai);
                    setSoldOutLayout();

                }
                else if (waresDetail.getWareInfo()
                        .getStatusCode().trim()
                        .equals("20")
                        || waresDetail
                        .getWareInfo()
                        .getStatusCode().trim()
                        .equals("19"))
                {
                    setStatusLayout(waresDetail
                            .getWareInfo()
                            .getStatusCode().trim());

                }
                else if (waresDetail.getWareInfo()
                        .getStatusCode().trim()
                        .equals("13"))//回款中
                {
                    setStatusLayout(waresDetail
                            .getWareInfo()
                            .getStatusCode().trim());
                }
                else
                {
                    // Only this branch calls setViewData, so userInfo is filled only for a status
                    // that shows the buy form.
                    setNormalLayout();
                    setViewData();
                }
            }
            catch (Exception e)
            {
                Logger.error(
                        lastMessage,
                        "m responseResult ->obj instanceof ResFindUserBeanOrderBean e:"
                                + e.getMessage());
            }
        }
        else if (obj instanceof AcountInfoModel)
        {
            // 账户信息返回成功
            try
            {
                // Replaces the user info inside waresDetail, stores the account and newbie step
                // data in the app-wide LoginModel, then redraws the form with setViewData.
                LoadingDialog.dismiss();
                scrollView.onRefreshComplete();
                AcountInfoModel actountInfoModel = (AcountInfoModel) obj;
                waresDetail.setUserInfo(actountInfoModel.getData());
                // 刷新保存的账户信息
                LoginModel model = ApkAppcation.getInstance().getLoginModel();
                model.setmNewbieStepbonusModel(actountInfoModel.getNewbieStepbonus());
                model.setAccountInfo(actountInfoModel);
                ApkAppcation.getInstance().setLoginModel(model);
                //刷新用户信息
                setViewData();
            }
            catch (Exception e)
            {
                Logger.error(
                        lastMessage,
                        "m responseResult ->obj instanceof AcountInfoModel e:"
                                + e.getMessage());
            }
        }
        else
        {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Object obj) {
        // Runs the base handling first, then ends refresh and loading for every failed type.
        // Sold-out, lock, wrong-password and account failures return early with their own dialog
        // or toast; everything else falls through to handleError.
        super.onFailure(obj);
        try
        {
            if(scrollView!=null){
                scrollView.onRefreshComplete();
            }
            stopLoading();
            if (obj instanceof AddBean)// 下单返回
            {
                AddBean objAddbean = (AddBean) obj;
                // Even a failed order response updates uniqueOpId, so the next add-order request
                // carries the latest value.
                uniqueOpId = objAddbean.getUniqueOpId();
                if (objAddbean != null && objAddbean.getMsg() != null)
                {
                    EventTracker.getInstance().sendBuyOrderResponse1(this, ""
                                    + objAddbean.getCode(),
                            "" + objAddbean.getMsg(), "");
                }
                // ware_flow tells other screens through a type 2 ActionInfo and shows the sold-out
                // dialog.
                if (objAddbean != null
                        && objAddbean.getMsg() != null
                        && objAddbean.getMsg().equals("ware_flow"))
                {
                    ActionInfo ai = new ActionInfo();
                    ai.setActionType(2);
                    ai.setShelfId(""+shelfId);
                    EventBus.getDefault().post(ai);
                    showItemSoldOutDialog();
                    // The early return skips handleError, so only the sold-out dialog appears.
                    return;//下面的代码就不执行了
                }

            }
            else if (obj instanceof ResPaymentOrderBean)
            {
                // The shared password dialog is closed through PwdDialogUtil before any follow-up
                // dialog.
                if (inputPwdDialog != null)
                {
                    PwdDialogUtil.dismiss();
                }
                ResPaymentOrderBean prb = (ResPaymentOrderBean) obj;
                uniqueOpId = prb.getUniqueOpId();
                if (prb != null && prb.getMsg() != null)
                {
                    EventTracker.getInstance().sendBuyOrderResponse2(
                            this, "" + prb.getCode(),
                            "" + prb.getMsg());
                }

                // 是否需要锁定
                int plugin_lock = prb.getPlugin_getpaypwdlock();
                // A lock flag of 1 takes priority over the message checks below.
                if (plugin_lock == 1)
                {
                    showResetPwdOnLocked();
                    return;
                }
                else if (prb != null
                        && prb.getMsg() != null
                        && prb.getMsg().trim()
                        .equals(ErrorMessages.errPayPwd))
                {
                    // showPwdErrorDialog uses the error count to choose between the reset dialog
                    // and a toast.
                    showPwdErrorDialog(prb);
                    return;
                }
                else if (prb != null
                        && prb.getMsg() != null
                        && prb.getMsg().equals("ware_flow"))
                {
                    ActionInfo ai = new ActionInfo();
                    ai.setActionType(2);
                    ai.setShelfId(""+shelfId);
                    EventBus.getDefault().post(ai);
                    showItemSoldOutDialog();
                    return;
                }

            }
            else if (obj instanceof AcountInfoModel)
            {
                // Clearing pendingAutoBuy drops a deferred confirm, so a later detail response
                // will not start a purchase on its own.
                pendingAutoBuy = 0;
                showErrorToast(ConfigCache.getInstance().translate("io_exception"));
                return;//当前可用余额查询失败就直接提示  不去判断其它

            }

            else if (obj instanceof ResFindUserBeanOrderBean)
            {
                // This local variable hides the userInfo field; only the tracking call reads it.
                ResFindUserBeanOrderBean userInfo = (ResFindUserBeanOrderBean) obj;
                if (userInfo != null
                        && userInfo.getMsg() != null)
                {
                    EventTracker.getInstance().sendBuyDetailResponse(this, ""
                                    + userInfo.getCode(),
                            "" + userInfo.getMsg(), "");
                }
            }

            // Every failure that reaches this line, including any unmatched message, gets the
            // inherited handleError.
            handleError(obj);

        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m errorResponseResult e:" + e.getMessage());
        }
    }

    @Override
    public void onInit()
    {
        // Binds views and listeners once, from onCreate. Every id looked up here must exist in
        // invesment_activity, or the catch skips everything after the failing line.
        super.onInit();

        try
        {
            contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

            amountEdit = (EditText) findView(R.id.amountEdit);

            inviteCodeEdit = (EditText)findView(R.id.inviteCodeEdit);

            statusImage = (ImageView) findView(R.id.statusImage);

            titleView = (TextView) findView(R.id.titleText);
            topImage = (ImageView) findView(R.id.topimage);
            topImage.setVisibility(View.VISIBLE);

            stateImage = (ImageView) findView(R.id.stateImage);
            topImage.setImageResource(
                    R.drawable.icon_image_default
            );
            remainView = (TextView) findView(R.id.minMoney);


            enableMoneyView = (CustomTextView) findView(R.id.enableMoney);
            walletView = (TextView) findView(R.id.walletMoney);
            redPacketView = (TextView) findView(R.id.redPacketMoney);

            hintView =(TextView)findView(R.id.hintHour);

            // yieldView and the minRate label that setButtonTexts writes are the same view.
            yieldView = (TextView) findView(R.id.minRate);


            // The invite code field shows its text through InviteCodeTransformation.
            inviteCodeEdit.setTransformationMethod(new InviteCodeTransformation(this));


            scrollView = (PullToRefreshScrollView) findViewById(R.id.mscrollView);

            // Only pull-down refresh is enabled, and it leads to onPullDownToRefresh.
            scrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

            scrollView.setHeaderBackgroundColor(ColorCache.getInstance().parseColor("#e53d3a"));
            scrollView.showRefreshIndicators();

            scrollView.setOnRefreshListener(this);

            amountEdit.addTextChangedListener(amountWatcher);


            hintLayout = (HintLinearLayoutView) findView(R.id.inviteHintLayout);
            hintLayout.setPressedThread(pressedListenerMain);

            // This local HintLinearLayoutView hides the hintView field, which keeps the hintHour
            // TextView.
            HintLinearLayoutView hintView = (HintLinearLayoutView) findView(R.id.oneMoneyBtn);
            hintView.setPressedThread(pressedListenerSide);

            ((CustomTextView)findView(R.id.box)).setText(ConfigCache.getInstance().translate("agree_termSheet"),new String[] {});

           // The labels are written last, after every binding.
           setButtonTexts();
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m initView e:" + e.getMessage());
        }
    }

    @Override
    public void goBack()
    {
        // Adds a slide-out exit animation to the base back handling. onSuccess also calls this
        // after starting the success page.
        super.goBack();
        overridePendingTransition(0, R.anim.translate_to_right);
    }

    @Override
    public void onReleaseResources()
    {
        // Drops view and data references and unregisters the receiver. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, for example when
        // onCreate stopped before registerUpdateReceiver, and the empty catch absorbs it.
        super.onReleaseResources();
        titleView = null;
        topImage = null;
        titleView = null;
        remainView = null;
        enableMoneyView = null;
        walletView = null;
        redPacketView = null;
        topImage = null;
        statusImage = null;
        amountEdit = null;
        userInfo = null;
        addBean = null;
        bankName = null;
        bankCardNo = null;
        uniqueOpId = null;
        try
        {
            unregisterReceiver(receiver);
        }
        catch (Exception e)
        {

        }
        investMoney = null;
        waresDetail = null;


    }

    @Override
    public void onClick(View v)
    {
        // The base click handling runs first. The switch covers the popup image, back, help, the
        // agreement link, all-invest, recharge and confirm.
        super.onClick(v);
        try
        {
            switch (v.getId())
            {
                case R.id.showimage:
                    // Closing the hint popup also puts the scroll view back into pull-down mode.
                    scrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    if (popupWindow != null
                            && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.comeBackBtn:
                    goBack();
                    break;
                case R.id.helpBtn:
                    // Opens WebViewAct with key help and page licai_touzi.
                    Bundle bundle = new Bundle();
                    bundle.putString("key", "help");
                    bundle.putString("page", "licai_touzi");
                    IntentUtil.startActivityWithBundle(activity, bundle,
                            WebViewAct.class);
                    overridePendingTransition(
                            R.anim.translate_from_right,
                            R.anim.alpha_out);
                    break;
                case R.id.box:
                    // The agreement page URL carries the product id, the typed amount after
                    // yuanToFen (or 0 when the box is empty) and type=2.
                    Bundle bundle2 = BundleFactory.newBundle();
                    bundle2.putString("title", ConfigCache.getInstance().translate("user_invest_protocol"));

                    String amountTextFen = amountEdit.getText()
                            .toString();


                    if (FormatUtils.isEmpty(amountTextFen)) {
                        amountTextFen = "0";
                    }else{
                        amountTextFen = AmountCalculator.yuanToFen(amountTextFen).toString();
                    }
                    bundle2.putString(
                            "url",
                            UrlBuilder
                                    .buildPlainUrl(
                                            "/index.php?__=licence/newinvest",
                                            "&waresId="
                                                    + waresDetail
                                                    .getWareInfo()
                                                    .getWaresId()
                                                    + "&amount="
                                                    + amountTextFen
                                                    + "&type=2"));
                    IntentUtil
                            .startActivityWithBundle(
                                    this,
                                    bundle2,
                                    ProtocolAct.class);
                    overridePendingTransition(
                            R.anim.fadeup_in,
                            R.anim.alpha_out);
                    break;

                case R.id.allInvest:
                    // All-invest goes straight to fillAllInvest with submitMode 2 and the timeout
                    // check off, without checkBindCards. fillAllInvest shows the card and password
                    // prompts itself when the balance is below the start price.
                    submitMode = 2;
                    setTimeoutCheckEnabled(false);
                    fillAllInvest();
                    break;
                case R.id.recharg:
                    ViewUtils.hideKeyboard(v, this);
                    // Recharge goes through checkBindCards with submitMode 1, so the card and
                    // password prompts come first; the timeout check is left as it is.
                    submitMode = 1;
                    checkBindCards();
                    break;
                case R.id.confirmInvesment:
                    try
                    {
                        // The checks run in order, and each failing one shows a toast or dialog
                        // and returns: password lock, empty amount, exact newbie amount, minimum,
                        // decimal places, price step, invite code length.
                        if (waresDetail != null && waresDetail.getPlugin_getpaypwdlock() == 1) {
                            showPwdErrorDialogByPaypwdlock();
                            return;
                        }
                        if (amountEdit.getText().toString().trim().length() < 1) {
                            showErrorToast(ConfigCache.getInstance().translate("input_money_tips"));
                            return;
                        }

                        //新手金额校验
                        if (isNewbieWare()) {
                            // A newbie amount must equal the converted start price exactly. The
                            // difference is compared through doubleValue, so "100.00" passes
                            // against a start of 100, while 99 or 101 show the enter_fewer_money
                            // text with the rounded start price.
                            BigDecimal n = new BigDecimal(amountEdit.getText().toString().trim());
                            boolean isClick = n.subtract(AmountCalculator.fenToYuan(waresDetail.getWareInfo().getPriceStart())).doubleValue() == 0;
                            if (!isClick) {
                                String payHint = ConfigCache.getInstance().translate("enter_fewer_money");
                                BigDecimal max = AmountCalculator.fenToYuanRounded(waresDetail.getWareInfo().getPriceStart());
                                showErrorToast(FormatUtils.replaceSubstring(payHint, "{1}", max.toString()));
                                return;
                            }
                        }

                        // Both sides are compared as doubles; the start price is first formatted
                        // by formatCentsToYuan.
                        if (Double.parseDouble(amountEdit.getText().toString().trim()) <
                                Double.parseDouble(FormatUtils.formatCentsToYuan(waresDetail
                                        .getWareInfo().getPriceStart()))) {
                            showErrorToast(ConfigCache.getInstance().translate("invest_money_war"));
                            return;
                        }

                        if (!(Double.parseDouble(amountEdit.getText()
                                .toString().trim()) >= Double
                                .parseDouble(FormatUtils.formatCentsToYuan(waresDetail
                                        .getWareInfo().getPriceStart())))) {
                            showErrorToast(ConfigCache.getInstance().translate("invesment_money_war"));
                            return;
                        }

                        //判断小数点位数是否合法
                        String ampt=amountEdit.getText().toString().trim();
                        // At most two digits may follow the point: "100.12" passes and "100.123"
                        // is rejected.
                        if((ampt.indexOf( "." )>-1)){

                            if(ampt.substring(ampt.indexOf(".")+1,ampt.length())
                                    .length()>2){
                                showErrorToast(ConfigCache.getInstance().translate("input_money_war"));
                                return;
                            }
                        }
                        if (waresDetail.getWareInfo().getPriceStep() != null
                                && waresDetail.getWareInfo().getPriceStep()
                                .trim().length() > 0)
                        {

                            // Amounts above the start price must differ from it by a whole number
                            // of steps. With a start of 10000, a step of 10000 and a converted
                            // amount of 25000, e is 15000 and the remainder is 5000, so the toast
                            // shows; 30000 leaves remainder 0 and passes. A step of 0 or an amount
                            // equal to the start skips the test.
                            BigDecimal b = AmountCalculator.yuanToFen(amountEdit
                                    .getText().toString().trim());
                            BigDecimal c = new BigDecimal(waresDetail
                                    .getWareInfo().getPriceStart());
                            BigDecimal d = new BigDecimal(waresDetail
                                    .getWareInfo().getPriceStep().trim());
                            BigDecimal e = b.subtract(c);
                            if (e.doubleValue() > 0
                                    && d.intValue() > 0
                                    && e.remainder(d).doubleValue() != 0) {
                                showErrorToast(ConfigCache.getInstance().translate("input_money_not_match")+
                                        AmountCalculator.fenToYuan(waresDetail
                                                .getWareInfo().getPriceStep().trim()) + "的整数倍");
                                return;
                            }

                        }
                        // A non-blank invite code shorter than 7 characters is rejected; an empty
                        // code is allowed and left out of the request.
                        if ((inviteCodeEdit != null
                                && inviteCodeEdit.getText().toString().trim()
                                .length() > 0
                                && inviteCodeEdit.getText().toString().trim()
                                .length() < 7))
                        {
                            showErrorToast(ConfigCache.getInstance().translate("invilid_invitat_code_error"));
                            return;
                        }

                        // Without user info the purchase is deferred: pendingAutoBuy is set and
                        // the detail is reloaded quietly, and setViewData then calls submitBuy.
                        if(userInfo == null)
                        {
                            pendingAutoBuy = 1;
                            loadWareDetail(0);

                        }
                        else
                        {
                            submitBuy();
                            ViewUtils.hideKeyboard(v,
                                    this);

                        }
                    }
                    catch (Exception e)
                    {
                        // Errors inside the confirm checks are only printed, so the outer catch's
                        // log does not receive them.
                        e.printStackTrace();
                    }

                    break;
            }
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m onClick e:" + e.getMessage());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setContentView must come before onInit, which looks up views in invesment_activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invesment_activity);

        try
        {
            setPageKey("buy_page");
            onInit();
            addKeyboardListener();
            // The caller must pass a data extra. Without it waresDetail stays null, the title line
            // throws, and the catch below ends setup before the detail request, the EventBus
            // registration and the receiver.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("data"))
            {
                waresDetail = (ResFindUserBeanOrderBean) getIntent().getExtras().getSerializable("data");
                shelfId = getIntent().getExtras().getInt("shelfId");
            }
            titleView.setText(waresDetail.getWareInfo().getWaresName());
            // mscrollView starts hidden; onSuccess reads that to detect the first detail response.
            findView(R.id.mscrollView).setVisibility(View.GONE);
            //详情超时检查
            setTimeoutCheckEnabled(true);
            // The first load shows the exec_data loading text, unlike later quiet reloads.
            loadWareDetail(1);
            // 注册事件总线
            EventBus.getDefault().register(this);

            // The receiver is registered after EventBus, and onReleaseResources unregisters it.
            registerUpdateReceiver();
            //添加埋点
            setPushInfo("buy_enter",
                    "buy_exit", (String) null);


        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m onCreate e:" + e.getMessage());
        }
    }

    public void onEvent(Object object)
    {
        // EventBus delivery method for the registration in onCreate. Only an EmptyBean does
        // anything, which is closing the ConfirmDialog; every other event is ignored.
        if (object instanceof EmptyBean) {
            ConfirmDialog.dismissDialog();
        }
    }

    @Override
    protected void onResume()
    {
        // Copies the payment-password flag from the login model's card data into the cached user
        // info, so checkBindCards reads that value and not the one from the last detail response.
        super.onResume();
        try
        {
            //返回更新状态
            if (waresDetail != null && waresDetail.getUserInfo() != null)
            {
                LoginModel model = ApkAppcation.getInstance().getLoginModel();
                if(model != null && model.getMyCardsBean() != null)
                {
                    waresDetail.getUserInfo().setIsSetPaypwd(""+model.getMyCardsBean().getIsSetPaypwd());
                }
            }

            // A password dialog still showing gets ShowKeyboardRunnable posted one second later.
            if (inputPwdDialog != null && inputPwdDialog.isShowing())
            {
                Handler handler = new Handler();
                handler.postDelayed(new ShowKeyboardRunnable(this), 1000);
            }

        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m onResume e:" + e.getMessage());
        }
    }


    @Override
    public void showNetworkErrorDialog()
    {
        // After the base handling, ends refresh and loading and shows the time_out_war text as a
        // toast.
        super.showNetworkErrorDialog();
        try
        {
            if (scrollView != null) {
                scrollView.onRefreshComplete();
            }
            stopLoading();
            showErrorToast(ConfigCache.getInstance().translate("time_out_war"));
        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m allInvest e:" + e.getMessage());
        }
    }

    @Override
    public void onNetworkUnavailable()
    {
        // After the base handling, ends loading and the refresh state without showing any message.
        super.onNetworkUnavailable();
        try
        {

            stopLoading();
            if (scrollView != null) {
                scrollView.onRefreshComplete();
            }

        }
        catch (Exception e)
        {
            Logger.error(lastMessage,
                    "m allInvest e:" + e.getMessage());
        }
    }

}
