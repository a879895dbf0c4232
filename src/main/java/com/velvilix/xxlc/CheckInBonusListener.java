/*
 * Finish callback that, when called, shows the check-in red packet value on the owner's big red
 * packet view, formatted through FormatUtils.formatCentsToYuan.
 */
package com.velvilix.xxlc;

import com.velvilix.bean.BonusModel;
import com.velvilix.cusview.FinishListener;
import com.velvilix.util.FormatUtils;

class CheckInBonusListener implements FinishListener{
	final CheckInAct activity;
	final BonusModel bonus;
	CheckInBonusListener(CheckInAct act,BonusModel checkinBonus) {
		this.activity=act;
		this.bonus=checkinBonus;
		
	}
	
	@Override
	public void onFinish() {
		activity.bigRedPacketView.setAmount(FormatUtils.formatCentsToYuan(this.bonus.getRedPacketForCheckin()));
	}
}
