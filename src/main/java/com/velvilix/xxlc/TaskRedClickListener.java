/*
 * On click, broadcasts the use.red action, which TabHostActionReceiver answers by switching to tab
 * 0, then 100 ms later calls the task screen's goBack.
 */
package com.velvilix.xxlc;

import android.os.Handler;
import android.view.View;

import com.velvilix.util.BroadcastSender;

class TaskRedClickListener implements View.OnClickListener {

	final TaskActivity taskAct;

	TaskRedClickListener(TaskActivity act) {
		this.taskAct = act;
	}

	@Override
	public void onClick(View v) {
		BroadcastSender.sendBroadcast(taskAct.activity, "com.velvilix.xxlc.use.red");
		new Handler().postDelayed(new TaskRedDelayRunnable(this), 100);
	}
}
