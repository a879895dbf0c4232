/*
 * Builds share requests for WeChat chats and Moments, Sina Weibo and QQ through ShareSDK, and
 * receives each outcome as the PlatformActionListener. One lazily created instance holds the state
 * that links a share to its callbacks: the last context, shareSource, and messageHandler.
 * onComplete reads shareSource to choose between a direct ToastHelper toast and posting a code to
 * messageHandler, which a ShareMessageHandler turns into a toast on the main looper. Exceptions
 * during request setup are caught and not rethrown. sendSms opens the system SMS composer instead.
 */
package com.velvilix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareCore;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ShareHelper implements Handler.Callback,PlatformActionListener{

	private static ShareHelper instance=null;
	/**
	 * Tracking tails appended to shared links, one per target; each starts with '&' so it joins an
	 * existing query string.
	 */
	private  String weiboUtmSuffix = "&utm_campaign=socialshare&utm_source=weibo_share&utm_medium=socialshare";
	private  String wechatFriendUtmSuffix = "&utm_campaign=socialshare&utm_source=wechat_friend_share&utm_medium=socialshare";
	private  String wechatQuanUtmSuffix = "&utm_campaign=socialshare&utm_source=wechat_quan_share&utm_medium=socialshare";
	/**
	 * Creates the shared instance on the first call, so every caller shares the same context,
	 * shareSource and messageHandler.
	 */
	public static ShareHelper getInstance(){
		if(instance==null){
			instance=new ShareHelper();
		}
		return  instance;
	}




	/**
	 * Set by each share method and read later by the callbacks, so a callback always uses the
	 * context of the most recent share.
	 */
	private Context context;

	/**
	 * @func 分享到微信
	 * @param platform   1 朋友圈，其他为微信（2 时附加微信好友分享统计参数）
	 * @param source 1 使用本地应用图标，否则使用 imageUrl
	 */
	public void shareToWechat(int platform,Context context,String title, String text, String titleUrl,String imageUrl,String id,int source) {
		String param = "";
		// With an id, the whole "?id=..." query plus tracking tail is URL-encoded before
		// appending, so "?id=7&utm..." reaches the link as "%3Fid%3D7%26utm..."; param stays "" if
		// encoding fails. Without an id, the tail is appended unescaped.
		if (id != null && !"".equals(id)) {
			try {
				if (platform == 2) {
					param = URLEncoder.encode("?id="+id+wechatFriendUtmSuffix + "&browserTips=1","utf-8");
				} else {
					param = URLEncoder.encode("?id="+id+wechatQuanUtmSuffix + "&browserTips=1","utf-8");
				}
			} catch (UnsupportedEncodingException e) {
			}
		} else {
			if (platform == 2) {
				param = wechatFriendUtmSuffix + "&browserTips=1";
			} else {
				param = wechatQuanUtmSuffix + "&browserTips=1";
			}
		}
		if (platform == 2) {
			titleUrl = titleUrl + param;
		} else {
			titleUrl = titleUrl + param;
		}
		ShareSDK.initSDK(context);
	    try {
	    this.context = context;
		final ShareCore core = new ShareCore();
		String platformName = Wechat.NAME;
        // Only platform 1 selects Moments; any other value shares to a WeChat chat.
        if(platform==1){
        	platformName = WechatMoments.NAME;
        }
		HashMap<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("title", title);
		reqMap.put("text", text);
		if(source==1){//本地应用图标
			// The local icon path is built from the client files directory returned by
			// ConfigCache.
			reqMap.put("imagePath", ConfigCache.getClientFilesPath() + "icon/app_icon.png");
    	}else{//网络图片
    		reqMap.put("imageUrl", imageUrl);
    	}
		
		reqMap.put("url", titleUrl);
		reqMap.put("shareType", 4);
		Platform plat = ShareSDK.getPlatform(context,platformName);
		// Registering this object routes the outcome to onComplete, onCancel and onError below.
		plat.setPlatformActionListener(this);
		core.share(plat,reqMap);
	    } catch (Exception analysisException) {
	    }
	}

	/**
	 * Stays null until initMessageHandler runs; onComplete uses it whenever shareSource is not 0,
	 * so that call must come first.
	 */
	Handler messageHandler=null;

	/**
	 * @func 初始化 messageHandler
	 */
	public  void initMessageHandler(Context context){
		// Bound to the context's main looper, so the toasts it shows run on the main thread.
		messageHandler = new ShareMessageHandler(this, context.getMainLooper(), context);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false leaves the message unhandled here, so a Handler built with this callback
		// falls through to its own handleMessage.
		return false;
	}


	/**
	 * @func 系统信短信 方法
	 * @param context
	 * @param content
     */
	public void sendSms(Context context, String content) {
		// An smsto: URI with no number opens a composer in which the user picks the recipient.
		Uri smsToUri = Uri.parse("smsto:");
		// 设置用于发送消息的Action
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		// 预留用来存放发送的内容
		intent.putExtra("sms_body", content);
		// 打开选择发送方式界面
		context.startActivity(intent);
	}


	/**
	 * A value of 0 makes onComplete show a toast itself. shareToWeibo sets it to 1 and no method
	 * here resets it, so after one Weibo share every later completion goes through messageHandler.
	 */
	private int shareSource=0;

	/***
	 * @func 分享到新浪微博
	 * @param context
	 * @param title
	 * @param content
	 * @param viewUrl
     */
	public void shareToWeibo(Context context, String title, String content,
			String viewUrl) {
		// The Weibo tracking tail is appended to the content text, not to viewUrl.
		content = content+weiboUtmSuffix;//新浪分享拼接 字段
		//分享给微博
		try {
			ShareSDK.initSDK(context);
			initMessageHandler(context);
			// A value of 1 routes this share's completion through the messageHandler created just
			// above.
			shareSource = 1;
			this.context = context;
			final SinaWeibo.ShareParams wbParams = new SinaWeibo.ShareParams();
			wbParams.setText(title);
			OnekeyShare oks = new OnekeyShare();
			oks.setText(title + "  " + content+"  ");
			oks.setPlatform(SinaWeibo.NAME);  //分享微博时显示编辑中的分享文本框
			oks.setSilent(false);
			oks.setCallback(this);
			// 启动分享GUI
			oks.show(context);

		} catch (Exception analysisException) {

		}
	}

	/**
	 * @func 分享到QQ
	 * @param context      上下文对象
	 * @param title        分享标题
	 * @param content      分享内容
	 * @param imgUrl       图片Url
	 * @param viewUrl      点击按钮时要打开的链接
	 * @param source       1 使用本地应用图标，否则使用 imgUrl
	 */
	public void shareToQq(Context context, String title, String content,
			String viewUrl, String imgUrl,int source) {
		//分享给QQ
		try {
			this.context = context;
			ShareSDK.initSDK(context);
			final ShareCore core = new ShareCore();
			HashMap<String, Object> reqMap = new HashMap<String, Object>();
			reqMap.put("title", title);
			// QQ takes the link under titleUrl, whereas the WeChat request uses url, and no
			// tracking tail is added here.
			reqMap.put("titleUrl", viewUrl);
			reqMap.put("text", content);
			if(source==1){//本地应用图标
				reqMap.put("imagePath", ConfigCache.getClientFilesPath() + "icon/app_icon.png");
			}else{//网络图片
				reqMap.put("imageUrl", imgUrl);
			}
			Platform plat = ShareSDK.getPlatform(context,QQ.NAME);
			plat.setPlatformActionListener(this);
			core.share(plat,reqMap);
		} catch (Exception analysisException) {
		}
	}

    /**
     * @func 判断用户安装当前app的第三方平台app  是否存在某平台的客户端？
     * @return true 存在/false 不存在
     */
    public  boolean isPlatformClientValid(Context context, String platformStr){
        ShareSDK.initSDK(context);
        Platform platform = null;
        // Only "wechat", "sina" and "qq" map to a platform, and equals is called on platformStr.
        if(platformStr.equals("wechat")){
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }else if (platformStr.equals("sina")){
            platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        }else if(platformStr.equals("qq")){
            platform = ShareSDK.getPlatform(QQ.NAME);
        }
        return platform.isClientValid();
    }

	@Override
    public void onCancel(Platform platform, int action) {
		// Cancelling only reinitialises the SDK with the last stored context; no message is shown.
		ShareSDK.initSDK(context);
       }

	@Override
        public void onComplete(Platform platform, int action,
        		HashMap<String, Object> res) {
			// A value of 0 shows a toast directly through ToastHelper. 99 posts code 0 (invitation
			// text), while 1 or any other value posts code 1 (success text).
			if(shareSource ==0){
				ToastHelper.getInstance().show(context,"分享成功",Toast.LENGTH_SHORT);

			}else if(shareSource ==99){
				messageHandler.sendEmptyMessage(0);
			} else if (shareSource ==1){
				//微博分享
				messageHandler.sendEmptyMessage(1);
             }else{
				messageHandler.sendEmptyMessage(1);
			}
         }
	@Override
         public void onError(Platform platform, int action, Throwable t) {
	 }
}
