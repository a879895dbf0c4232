/*
 * Shows an about page whose texts all come from ConfigCache translations, and routes taps on its
 * rows to the user-protocol screen, a WeChat screen or a dial-confirmation dialog. onCreate sets
 * the layout and page key, then onInit sets up the pull-to-refresh scroll view, finds the title
 * view and fills the content texts, and only then does initData set the title. initData depends on
 * the titleView that onInit assigns. onReleaseResources drops the view references once the base
 * class has released its own.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;

public class AboutAct extends BaseActivity{
    private PullToRefreshScrollView scrollView;
    private TextView titleView;

    /**
     * 初始化下拉滚动视图
     */
    private void registerScreenReceiver() {
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        // Pulling is allowed in both directions while the refresh indicators are hidden, so the
        // page stretches without showing any refresh UI.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.hideRefreshIndicators();
    }
    /**
     * 初始化内容文字
     */
    private void initContentTexts() {
        ((TextView)findView(R.id.user_register)).setText(ConfigCache.getInstance().translate("user_protocol"));
        ((TextView)findView(R.id.lichen_wecaht)).setText(ConfigCache.getInstance().translate("lichen_wecaht"));
        ((TextView)findView(R.id.all_day_online)).setText(ConfigCache.getInstance().translate("full_day_online"));
        ((TextView)findView(R.id.tele_tip)).setText(ConfigCache.getInstance().translate("tele_prompt"));
        ((TextView)findView(R.id.tele)).setText(ConfigCache.getInstance().translate("tele"));
        ((TextView)findView(R.id.time_work)).setText(ConfigCache.getInstance().translate("online_time_work"));
        ((TextView)findView(R.id.time_holiday)).setText(ConfigCache.getInstance().translate("online_time_holiday"));
        ((TextView)findView(R.id.copyright)).setText(ConfigCache.getInstance().translate("copyright_xiaoxia"));
    }
    /**
     * 初始化配置文字
     */
    private void initData() {
        Logger.debug(lastMessage,"initData");
        
        // There is no try here: if onInit failed before titleView was assigned, this line throws a
        // NullPointerException out of onCreate.
        titleView.setText(ConfigCache.getInstance().translate("about"));
    }
    /**
     * 展示拨打电话提示框
     */
    private void showDialPrompt(){
        Logger.debug(lastMessage,"showDialDialog");
        // The translated prompt holds a "{1}" placeholder that is replaced with the translated
        // phone number, so "Call {1}?" becomes "Call " plus the "tele" text. The dialog's buttons
        // are the translated dial and cancel labels, and AboutDialListener receives the choice.
        ConfirmDialog.show(this, ConfigCache.getInstance().translate("call_up_service_phone").replace("{1}", ConfigCache.getInstance().translate("tele")), ConfigCache.getInstance().translate("dial"), ConfigCache.getInstance().translate("cancel"),false, new AboutDialListener(this));
    }
    @Override
    public void onInit() {
        Logger.debug(lastMessage,"initView");
        try {
            // This runs first; if it throws, titleView stays null and initContentTexts is skipped,
            // which makes initData fail next.
            registerScreenReceiver();
            titleView=(TextView)findView(R.id.main_head_title);
            // The texts are filled only after titleView is found, so a missing title view also
            // leaves the content labels unset.
            initContentTexts();
        } catch (Exception e) {
            Logger.error(lastMessage,"initView has error:"+e.getMessage());
        }
    }
    @Override
    public void goBack() {
        super.goBack();
        // 0 means no enter animation for the revealed screen, while this screen slides out to the
        // right.
        overridePendingTransition(0,R.anim.slide_out_right);
    }
    
    @Override
    public void onReleaseResources() {            Logger.debug("AboutAct","clear");
        try {
            // The base class releases its resources before the view references are cleared here.
            super.onReleaseResources();
            titleView=null;
            scrollView=null;
        } catch (Exception e) {
            Logger.error("AboutAct","clear has error:"+e.getMessage());
        }
    }
    
    @Override
    public void onClick(View v) {
        Logger.debug(lastMessage,"onClick");
        try {
            switch (v.getId()) {
            case R.id.main_head_back:
                goBack();
                break;
            case R.id.to_register:
                IntentUtil.startActivity(this, UserProtocolAct.class);
                // The new screen slides in from the right while this one fades out; tapping the
                // WeChat row below uses the same pair.
                overridePendingTransition(R.anim.slide_in_right,R.anim.fade_out);
                break;
            case R.id.to_lichen:
                IntentUtil.startActivity(activity,
                        WechatActivity.class);
                overridePendingTransition(R.anim.slide_in_right,R.anim.fade_out);
                break;
            case R.id.to_all_day:
                // This row does not navigate; it only asks for confirmation before dialing.
                showDialPrompt();
                break;
            default:
                break;
            }
        } catch (Exception e) {
            Logger.error(lastMessage,"onClick has error:"+e.getMessage());
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_act);
        setPageKey("about_page");
        // Order matters: initData uses titleView, which is assigned inside onInit.
        onInit();
        initData();
    }
}
