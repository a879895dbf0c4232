/*
 * Locks the app behind the gesture screen after a long phone call. A ringing event records a start
 * time, and the next idle event more than three minutes later clears it and opens a gesture page
 * over the top activity of the shared stack. Which page opens depends on the login model: the
 * set-pattern page when no pattern is stored, the verify page otherwise. Nothing opens when no
 * user is logged in or the gesture switch is off.
 */
package com.velvilix.homelistener;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.velvilix.bean.LoginModel;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.ActivityStack;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.SetGesturePwdAct;
import com.velvilix.xxlc.VerifyInputGesPasswordAct;

import java.util.Date;

/**
 * 接打电话锁屏
 */
public class CallStateListener extends PhoneStateListener {
	/**
	 * Null until the phone rings. It stays set after an idle event that comes within three minutes
	 * of ringing, so a later idle event can still trigger the lock.
	 */
	private Date callStartTime;
	private Context context;

	public CallStateListener(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Each branch checks the stack's top activity for null before starting a page on it and
	 * overriding its transition, so nothing starts when the stack is empty.
	 */
	protected void showGesturePasswordIfNeeded() {
		LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
		if (loginModel == null) {
			return;
		}
		if (ApkAppcation.getInstance().getLoginModel().isGesSwitch()) {
			if (loginModel.getGesPassword() == null) {
				if (null != ActivityStack.getInstance().getTop()) {
					IntentUtil.startActivity(ActivityStack.getInstance()
							.getTop(), SetGesturePwdAct.class);
					ActivityStack.getInstance().getTop()
							.overridePendingTransition(R.anim.alpha_in,
									R.anim.alpha_out);
				}
			} else {
				if (null != ActivityStack.getInstance().getTop()) {
					IntentUtil.startActivity(ActivityStack.getInstance()
							.getTop(), VerifyInputGesPasswordAct.class);
					ActivityStack
							.getInstance()
							.getTop()
							.overridePendingTransition(R.anim.act_bottom_in,
									R.anim.alpha_out);
				}
			}
		}

	}

	@Override
	public void onCallForwardingIndicatorChanged(boolean cfi) {

	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			if (callStartTime != null) {
				// Example: ring at t and idle at t+181000 ms gives 181000, which is over the
				// 180000 ms limit, so the page opens. Idle at t+120000 ms leaves the start time
				// stored.
				long currentTime = new Date().getTime();
				// 时间为3分钟
				if ((currentTime - callStartTime.getTime()) > (1000 * 60 * 3)) {
					// Cleared before the page is shown, so a later idle event with no new ring
					// cannot open it again.
					callStartTime = null;
					showGesturePasswordIfNeeded();
				}
			}
			break;
		case TelephonyManager.CALL_STATE_RINGING: // 来电
			callStartTime = new Date();
			break;
		// Off-hook and any other state leave the stored start time untouched.
		default:
			break;
		}
	}

}
