/*
 * Tells the server that the messages whose ids arrive in the "msglist" extra have been read, then
 * broadcasts "com.velvilix.xxlc.update.msgnum". onHandleIntent starts the request only when ids
 * are present and a network is available. onResponse passes replies with code 200 to
 * broadcastMsgNum. Errors are ignored.
 */
package com.velvilix.service;

import android.app.IntentService;
import android.content.Intent;

import com.velvilix.base.act.RequestCallback;
import com.velvilix.bean.ResContent;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class MsgService extends IntentService implements RequestCallback {

	private String TAG = "MsgService";

	public MsgService() {
		super("com.velvilix.service.MsgService");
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
				// 请求成功
				if (mResContent.getCode() == 200) {
					broadcastMsgNum(resStr);
				}

			}
		} catch (Exception e) {
			Logger.error(TAG, "operResponse has error:" + e.getMessage());
		}

	}

	public void broadcastMsgNum(Object resStr) {

		if (resStr instanceof ResContent) {
			// 发送广播，刷新消息未读数
			BroadcastSender.sendBroadcast(this, "com.velvilix.xxlc.update.msgnum");
		}
	}

	public void sendRequest(String url, String flag, Class<?> clazz) {
		if (NetworkUtil.isNetworkAvailable())
			AsyncHttpUtils.requestObject(url, flag, clazz, MsgService.this);
	}

	@Override
	public void onError(String error) {
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String msgIds = intent.getStringExtra("msglist");

		// Missing or empty ids send nothing; otherwise the ids are appended unchanged as the msgId
		// parameter.
		if (FormatUtils.isNotEmpty(msgIds)) {
			sendRequest(UrlBuilder.buildRegularUrl("/user/readMsg", "&msgId=" + msgIds), "", ResContent.class);
			return;
		}
	}
}
