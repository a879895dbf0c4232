/*
 * Handler for the check-in screen. A what value of 0, as posted by CheckInTimerTask, records a
 * sign-in analytics event and then requests the bonus list.
 */
package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

import com.velvilix.config.AnalyticsManager;
import com.velvilix.bean.ResCheckinBean;
import com.velvilix.util.EventTracker;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

class CheckInHandler extends Handler{
	final CheckInAct owner;
	CheckInHandler(CheckInAct checkInAct) {
		this.owner=checkInAct;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Any exception from the tracking call or the request is logged and swallowed, so it never
		// propagates out of handleMessage.
		try {
			switch (msg.what) {
			case 0:
				EventTracker.getInstance().sendEventPlain(this.owner,AnalyticsManager.getInstance().signin_bonus);//统计签到事件
				// The bonus list is requested with an empty query and an empty second argument,
				// naming ResCheckinBean as the response type.
				this.owner.requestApi(UrlBuilder.buildRegularUrl("/actives/getBonusList", ""),"",ResCheckinBean.class);
				break;
			}
		} catch (Exception e) {
			Logger.error("CheckInAct", "handler has error:" + e.getMessage());
		}
	}
}
