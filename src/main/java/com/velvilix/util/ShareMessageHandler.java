/*
 * Runs on the looper given by ShareHelper.initMessageHandler and turns completion codes into
 * toasts: 1 shows a share-success text and 0 an invitation-sent text.
 */
package com.velvilix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

class ShareMessageHandler extends Handler{
    final ShareHelper shareHelper;
    final Context context;

    ShareMessageHandler(final ShareHelper shareHelper, final Looper looper, final Context context) {
        super(looper);
        this.shareHelper = shareHelper;
        this.context = context;
    }


 public void handleMessage(Message msg) {
	super.handleMessage(msg);
	switch (msg.what) {
	case 1: {
		// 成功
		Toast.makeText(context, "分享成功！", Toast.LENGTH_SHORT).show();
	}
		break;
	case 0: {
		Toast.makeText(context, "已发送邀请信息！", Toast.LENGTH_SHORT).show();
	}
	// Case 0 falls into default, which only breaks, so codes other than 0 and 1 show nothing.
	default:
		break;
  }
 }
}
