/*
 * Requests weekly activity data from the bind-card endpoint and broadcasts it under
 * "com.velvilix.xxlc.bounty.list". The broadcast goes out only when both the day's total and the
 * returned list reach 11. onHandleIntent only starts the request. Results arrive through
 * onResponse, which passes replies with code 200 to responseResult. Errors are ignored.
 */
package com.velvilix.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.velvilix.base.act.RequestCallback;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.WeekactiveOthersModel;
import com.velvilix.bean.WeekactiveOtherssDetailBean;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.Logger;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class BountyService extends IntentService implements RequestCallback {

	public BountyService() {
		super("com.velvilix.service.BountyService");
	}

	/**
	 * 处理网络请求成功回来的结果
	 */
	@Override
	public void onResponse(int reqType, Object resStr, String url, Class<?> clazz, List<NameValuePair> params) {
		try {
			// 响应不为空
			if (resStr != null && resStr instanceof ResContent) {
				ResContent mResContent = (ResContent) resStr;
				// 成功的返回
				if (mResContent.getCode() == 200) {
					responseResult(resStr);
				}
			}
		} catch (Exception e) {
			Logger.error("BountyService", "operResponse has error:" + e.getMessage());
		}
	}

	public void responseResult(Object resStr) {
		try {
			if (resStr instanceof WeekactiveOthersModel) {
				WeekactiveOthersModel mModel = (WeekactiveOthersModel) resStr;
				List<WeekactiveOtherssDetailBean> list = mModel.getWeekactiveOthers().getList();
					// Both thresholds must hold: a todayTotal of 12 with a 10-item list sends
					// nothing.
					if (mModel.getWeekactiveOthers().getTodayTotal() >= 11 && list.size() >= 11) {
						Bundle bundle = BundleFactory.newBundle();
						bundle.putSerializable("bounty", mModel.getWeekactiveOthers());
						BroadcastSender.sendBroadcastWithExtras(getApplicationContext(), "com.velvilix.xxlc.bounty.list", bundle);
					}
			}
		} catch (Exception e) {
			Logger.error("TAG", "responseResult has error:" + e.getMessage());
		}

	}

	public void sendRequest(String url, String flag, Class<?> clazz) {
		// With no network, no request is made and no callback follows.
		if (NetworkUtil.isNetworkAvailable()) {
			AsyncHttpUtils.requestObject(url, flag, clazz, BountyService.this);
		}
	}

	@Override
	public void onError(String error) {
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		sendRequest(UrlBuilder.buildRegularUrl("/user/myBindCard", "&__preRender__=WeekactiveOther"), "", WeekactiveOthersModel.class);
	}
}
