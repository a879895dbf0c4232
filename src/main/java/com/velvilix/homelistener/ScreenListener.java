/*
 * Broadcast receiver that shows a gesture page when the screen comes back on after being off for
 * three minutes or more. Screen-off records the time in shared preferences under lockstarttime and
 * sets screenOff. Screen-on clears that flag, compares the stored time with now, and removes the
 * key. Events are ignored while no user is logged in or a verify page is already in the stack, and
 * every exception is logged and dropped.
 */
package com.velvilix.homelistener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velvilix.bean.LoginModel;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.ActivityStack;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.SetGesturePwdAct;
import com.velvilix.xxlc.VerifyInputGesPasswordAct;

/**
 * 家里锁屏
 */
public class ScreenListener extends BroadcastReceiver {
	private String TAG = "ScreenListener";
	/**
	 * Only the first off event stores a time, and only an on event that follows an off event
	 * checks it, so repeated broadcasts change nothing.
	 */
	private boolean screenOff = false;
	private SharedPreferences prefs;

	protected void showGesturePasswordIfNeeded() {
		Logger.debug(TAG, "isInputGesPassword");
		try {
			LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
			if (loginModel == null) {
				return;
			}
			if (loginModel.isGesSwitch()) {
				Activity to = ActivityStack.getInstance().getTop();
				// Opens the set-pattern page when no pattern is stored and the verify page
				// otherwise. Both start from the stack's top activity.
				if (loginModel.getGesPassword() == null) {
					IntentUtil.startActivity(to, SetGesturePwdAct.class);
					to.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				} else {
					IntentUtil.startActivity(to, VerifyInputGesPasswordAct.class);
					to.overridePendingTransition(R.anim.act_bottom_in, R.anim.alpha_out);
				}
			}
		} catch (Exception e) {
			//不需要处理它
			Logger.error(TAG, "isInputGesPassword has error:" + e.getMessage());
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if(ApkAppcation.getInstance().getLoginModel() != null && !ActivityStack.getInstance().hasActivity(VerifyInputGesPasswordAct.class) ) { 
				String action = intent.getAction();
				prefs = PrefsHelper.getPrefs(context);
				if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
					Logger.debug(TAG, "screen on:" + screenOff);
					if (screenOff) {
						screenOff = false;
						long currentTime = System.currentTimeMillis();
						// 时间为3分钟
						if(prefs.getLong("lockstarttime", 0) != 0){
							if ((currentTime - prefs.getLong("lockstarttime", 0)) >= (1000 * 60 * 3)) {
								showGesturePasswordIfNeeded();
							}
							// Removed whether or not the page opened, so each off period is
							// measured only once.
							prefs.edit().remove("lockstarttime").commit();
						}
					}
				} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {  // 锁屏
					Logger.debug(TAG, "screen off:" + screenOff);
					if (!screenOff) {
						screenOff = true;
						prefs.edit().putLong("lockstarttime", System.currentTimeMillis()).commit();
					}
				} 
			}
		} catch (Exception e) {
			//不需要处理它
			Logger.error(TAG, "onReceive has error:" + e.getMessage());
		}
	}
}
