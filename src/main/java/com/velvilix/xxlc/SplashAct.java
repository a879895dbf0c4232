/*
 * Runs the launch screen: onCreate starts background services, clears stale login flags, prepares
 * the shared SystemBean and registers a broadcast receiver. The update-check callbacks
 * (handleSuccess, the error, reset and dismiss hooks) lead into checkForward, which holds the
 * splash until at least 1500 ms after startUpLog sent its request. forward then opens either the
 * guide pager or the advert screen. The guide loads image file names from config into a ViewPager
 * with one clickable indicator dot per page, and currentIndex keeps the pager and dots in step.
 * onCleanup cancels the timer, unregisters the receiver and releases the first bitmap and
 * dataHelper.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;
import com.velvilix.adapter.ViewAdapter;
import com.velvilix.base.act.BasePureActivity;
import com.velvilix.bean.ResUpdateBean;
import com.velvilix.bean.SystemBean;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.config.ResultCodes;
import com.velvilix.cusview.LoadingDialog;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.analytics.EventLogger;
import com.velvilix.service.AdvertService;
import com.velvilix.service.ApkService;
import com.velvilix.service.InitClientService;
import com.velvilix.service.MyPhoneService;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FileUtil;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 闪屏页面
 */

public class SplashAct extends BasePureActivity {
    /** APP版本 */
    private String clientVersion = "";
    /** 启动广播 */
    private LaunchReceiver launcherReceiver;
    /**
     * 计时器
     */
    private Timer timer;
    /**
     * scheduleForward creates this and the timer together, replacing both on every call; onCleanup
     * cancels both.
     */
    private TimerTask timerTask;
    /** 获取的起始时间 */
    private long startTime;

    /**
     * SplashHandler is given this activity; onCleanup sets the field to null.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new SplashHandler(this);


    /**
     * 引导页面
     * */
    private com.velvilix.util.DataHelper dataHelper;
    ViewPager viewPager;
    /**
     * Only read in onCleanup, where the first entry is recycled if it has not been already.
     */
    List<Bitmap> bitmaps;
    /**
     * Set in initGuideViews to the client files path plus "config/", the same folder that
     * loadGuideImages and markGuideShown use.
     */
    private String configDir;
    private ArrayList<View> views;
    private ViewAdapter adapter;
    /**
     * One entry per guide image, each tagged with its page position so onClick can map a tapped
     * dot back to a page.
     */
    private ImageView[] indicators;
    /**
     * Filled by loadGuideImages; its size sets the page count, the dot count and the bounds that
     * updateIndicator and setCurrentPage check.
     */
    private List<String> guideImages = new ArrayList<String>();
    /**
     * Index 0 is drawn on inactive dots and index 1 on the selected dot.
     */
    private int[] indicatorImages = { R.drawable.indicator_white,
            R.drawable.indicator_orange };
    /**
     * Position of the highlighted dot; updateIndicator returns early when asked for this same
     * index, so nothing is redrawn.
     */
    private int currentIndex;

    /**
     * 广播Action
     * */
    public static final String FILTER_ACTION = "com.velvilix.xxlc.initclient";
    /**
     * This and FILTER_ACTION go into one IntentFilter in registerLaunchReceiver, so LaunchReceiver
     * gets both.
     */
    public static final String LAUNCH_ACTION = "com.velvilix.xxlc.launcher";

    boolean launched = false;

    private final static String TAG = "SplashAct";

