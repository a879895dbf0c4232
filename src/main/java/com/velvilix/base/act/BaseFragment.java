/*
 * Base fragment with a simpler copy of the activity's request flow. requestApi checks the network
 * and sends the request with this fragment as the callback. onResponse passes code 200 to
 * onSuccess, 101 to onTimeout, 401 while logged in to the kick-out dialog (mode 2), and every
 * other code, non-ResContent reply or thrown exception to handleError. Each base handler only
 * dismisses InputDialogHelper. On pause and resume it notifies PushManager, keyed by toString, and
 * on resume it also runs the system-info popup check.
 */
package com.velvilix.base.act;

import android.support.v4.app.Fragment;

import com.velvilix.bean.ResContent;
import com.velvilix.cusview.InputDialogHelper;
import com.velvilix.jpush.receiver.PushManager;
import com.velvilix.util.ActivityGuard;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.SystemInfoManager;
import com.velvilix.util.ToastHelper;
import com.velvilix.xxlc.fragment.KickOutFragment;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements RequestCallback {

    public String pushTag = null;
    public String pushExtra = null;
    /**
     * When true, onError shows no dialog.
     */
    public boolean silent = false;

    /**
     * 请求接口信息异步返回
     */
    @Override
    public void onResponse(int responseCode, Object receiveObj, String url,
                           Class<?> responseType, List<NameValuePair> params) {
        // A non-null reply that is not a ResContent also ends up in handleError(null).
        if (receiveObj != null && receiveObj instanceof ResContent) {
            ResContent res = null;
            try {
                res = (ResContent) receiveObj;
                int resCode = res.getCode();
                // 主要检测服务器状态
                if (resCode != 200) {
                    // 检测网络状态
                    if (resCode == 101) {
                        // 统一处理超时
                        onTimeout();
                    } else {
                        // 登录意外退出并被踢
                        if (isLoggedIn()
                                && resCode == 401) {
                            KickOutFragment.getInstance().showKickOut(
                                    getActivity(), 2);
                        } else {
                            // 其余错误统一处理
                            handleError(res);
                        }
                    }
                } else {
                    // 成功回调出错时不传递返回对象
                    res = null;
                    // res is cleared first, so an exception thrown by an overriding onSuccess
                    // reaches handleError as null.
                    onSuccess(receiveObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handleError(res);
            }
        } else {
            handleError(null);
        }
    }

    /**
     * 请求接口回调错误处理信息
     *
     * @param msg
     */
    public void handleError(Object msg) {
        // Unlike the activity's handleError, this shows no toast.
        InputDialogHelper.dismiss();
    }

    /**
     * 请求连接服务器
     *
     * @param serviceKey
     * @param params
     */
    public void requestApi(String serviceKey, String params, Class<?> clazz) {
        // 检测联网
        if (!checkNetwork()) {
            // 不能联网时关闭等待框
            hideLoading();
        } else {
            AsyncHttpUtils.requestObject(serviceKey, params, clazz, this);
        }
    }

    /**
     * 请求接口信息异步返回成功处理
     *
     * @param msg
     */
    public void onSuccess(Object msg) {
        InputDialogHelper.dismiss();
    }

    /**
     * 请求接口信息异步异常处理
     *
     * @param message
     */
    @Override
    public void onError(String message) {
        if (!silent && message != null && message.length() > 0 && !"".equals(message)) {
            // The dialog is attached to the hosting activity from getActivity.
            InputDialogHelper.show(getActivity(), message);
        }
    }

    public void showToast(String message) {
        ToastHelper.getInstance().show(getActivity(), message, 0);
    }

    /**
     * 是否已经登录
     *
     * @return
     */
    public boolean isLoggedIn() {
        return ActivityGuard.isLoggedIn();
    }

    /** 获取网络情况 */
    public boolean checkNetwork() {
        // 检测网络是否可用
        if (!NetworkUtil.isAvailable()) {
            // 显示网络不给力
            ToastHelper.getInstance().show(getActivity(),
                    ConfigCache.getInstance().translate("network_error4"), 0);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 请求接口超时
     *
     */
    public void onTimeout() {
        InputDialogHelper.dismiss();
    }

    /**
     * 关闭等待框
     */
    public void hideLoading() {
        InputDialogHelper.dismiss();
    }

    /**
     * 该Fragment是否可见
     * false不可见
     */
    public boolean userVisible;

    /**
     * 释放相关资源
     */
    public void onRelease() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onRelease runs after super.onDestroy, so subclasses release their resources last.
        onRelease();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // toString identifies the fragment instance to PushManager; onResume uses the same key.
        PushManager.getInstance().onFragmentPause(getActivity(), toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        PushManager.getInstance().onFragmentResume(getActivity(), toString());
        // 检查系统信息提示
        SystemInfoManager.getInstance().checkSystemInfoPopup();
    }

    /** 显示方法 */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // onVisible runs only when the fragment becomes visible, never when it is hidden.
        if (userVisible) {
            onVisible();
        }
    }

    /** 可见时需要进行处理的方法 */
    public void onVisible() {
        // 子类重载此方法
    }
}
