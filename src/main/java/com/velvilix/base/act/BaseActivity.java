/*
 * Base activity that screens extend to send server requests and react to app-wide events. Each
 * request method stores its arguments in fields, checks the network, then calls AsyncHttpUtils,
 * with the reply coming back to onResponse or to a given callback. onResponse handles code 101
 * (network dialog) and code 401 while logged in (kick-out dialog) itself, and passes everything
 * else to onSuccess or onFailure, which subclasses override. onUserLeaveHint and onResume share
 * the static inBackground flag and the static "timeoutcheck" preferences, so returning from the
 * background can trigger the kick-out dialog, the gesture-password screen after 180 seconds, or
 * the debug page after rapid switching. onCreate must run before any timeout method, because it
 * opens those preferences.
 */
package com.velvilix.base.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.cusview.InputDialogHelper;
import com.velvilix.homelistener.ScreenListener;
import com.velvilix.jpush.receiver.PushManager;
import com.velvilix.util.ActivityGuard;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.EventTracker;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.SystemInfoManager;
import com.velvilix.util.ToastHelper;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.DebugAct;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.SetGesturePwdAct;
import com.velvilix.xxlc.VerifyInputGesPasswordAct;
import com.velvilix.xxlc.fragment.KickOutFragment;
import com.velvilix.xxlc.fragment.TaskFragment;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Activity基类
 */
