/*
 * Keeps a CallStateListener attached to call-state changes while the service runs: onCreate
 * registers it through TelephonyManager and onDestroy detaches it with LISTEN_NONE. Binding is not
 * supported, because onBind returns null.
 */
package com.velvilix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.velvilix.homelistener.CallStateListener;

/**
 * 监听来电状态
 */
public class MyPhoneService extends Service {

	private CallStateListener phoneStateListener;
	private TelephonyManager telephonyManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		phoneStateListener = new CallStateListener(this);
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		this.stopSelf();
	}

}