    /**********************************************
     * 初始化GUIDE相关视图数组
     **********************************************/
    private void initGuideViews() {
        // Any exception while building the guide, for example a missing view, drops the guide and
        // opens TabHostAct instead.
        try {
            TextView textSkip = (TextView) findView(R.id.text_skip);
            textSkip.setText(ConfigCache.getInstance().translate("special_skip"));
            views = new ArrayList<View>();
            configDir = ConfigCache.getClientFilesPath()
                    + "config/";
            for (int i = 0; i < guideImages.size(); i++) {
                ImageView imgView = new ImageView(this);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().displayImage(
                        "file://" + configDir + guideImages.get(i), imgView,
                        ApkAppcation.getDisplayImageOptions(), dataHelper);
                views.add(imgView);
            }
            LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.layout_indicator);
            // Sized before the dots are added; the next two loops assume the layout starts empty,
            // so getChildAt(i) returns the dot for image i.
            indicators = new ImageView[guideImages.size()];
            // 创建ImageView并设置参数
            for (int i = 0; i < guideImages.size(); i++) {
                ImageView indicator = new ImageView(selfActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                indicator.setPadding(8, 0, 8, 0);
                indicator.setImageResource(R.drawable.indicator_small);
                indicator.setLayoutParams(layoutParams);
                indicatorLayout.addView(indicator);
            }
            // 设置图片
            for (int i = 0; i < guideImages.size(); i++) {
                indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
                indicators[i].setImageResource(indicatorImages[0]);
                // A tap on a dot reaches the default branch of onClick, which reads the Integer
                // tag set on the next line.
                indicators[i].setOnClickListener(this);
                indicators[i].setTag(i);
            }
            // 设置适配器
            viewPager = (ViewPager) findViewById(R.id.scroll_panel);
            adapter = new ViewAdapter(views);
            viewPager.setAdapter(adapter);
            // 设置监听器
            viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
            // 设置显示的起始位置
            currentIndex = 0;

            // Set directly because updateIndicator(0) would return early while currentIndex is
            // already 0.
            indicators[currentIndex].setImageResource(indicatorImages[1]);

            // Both branches set the same 80dp bottom margin. Whether the login status file exists
            // only decides which view is shown: the home link or again_init.
            if (com.velvilix.homelistener.LoginStatusFile.exists()) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams )indicatorLayout.getLayoutParams();
                lp.setMargins(0, 0, 0, com.velvilix.util.DensityUtil.dip2px(selfActivity, 80));
                indicatorLayout.setLayoutParams(lp);

                findViewById(R.id.again_init).setVisibility(View.INVISIBLE);
                findView(R.id.text_home).setVisibility(View.VISIBLE);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams )indicatorLayout.getLayoutParams();
                lp.setMargins(0, 0, 0, com.velvilix.util.DensityUtil.dip2px(selfActivity, 80));
                indicatorLayout.setLayoutParams(lp);