public class BaseActivity extends Activity implements View.OnClickListener,
        RequestCallback {

    /**
     * Static and shared by every instance; reassigned in each onCreate, so saveStartTime,
     * getStartTime and checkTimeout need some activity to have been created first.
     */
    private static SharedPreferences timeoutPrefs; // 超时检查用到的数据
    /**
     * Shared across all activities: set by onUserLeaveHint and cleared by the next onResume of
     * whichever activity resumes, so only that resume runs the return-from-background checks.
     */
    private static boolean inBackground = false;

    /**
     * Read through getPageKey, which turns null into "" before it reaches EventTracker.
     */
    public String pageKey; // 页面统计关键字
    public String lastMessage = "";

    /**
     * Set to this in onCreate; the kick-out, task and network dialogs are given this reference.
     */
    public BaseActivity activity; // 当前Activity

    // 应用推送用变量
    public String pushTag = null;
    public String pushExtra = null;
    public String pushAlias;

    boolean forceFlag = false;

    /**
     * When true, onSuccess dismisses the loading dialog; onCreate resets it to true for every new
     * activity.
     */
    boolean timeoutCheckEnabled = true; // 请求成功后是否关闭等待框

    /**
     * Only onError reads this.
     */
    public boolean silent = false; // 为true时不显示错误提示框

    // 屏幕广播接收器
    private ScreenListener screenListener;
    private ServiceConnection serviceConnection;

    /**
     * Written in onUserLeaveHint and compared with resumeTime in onResume to spot quick returns.
     */
    private long leaveTime = 0; // 最后离开时间
    private long resumeTime = 0; // 最后进入时间
    /**
     * Example: leave at 10000 ms and resume at 13000 ms, a gap of 3000 which is within 5000, so
     * the count goes up; the fifth such return in a row opens DebugAct, and any slower return
     * resets the count to 0.
     */
    private int debugTapCount = 0; // 快速切换前后台的次数
    /**
     * Each request method overwrites these with its own arguments, so they describe only the most
     * recent request.
     */
    String apiUrl = null; // 提交的url信息
    String apiParams = null; // 接口提交的参数
    Class<?> responseClass = null; // 反射该类
    RequestCallback callback = null; // 回调信息
    List<NameValuePair> postParams = null; // 提交post参数

    /** 注册屏幕状态的广播接收器 */
    private void registerScreenReceiver() {
        // The listener is created once per activity and reused each time onResume registers it.
        if (screenListener == null) {
            screenListener = new ScreenListener();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenListener, filter);
    }

    /**
     * 网络请求返回后接口回调
     */
    @Override
    public void onResponse(int responseCode, Object receiveObj, String url,
                           Class<?> clazz, List<NameValuePair> postopts) {
        // There are three branches: a ResContent is judged by its code, any other non-null reply
        // goes to onFailure as its string form, and a null reply becomes a synthetic ResContent
        // with code 106 and the translated "server_error" text.
        if (receiveObj != null && receiveObj instanceof ResContent) {
            ResContent res = null;
            try {
                res = (ResContent) receiveObj;
                int resCode = res.getCode();
                // 如果请求处理结果为失败
                if (resCode != 200) {
                    // 如果连接超时
                    if (resCode == 101) {
                        // Code 101 opens the retry dialog instead of calling onFailure.
                        showNetworkErrorDialog();
                    } else {
                        // 如果已登录且登录状态已失效
                        if (isLoggedIn()
                                && resCode == 401) {
                            // 显示登录过期提示窗
                            KickOutFragment.getInstance().showKickOut(activity, 2);
                        } else {
                            // 其他失败错误
                            onFailure(res);
                        }
                    }
                } else {
                    // 成功回调出错时不传递返回对象
                    res = null;
                    // Because res was cleared first, an exception thrown by an overriding
                    // onSuccess reaches the catch as onFailure(null), not as the successful
                    // response.
                    onSuccess(receiveObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // res is null here if the cast failed or the response was a success.
                onFailure(res);
                // 关闭等待框
                InputDialogHelper.dismiss();
            }

        } else if (receiveObj != null) {
            onFailure(receiveObj.toString());
        } else {
            // A missing reply is mapped to code 106 so that subclasses always receive a ResContent
            // in onFailure.
            ResContent res = new ResContent();
            res.setCode(106);
            res.setMsg(ConfigCache.getInstance().translate("server_error"));
            onFailure(res);
        }

    }

    /**
     * 解析返回消息的错误信息
     *
     * @param object
     */
    protected void handleError(Object object) {

        // Only non-blank ResContent messages produce a toast. The lookup order is: first the
        // message text in ConfigCache's error map, then the translated text for codes 101, 103 or
        // 102, and otherwise the raw message. Example: code 103 with a message not found in the
        // map shows the "network_error4" text.
        if (object instanceof ResContent) {
            ResContent res = (ResContent) object;
            // 防止空指针
            if (res.getMsg() != null && res.getMsg().trim().length() > 0) {

                if (ConfigCache.getInstance().getErrorMap().containsKey(res.getMsg())) {
                    showErrorToast(ConfigCache.getInstance().getErrorMap().get(res.getMsg()));
                } else {
                    if (res.getCode() == 101) {
                        showErrorToast(ConfigCache.getInstance().translate(
                                "time_out_war"));
                    } else if (res.getCode() == 103) {
                        showErrorToast(ConfigCache.getInstance().translate(
                                "network_error4"));
                    } else if (res.getCode() == 102) {
                        showErrorToast(ConfigCache.getInstance().translate(
                                "io_exception"));
                    } else {
                        if (res.getMsg() != null && res.getMsg().length() > 0) {
                            showErrorToast(res.getMsg());
                        }
                    }
                }

            }
        }

    }

    /**
     * 设置page_key字段
     *
     * @param keyConfig
     */
    public void setPageKey(String keyConfig) {
        pageKey = keyConfig;
        // The key is also passed to ApkAppcation.setToken each time it is set.
        ApkAppcation.setToken(keyConfig);
    }

    /**
     * 请求接口
     *
     * @param apiKey     接口Key
     * @param apiMsg     接口消息
     * @param responseId 反射类
     */
    public void requestApi(String apiKey, String apiMsg, Class<?> responseId) {
        // When offline, onNetworkUnavailable closes the loading dialog; when online, this activity
        // is the callback, so the reply arrives in onResponse.
        apiUrl = apiKey;
        apiParams = apiMsg;
        responseClass = responseId;
        // 检查联网
        if (!checkNetwork()) {
            // 不能联网时关闭等待框
            onNetworkUnavailable();
        } else {
            AsyncHttpUtils.requestObject(apiKey, apiMsg, responseId, this);
        }
    }

    /**
     * 请求接口
     *
     * @param apiKey     接口Key
     * @param apiMsg     接口消息
     * @param responseId 反射类
     * @param callback   回调对象
     */
    public void requestApiWithCallback(String apiKey, String apiMsg,
                                       Class<?> responseId, RequestCallback callback) {
        // The reply goes to the given callback, not to this activity's onResponse; when offline,
        // only checkNetwork's toast is shown.
        apiUrl = apiKey;
        apiParams = apiMsg;
        responseClass = responseId;
        this.callback = callback;
        // 检查联网
        if (checkNetwork()) {
            AsyncHttpUtils.requestObject(apiKey, apiMsg, responseId, callback);
        }
    }

    /**
     * 请求接口
     *
     * @param apiKey     接口Key
     * @param apiMsg     接口消息
     * @param responseId 反射类
     * @param params     提交参数
     */
    public void requestApiWithParams(String apiKey, String apiMsg,
                                     Class<?> responseId, List<NameValuePair> params) {
        // Form post whose reply comes back to this activity's onResponse.
        postParams = params;
        apiUrl = apiKey;
        apiParams = apiMsg;
        responseClass = responseId;
        // 检查联网
        if (checkNetwork()) {
            AsyncHttpUtils.postFormAsync(apiKey, apiMsg, responseId, params,
                    this);
        }
    }

    /**
     * 请求接口
     *
     * @param apiKey     接口Key
     * @param apiMsg     接口消息
     * @param responseId 接口对象类
     * @param params     提交参数
     * @param callback   回调函数
     */
    public void requestApiWithParamsAndCallback(String apiKey, String apiMsg,
                                                Class<?> responseId, List<NameValuePair> params,
                                                RequestCallback callback) {
        // Form post whose reply goes to the given callback rather than to onResponse.
        apiUrl = apiKey;
        apiParams = apiMsg;
        responseClass = responseId;
        this.callback = callback;
        postParams = params;

        // 检查联网
        if (checkNetwork()) {
            AsyncHttpUtils.postFormAsync(apiKey, apiMsg, responseId, params,
                    callback);
        }
    }

    /**
     * 设置应用推送的相关参数
     *
     * @param tag
     * @param message
     * @param alias
     */
    public void setPushInfo(String tag, String message, String alias) {
        this.pushTag = tag;
        this.pushExtra = message;
        this.pushAlias = alias;
    }

    /**
     * 请求成功后是否关闭等待框
     *
     * @param enabled
     */
    public void setTimeoutCheckEnabled(boolean enabled) {
        timeoutCheckEnabled = enabled;
    }

    /**
     * 查找id对应的视图
     *
     * @param id
     * @return
     */
    public View findView(int id) {
        return findViewById(id);
    }

    /**
     * 请求成功后回调的方法
     *
     * @param object
     */
    public void onSuccess(Object object) {
        // Overrides should call super to keep the dialog dismissal.
        if (timeoutCheckEnabled) {
            hideLoading();
        }
    }

    /**
     * 请求异常后捕获
     *
     * @param message
     */
    @Override
    public void onError(String message) {
        // With silent set or an empty or null message, nothing is shown.
        if (!silent && message != null && message.length() > 0 && !"".equals(message)) {
            InputDialogHelper.show(this, message);
        }
    }

    /**
     * 请求失败后回调的方法
     *
     * @param object
     */
    public void onFailure(Object object) {
        // The base version only closes the dialog and shows no error text; handleError is separate
        // and is not called from here.
        InputDialogHelper.dismiss();
    }

    /**
     * 发送跳转专用请求
     *
     * @param url
     */
    public void sendRequest(String url) {
        apiUrl = url;
        // The request has no callback. Concatenating with "" turns a null url into the text
        // "null".
        AsyncHttpUtils.fetchAsync("" + url);
    }

    public void saveStartTime() {
        // commit writes synchronously, so the time is stored before the activity goes to the
        // background.
        timeoutPrefs.edit()
                .putLong("starttime", System.currentTimeMillis()).commit();
    }

    public void showToast(String msg) {
        ToastHelper.getInstance().show(this, msg, 0);
    }

    public long getStartTime() {
        // Returns 0 when no time is saved, which makes now minus 0 exceed the threshold in
        // checkTimeout.
        return timeoutPrefs.getLong("starttime", 0);
    }

    public void showErrorToast(String msg) {
        ToastHelper.getInstance().show(this, msg, 0);
    }

    /**
     * 检测超时
     */
    public void checkTimeout() {

        long now = System.currentTimeMillis();
        // 180000 ms is 180 s. Example: saved at T and resumed at T+200000, which is at least
        // 180000, so the gesture prompt is shown and, if online and not logged in, the app log is
        // sent.
        if (now - getStartTime() >= 180000L) {
            // 显示手势密码界面
            showGesturePrompt();
        }

        // 如果离开超过180秒
        if ((now - getStartTime()) >= 180000L) {
            // 网络可用且尚未登录
            if (NetworkUtil.isAvailable() && !isLoggedIn()) {
                AsyncHttpUtils.sendAppLog();
            }
        }
        timeoutPrefs.edit().remove("starttime");
    }

    /**
     * 获取当前page_key
     *
     * @return
     */
    public String getPageKey() {
        // Never returns null, so trackers always receive a string.
        if (pageKey != null) {
            return pageKey;
        }
        return "";
    }

    protected void showGesturePrompt() {
        // Nothing happens without a login model or with the gesture switch off. A null gesture
        // password opens the setup screen with a slide animation; otherwise the verify screen
        // opens with a zoom animation.
        LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
        if (loginModel != null) {
            String gesPassword = loginModel.isGesSwitch() ? loginModel
                    .getGesPassword() : null;
            if (loginModel.isGesSwitch()) {
                if (gesPassword == null) {
                    // 没有手势密码则显示设置密码
                    IntentUtil.startActivity(this, SetGesturePwdAct.class);
                    overridePendingTransition(R.anim.activity_down_back_in,
                            R.anim.activity_down_back_out);
                } else {
                    // 有则显示输入
                    IntentUtil.startActivity(this,
                            VerifyInputGesPasswordAct.class);
                    overridePendingTransition(R.anim.activity_zoom_back_in,
                            R.anim.activity_down_back_out);
                }
            }
        }
    }

    /**
     * 是否已经登录
     *
     * @return
     */
    public boolean isLoggedIn() {
        return ActivityGuard.isLoggedIn();
    }

    /**
     * 获取网络情况
     */
    public boolean checkNetwork() {
        // 检测网络是否可用
        if (!NetworkUtil.isAvailable()) {
            // 显示网络不给力
            ToastHelper.getInstance().show(this,
                    ConfigCache.getInstance().translate("network_error4"), 0);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 隐藏等待提示框
     */
    protected void hideLoading() {
        InputDialogHelper.dismiss();
    }

    public void onInit() {
    }

    /**
     * 刷新
     */
    public void onRefresh() {
    }

    /**
     * 返回前一页
     */
    public void goBack() {
        // onKeyDown calls this for the back key.
        this.finish();
    }

    /**
     * 销毁时释放资源
     */
    public void onReleaseResources() {
    }

    /**
     * button点击监听事件
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The assignment to activity happens first, so later dialogs and helpers can use it.
        activity = this;
        // 请求成功后关闭等待框
        setTimeoutCheckEnabled(true);
        // 添加到任务栈
        ActivityStack.getInstance().push(this);
        // Opened after the push onto ActivityStack; the static field then points at this
        // activity's context.
        timeoutPrefs = getSharedPreferences("timeoutcheck",
                MODE_PRIVATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs before cleanup. Every step is in one try, so an exception in an
        // early step skips the later ones, including removal from ActivityStack.
        try {
            if (screenListener != null) {
                unregisterReceiver(screenListener);
            }
            if (serviceConnection != null) {
                unbindService(serviceConnection);
            }
            timeoutPrefs.edit().remove("starttime");
            onReleaseResources();
            System.gc();
            ActivityStack.getInstance().remove(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After goBack, the event is still passed to super.onKeyDown.
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 记录事件
        EventTracker.getInstance().sendEventIfPresentAlt(getPageKey(), this);
        PushManager.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, using the receiver built by registerScreenReceiver.
        registerScreenReceiver();
        // 记录事件
        EventTracker.getInstance().sendEventIfPresent(getPageKey(), this);
        EventTracker.getInstance().sendEventFrom((Context) this, pushTag, pushAlias);
        PushManager.getInstance().onResume(this);
        // 如果应用从后台返回
        if (inBackground) {
            // 记录恢复时间
            resumeTime = System.currentTimeMillis();

            // 改成在前台状态
            inBackground = false;

            EventTracker.getInstance().sendForeground(this, getPageKey());

            // 如果应用被踢出
            if (PrefsHelper.getPrefs(this).contains("kickout")) {
                PrefsHelper.getPrefs(this).edit()
                        .remove("kickout").commit();
                KickOutFragment.getInstance().showKickOut(activity, 1);
            } else {
                // 检查超时
                checkTimeout();
            }

            // 重新记录恢复时间
            resumeTime = System.currentTimeMillis();
            // 离开后五秒以内返回
            if (resumeTime - leaveTime <= 5000) {
                debugTapCount++;
            } else {
                debugTapCount = 0;
            }
            // 如果累计达到五次，打开调试页面
            if (debugTapCount >= 5) {
                IntentUtil.startActivity(activity, DebugAct.class);
                overridePendingTransition(R.anim.activity_down_back_in,
                        R.anim.activity_down_back_out);
                debugTapCount = 0;
            }
        }

        // 如果收到红包的提示
        if (PrefsHelper.getBoolean(activity, "activebonus")) {

            // 过滤掉投资页面
            if (!getClass().getName().equals("com.velvilix.xxlc.InvesmentAct")
                    && !getClass().getName().equals(
                    "com.velvilix.xxlc.InvesmentSuccessAct")) {
                // 先清除红包提示标记再显示
                PrefsHelper.getPrefs(activity).edit()
                        .putBoolean("activebonus", false)
                        .commit();
                TaskFragment.getInstance().show(activity);
            }
        }

        // 检查系统信息提示
        SystemInfoManager.getInstance().checkSystemInfoPopup();
    }

    /**
     * 保存销毁的Activity继承所有属性
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The launching intent's extras are copied before super, so the restored bundle also
            // carries them.
            outState.putAll(getIntent().getExtras());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /** Activity切转到后台或者进入到屏幕锁定界面 */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The background event is sent on every hint, but the start time is saved only on the
        // first leave, so repeated hints keep the earliest time.
        EventTracker.getInstance().sendBackground(this, getPageKey());
        if (!inBackground) {
            inBackground = true;
            // 保存当前时间
            saveStartTime();
            // 记录离开时间
            leaveTime = System.currentTimeMillis();
        }
    }

    Dialog networkDialog;

    public void showNetworkErrorDialog() {
        // Each call builds a new dialog from the layout and fills its texts from ConfigCache
        // translations.
        hideLoading();
        networkDialog = null;
        if (networkDialog == null) {
            networkDialog = new Dialog(activity, R.style.AppContent);
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_network_error, null);
            networkDialog.setContentView(view);
            // 获取布局中控件
            TextView bt_cancel = (TextView) view
                    .findViewById(R.id.tv_cancel);
            TextView bt_confirm = (TextView) view
                    .findViewById(R.id.tv_confirm);
            TextView message = (TextView) view.findViewById(R.id.tv_message);
            ((TextView) view.findViewById(R.id.txvTitile)).setText(ConfigCache.getInstance().translate("dialog_prompt"));

            // 控件赋值
            message.setText(ConfigCache.getInstance().translate("detect_network"));
            message.setGravity(Gravity.CENTER);
            bt_cancel.setText(ConfigCache.getInstance().translate("more_loginout"));
            bt_confirm.setText(ConfigCache.getInstance().translate("retry"));
            // 注销按钮事件
            bt_cancel.setOnClickListener(new DismissBaseDialogListener(this));
            bt_confirm.setOnClickListener(new RetryBaseRequestListener(this));
        }
        // Not cancelable, so only the two buttons close it.
        networkDialog.setCancelable(false);
        networkDialog.show();

    }

    /**
     * 网络不可用时关闭等待框
     */
    public void onNetworkUnavailable() {
        // Subclasses can override this to react when requestApi finds no network.
        hideLoading();
    }
}
