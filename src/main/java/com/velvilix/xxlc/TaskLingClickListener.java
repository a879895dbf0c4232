/*
 * Maps a tap on one of five sj_layout views to keLingIndex 1 to 5 and calls getAward, but only
 * once awardReady is set. Other view ids keep the previous index yet still call getAward. Errors
 * are logged under the lastMessage tag.
 */
package com.velvilix.xxlc;

import android.view.View;

import com.velvilix.util.Logger;

class TaskLingClickListener implements View.OnClickListener {

	final TaskActivity taskAct;

	TaskLingClickListener(TaskActivity act) {
		this.taskAct = act;
	}

	@Override
	public void onClick(View v) {
		try {
			Logger.debug(taskAct.lastMessage, "lingListener");
			if (!taskAct.awardReady) {
				return;
			}
			switch (v.getId()) {
			case R.id.sj_layout_1:
				taskAct.keLingIndex = 1;
				break;
			case R.id.sj_layout_2:
				taskAct.keLingIndex = 2;
				break;
			case R.id.sj_layout_3:
				taskAct.keLingIndex = 3;
				break;
			case R.id.sj_layout_4:
				taskAct.keLingIndex = 4;
				break;
			case R.id.sj_layout_5:
				taskAct.keLingIndex = 5;
				break;
			default:
				break;
			}
			taskAct.getAward();
		} catch (Exception e) {
			Logger.error(taskAct.lastMessage, "lingListener has error:" + e.getMessage());
		}
	}
}
