/*
 * Single action callback for the WeChat screen whose onAction does nothing.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.SingleActionCallback;

class WechatListener implements SingleActionCallback{
	final WechatActivity owner;

	WechatListener(WechatActivity wechatActivity) {
		this.owner=wechatActivity;
	}

	@Override
	public void onAction() {
	}

}
