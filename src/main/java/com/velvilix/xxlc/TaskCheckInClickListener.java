/*
 * Opens CheckInAct from the task screen on click, using the activity_in transition while the task
 * screen holds.
 */
package com.velvilix.xxlc;

import android.view.View;

import com.velvilix.util.IntentUtil;

class TaskCheckInClickListener implements View.OnClickListener {

	final TaskActivity taskAct;

	TaskCheckInClickListener(TaskActivity act) {
		this.taskAct = act;
	}

	@Override
	public void onClick(View v) {
		IntentUtil.startActivity(taskAct.activity, CheckInAct.class);
		taskAct.overridePendingTransition(R.anim.activity_in, R.anim.hold);
	}
}
