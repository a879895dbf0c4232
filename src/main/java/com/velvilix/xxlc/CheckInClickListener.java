/*
 * Click listener for the check-in screen that sends the check-in request when the animation image
 * is tapped.
 */
package com.velvilix.xxlc;

import android.view.View;

import com.velvilix.bean.ResCheckinBigRedBean;
import com.velvilix.util.UrlBuilder;

class CheckInClickListener implements View.OnClickListener{
	final CheckInAct owner;

	CheckInClickListener(CheckInAct checkInAct) {
		this.owner=checkInAct;

	}

	@Override
	public void onClick(View v) {
		// Only the animation image is handled; clicks from any other view id do nothing.
		switch (v.getId()) {
		case R.id.imgAnimation:
			// Sends checkin with withBonus=1 and an empty second argument, naming
			// ResCheckinBigRedBean as the response type.
			this.owner.requestApi(UrlBuilder.buildRegularUrl("/actives/checkin","withBonus=1&dowhat=checkin"), "", ResCheckinBigRedBean.class);
			break;
		}
	}
}
