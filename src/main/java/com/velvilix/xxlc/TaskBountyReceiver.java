/*
 * On a bounty broadcast, shows today's total in awardCountText, replaces the award layout's
 * content with a new VerticalScrollTextView fed from the bounty list, and starts it scrolling. Any
 * failure is logged under the lastMessage tag.
 */
package com.velvilix.xxlc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvilix.bean.WeekactiveOthersBean;
import com.velvilix.bean.WeekactiveOtherssDetailBean;
import com.velvilix.cusview.VerticalScrollTextView;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;

import java.util.ArrayList;

class TaskBountyReceiver extends BroadcastReceiver {

	final TaskActivity taskAct;

	TaskBountyReceiver(TaskActivity act) {
		this.taskAct = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug(taskAct.lastMessage, "onReceive");
		try {
			Bundle bundle = intent.getExtras();
			WeekactiveOthersBean bounty = (WeekactiveOthersBean) bundle.getSerializable("bounty");
			taskAct.awardCountText.setText(ConfigCache.getInstance().translate("login_today_get"), (bounty.getTodayTotal() + ""));
			ArrayList<WeekactiveOtherssDetailBean> data = new ArrayList<WeekactiveOtherssDetailBean>();
			// The first 11 entries are added twice, giving 22 items; a list shorter than 11 makes
			// subList throw, which the catch logs before awardLayout is touched.
			data.addAll(bounty.getList().subList(0, 11));
			data.addAll(bounty.getList().subList(0, 11));
			VerticalScrollTextView bannerView = new VerticalScrollTextView(taskAct.activity);
			bannerView.setBackgroundColor(ColorCache.getInstance().parseColor("#f4f4f4"));

			bannerView.setLayoutParams(taskAct.bannerLayoutParams);

			// Clearing first leaves the new banner as child 0, which the next two lines rely on.
			taskAct.awardLayout.removeAllViews();
			taskAct.awardLayout.addView(bannerView);
			((VerticalScrollTextView) taskAct.awardLayout.getChildAt(0)).setList(data);
			((VerticalScrollTextView) taskAct.awardLayout.getChildAt(0)).startScroll();
		} catch (Exception e) {
			Logger.error(taskAct.lastMessage, "onReceive has error:" + e.getMessage());
		}
	}

}