                findView(R.id.text_home).setVisibility(View.GONE);
                findViewById(R.id.again_init).setVisibility(View.VISIBLE);
            }

            // With a single page the dot row is hidden.
            if (guideImages.size() == 1) {
                indicatorLayout.setVisibility(View.GONE);
            }

            // A new Handler binds to the looper of the calling thread, so GuideForwardTask runs on
            // that thread 150 ms later.
            new Handler().postDelayed(new GuideForwardTask(this), 150L);
        } catch (Exception e) {
            IntentUtil.startActivityAndFinish(this, TabHostAct.class);
            Logger.error(TAG, "initGuide has error:" + e.getMessage());
        }
    }

    /**********************************************
     * 设置当前显示的位置
     **********************************************/
    private void setCurrentPage(int page) {
        // onClick only passes currentIndex, which updateIndicator keeps within 0..size-1.
        if (page >= 0 && page <= guideImages.size()) {
            viewPager.setCurrentItem(page);
        }
    }

    /**********************************************
     * 设置指示器
     **********************************************/
    void updateIndicator(int index) {
        // An out-of-range index is ignored; with 3 images only 0, 1 and 2 change the highlight.
        if (index < 0 || index > guideImages.size() - 1) {
            return;
        }
        if (currentIndex == index) {
            return;
        }
        // Every dot is reset to inactive before the chosen one is lit, so exactly one dot is
        // highlighted.
        for (int i = 0; i < guideImages.size(); i++) {
            indicators[i].setImageResource(indicatorImages[0]);
        }
        indicators[index].setImageResource(indicatorImages[1]);
        currentIndex = index;
    }

    /**
     * 创建注册广播接收器
     */
    private void registerLaunchReceiver() {
        Logger.debug(TAG, "registerLauncher");
        // The receiver is given this activity and is registered through the Context, not
        // LocalBroadcastManager; onCleanup unregisters it.
        launcherReceiver = new LaunchReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(LAUNCH_ACTION);
        filter.addAction(FILTER_ACTION);
        registerReceiver(launcherReceiver, filter);
    }

    /**
     * 启动相关服务
     */
    private void startServices() {
        Logger.debug(TAG, "initService");
        Intent initServiceIntent = new Intent(this, InitClientService.class);
        // startService returns without waiting, so all three services start in this order and run
        // alongside the splash.
        startService(initServiceIntent);
        // 启动检查电话状态的监听服务
        Intent phoneServiceIntent = new Intent(SplashAct.this,
                MyPhoneService.class);
        startService(phoneServiceIntent);
        // 启动广告服务
        Intent advertServiceIntent = new Intent(SplashAct.this, AdvertService.class);
        startService(advertServiceIntent);
    }

    /**
     * 计时结束
     */
    final void checkForward() {
        Logger.debug(TAG, "checkForword");
        // Both dialogs are dismissed first so none stays on top of the next screen.
        LoadingDialog.dismiss();
        ConfirmDialog.dismissDialog();
        long elapsed = System.currentTimeMillis() - startTime;
        // Keeps the splash up for at least 1500 ms. A reply after 400 ms schedules the forward in
        // 1100 ms; a reply after 2000 ms forwards at once. If startUpLog never ran, startTime is
        // 0, so elapsed is huge and forward runs immediately.
        if (elapsed > 1500) {
            // 超过时限则直接跳转
            forward();
        } else {
            scheduleForward(1500 - elapsed);
        }

    }

    /**
     * 初始化计时器
     */
    void scheduleForward(long time) {
        Logger.debug(TAG, "initTask");
        timer = new Timer();
        timerTask = new ForwardTimerTask(this);
        // A zero delay means the full 1500 ms. For example, checkForward passes 0 when elapsed is
        // exactly 1500, and this reschedules for 1500 ms.
        if (time == 0)
            timer.schedule(timerTask, 1500);
        else
            timer.schedule(timerTask, time);
    }

    /**
     * 获取引导页图片
     */
    private void loadGuideImages() {
        Logger.debug(TAG, "initGuideData");
        try {
            // The text is parsed as a JSON array of objects, each carrying an "image" file name.
            String guideData = ConfigCache.getInstance().readConfig(7);
            JSONArray all = new JSONArray(guideData);// image
            if (all.length() > 0) {
                for (int i = 0; i < all.length(); i++) {
                    JSONObject jo = all.getJSONObject(i);
                    // A missing "image" key throws and ends parsing; names added before the
                    // failure are kept.
                    guideImages.add(jo.getString("image"));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "initGuideData-->" + e.getMessage());
        } finally {
            // Runs even after a parse failure. No names sends the user to the advert screen;
            // otherwise only the first image is preloaded, and GuideImageLoadListener continues
            // from there.
            if (guideImages.size() == 0) {
                forwardAdvert();
            } else {
                String file = "file://"
                        + ConfigCache.getClientFilesPath()
                        + "config/" + guideImages.get(0);
                ImageLoader.getInstance().loadImage(file,
                        ApkAppcation.getDisplayImageOptions(), new GuideImageLoadListener(this));
            }
        }
    }

    /**
     * 记录引导页已出现过
     */
    final void markGuideShown() {
        Logger.debug(TAG, "forwardGuide");
        try {
            // Writes appear.json, containing the JSON shown, into the client config folder.
            FileUtil.writeFile(ConfigCache.getClientFilesPath() + "config/", "appear.json",
                    "{\"appear\":\"0\"}");
        } catch (Exception e) {
            Logger.error(TAG, "forwardGuide has error:" + e.getMessage());
        } finally {
            // Inside finally so the guide is still built when the write fails.
            initGuideViews();
        }
    }

    /**
     * 拼接启动日志地址
     */
    final String buildStartLogUrl() {
        Logger.debug(TAG, "getStartLogUrl");
        // Stays empty if any step below throws, so callers may receive "".
        String url = "";
        try {
            String chanelId = com.velvilix.util.LoadingState.getMetaValue(this,"APP_CHANNEL_ID");
            url = EventLogger.getInstance().buildStartUpUrl(chanelId) + "&clientVer=" + com.velvilix.util.VersionUtil.getVersion();
            // firstStart=1 is added only when isAppear is true, the same flag forward uses to
            // choose the guide.
            if (com.velvilix.util.ConfigCache.getInstance().isAppear())
                url += "&firstStart=1";
            // The start-up parameters are wrapped into the applog path, then the __preRender__
            // list is appended to the result.
            url = com.velvilix.util.UrlBuilder.buildDeprecatedUrl("/index.php?__=loger/applog", url)
                    + "&__preRender__=NewbieStepbonus,GetServerTime";
        } catch (Exception e) {
            Logger.error(TAG, "getStartLogUrl has error:" + e.getMessage());
        }
        return url;
    }

    /**
     * 清除账号相关数据
     */
    public void clearAccountData() {
        Logger.debug(TAG, "clearAccountData");
        // 清除登录重置标志
        if (PrefsHelper.getPreferences(selfActivity).contains(
                "update_password")) {
            // Each flag is removed only if present, and commit writes it synchronously.
            PrefsHelper.getPreferences(selfActivity).edit()
                    .remove("update_password").commit();
        }
        // 清除上一次退出登录重置标志
        if (PrefsHelper.getPreferences(selfActivity).contains("kicklogout")) {
            PrefsHelper.getPreferences(selfActivity).edit().remove("kicklogout")
                    .commit();
            // A kicklogout flag also clears the stored login model.
            ApkAppcation.getInstance().setLoginModel(null);
        }

    }


    /**
     * 初始化应用基本信息
     */
    public void initAppBaseData() {
        Logger.debug(TAG, "initAppBaseData");
        try {
            SystemBean systemBean = ApkAppcation.getInstance()
                    .getSystemBean();
            // A SystemBean is built only when the application holds none. Either way
            // setOpenApp(true) is applied and the bean is stored again.
            if (systemBean == null) {
                systemBean = new SystemBean();
                systemBean.initSysParams(SplashAct.this);
                systemBean.setClientVersion(com.velvilix.util.VersionUtil.getVersion());
                ApkAppcation.getInstance().setSystemBean(systemBean);
            }
            systemBean.setOpenApp(true);
            ApkAppcation.getInstance().setSystemBean(systemBean);
        } catch (Exception e) {
            Logger.error(TAG, "initAppBaseData has error:" + e.getMessage());
        }
    }

    /**********************************************
     * 跳转到引导页或广告页
     **********************************************/
    public void forward() {
        Logger.debug(TAG, "forward");
        // isAppear picks the route: true loads guide images, false goes straight to the advert
        // screen.
        if (ConfigCache.getInstance().isAppear())
            loadGuideImages();// 加载引导页面图片
        else
            forwardAdvert();
    }

    /**********************************************
     * 切入广告页面
     **********************************************/
    public void forwardAdvert() {
        Logger.debug(TAG, "forwardAdvert");
        IntentUtil.startActivity(selfActivity, AdvertAct.class);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        EventLogger.getInstance().logStartOk();
        // The splash is closed after the advert screen starts, so Back does not return here.
        closeActivity();
    }

    @Override
    public void onClick(View view) {
        Logger.debug(TAG, "onClick");
        try {
            // The register and enter buttons start the target and then call closeActivity;
            // text_home uses startActivityAndFinish instead.
            switch (view.getId()) {
                case R.id.text_loginreg:
                case R.id.text_register:
                    IntentUtil.startActivity(this, RegisterAct.class);
                    closeActivity();
                    break;
                case R.id.text_home:
                    IntentUtil.startActivityAndFinish(this, TabHostAct.class);
                    break;
                case R.id.btn_enter:
                    IntentUtil.startActivity(this, TabHostAct.class);
                    closeActivity();
                    break;
                default:
                    // Any other clicked view is treated as a dot with an Integer tag; a view
                    // without one throws, and the exception is caught and logged below.
                    updateIndicator((Integer) view.getTag());
                    setCurrentPage(currentIndex);
                    break;
            }
        } catch (Exception e) {
            Logger.error(TAG, "onClick has error:" + e.getMessage());
        }
    }

    /**********************************************
     * 程序入口
     **********************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化BUGLY
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Android requires this before setContentView, so the order matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        // 初始化
        setSessionId(AnalyticsManager.getInstance().startup_page);
        EventTracker.getInstance().sendLaunch(this);
        // contractId starts as the channel meta value; handleSuccess replaces it once the update
        // reply arrives.
        ResultCodes.contractId = com.velvilix.util.LoadingState.getMetaValue(this, "APP_CHANNEL_ID");
        TCAgent.setReportUncaughtExceptions(true);
        // 启动服务
        startServices();
        // 清理账号数据
        clearAccountData();
        // 初始化应用基础数据
        initAppBaseData();
        if (isLoggedIn()) {
            // The last-active update request is sent only for a logged-in user.
            logEvent(UrlBuilder.buildRegularUrl("/user/updDtLast", ""));
        }
        registerLaunchReceiver();
        // Created at the end of onCreate; initGuideViews, which runs later, passes it to the image
        // loader.
        dataHelper = new com.velvilix.util.DataHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading dialog left showing when the activity comes back to the front.
        LoadingDialog.dismiss();
    }

    @Override
    public void showNetworkErrorDialog() {
        // A network error still reaches checkForward, so a failed request leads on to the next
        // screen.
        LoadingDialog.dismiss();
        ConfirmDialog.dismissDialog();
        checkForward();
    }

    @Override
    public void resetLoading() {
        LoadingDialog.dismiss();
        ConfirmDialog.dismissDialog();
        checkForward();
    }

    @Override
    public void handleSuccess(Object data) {
        // Only ResUpdateBean replies are handled; any other data is ignored here.
        if (data instanceof ResUpdateBean) {
            Logger.debug(TAG, "responseResult");
            try {
                LoadingDialog.dismiss();
                ConfirmDialog.dismissDialog();
                ResUpdateBean resUpdateBean = (ResUpdateBean) data;
                com.velvilix.util.LoadingState.saveTimestamp(resUpdateBean
                        .getTimestamp());
                // Relies on initAppBaseData in onCreate having stored a SystemBean before this
                // reply arrives.
                SystemBean systemBean = ApkAppcation.getInstance()
                        .getSystemBean();

                systemBean
                        .setmNewbieStepbonusModel(resUpdateBean.getNewbieStepbonus());
                ApkAppcation.getInstance().setSystemBean(systemBean);
                if (resUpdateBean != null)
                    // 记录请求结果(更新请求)
                    EventTracker.getInstance().sendEventResult(
                            this,
                            AnalyticsManager.getInstance().Update_response,
                            resUpdateBean.getCode() + "", null);
                // A missing or blank contract id is stored as "0".
                if (resUpdateBean.getContractId() != null
                        && resUpdateBean.getContractId().trim().length() > 0)
                    ResultCodes.contractId = resUpdateBean.getContractId();
                else
                    ResultCodes.contractId = "0";
                // When a patch exists, its list is put in a map under "list", that map goes in the
                // bundle under "list", and ApkService gets it with the update action. This branch
                // does not call checkForward.
                if (resUpdateBean != null
                        && resUpdateBean.getClientPatch() != null) {
                    // 记录进入（更新）
                    com.analytics.agent.EventLogger.logEvent(this, AnalyticsManager.getInstance().Update_enter, null);
                    Intent intent = new Intent(this, ApkService.class);
                    Bundle fromBundle = BundleFactory.newBundle();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("list", resUpdateBean.getClientPatch());
                    fromBundle.putSerializable("list", map);
                    intent.putExtras(fromBundle);
                    intent.setAction("com.velvilix.update");
                    startService(intent);
                } else {
                    checkForward();
                }
            } catch (Exception e) {
                // Any failure while handling the reply still moves on through the forward check.
                checkForward();
                Logger.error(TAG, "responseResult has error:" + e.getMessage());
            }
        }
    }

    @Override
    public void dismissLoadingDialog(Object data) {
        // Base handling runs first, then the dialogs close and the forward check starts.
        super.dismissLoadingDialog(data);
        LoadingDialog.dismiss();
        ConfirmDialog.dismissDialog();
        checkForward();
    }

    public void startUpLog(String date) {
        Logger.debug(TAG, "startUpLog");
        sendRequestWithType(date, null, ResUpdateBean.class, 30000);
        LoadingDialog.show(this, ConfigCache.getInstance()
                .translate("update_ver_checking"));
        // 记录发送（更新请求）
        com.analytics.agent.EventLogger.logEvent(this, AnalyticsManager.getInstance().Update_request, null);
        // Recorded after the request is sent; checkForward measures its 1500 ms minimum from here.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onCleanup() {
        Logger.debug(TAG, "clear");
        try {
            // Only when this is the last activity on the stack is the stop request sent, both
            // locally and as a global broadcast.
            if (ActivityStack.getInstance().size() == 1) {
                Intent intent = new Intent(selfActivity, ApkService.class);
                intent.setAction("com.velvilix.xxlc.stop.apkservice");
                LocalBroadcastManager.getInstance(selfActivity).sendBroadcast(
                        intent);
                BroadcastSender.sendBroadcast(selfActivity,
                        "com.velvilix.xxlc.stop.apkservice");
            }
            super.onCleanup();
            // 注销监听广播
            unregisterReceiver(launcherReceiver);
            // The task is cancelled before the timer so no pending forward fires after cleanup.
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            // 停止计时器
            if (timer != null) {
                timer.cancel();
            }
            clientVersion = null;
            handler = null;
            if (bitmaps != null && bitmaps.size() > 0
                    && bitmaps.get(0) != null
                    && !bitmaps.get(0).isRecycled()) {
                // Only the first bitmap is recycled, and only if it exists and is still live.
                bitmaps.get(0).recycle();
            }
            if (dataHelper != null) {
                dataHelper.release();
            }
            timer = null;
            System.gc();
        } catch (Exception e) {
            Logger.error(TAG, "clear has error:" + e.getMessage());
        }
    }

}
