/*
 * Opens InviteFriendsAct from the task screen on click, with the new screen pushed in from the
 * right over the held one.
 */
package com.velvilix.xxlc;

import android.view.View;

import com.velvilix.util.IntentUtil;

class TaskInviteClickListener implements View.OnClickListener {

	final TaskActivity taskAct;

	TaskInviteClickListener(TaskActivity act) {
		this.taskAct = act;
	}

	@Override
	public void onClick(View v) {
		IntentUtil.startActivity(taskAct.activity, InviteFriendsAct.class);
		taskAct.overridePendingTransition(R.anim.push_from_right_in, R.anim.hold);
	}
}
