/*
 * Debug screen that reads a typed command and lists its result. The commands show the shared
 * request log, the device ID, or ResultCodes.contractId.
 */
package com.velvilix.xxlc;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.config.ResultCodes;
import com.velvilix.util.Logger;

/**
 * 调试界面
 */
public class DebugAct extends BaseActivity implements View.OnClickListener {

	private EditText inputField;
	private ListView resultList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_debug);
		onInit();
	}

	@Override
	public void onInit() {
		inputField = (EditText) findView(R.id.et_command);
		resultList = (ListView) findView(R.id.lv_result);
	}

	@Override
	public void goBack() {
		super.goBack();
		overridePendingTransition(0, R.anim.alpha_out);
	}

	@Override
	public void onReleaseResources() {
		Logger.debug(lastMessage, "clear");
		try {
			super.onReleaseResources();
			inputField = null;
			resultList = null;
			// The shared request log is dropped whenever this screen is released.
			ApkAppcation.requestLog = null;

		} catch (Exception ex) {
			Logger.error("DebugAct", "clear has error:" + ex.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		// Any text that matches no known command leaves the list unchanged.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_clean:
			inputField.setText("");
			resultList.setAdapter(null);
			break;
		case R.id.btn_commit:
			// Shows the log only when one exists, then sets it to null. A second "comm" therefore
			// keeps the old list until something refills requestLog.
			if ("comm".equals(inputField.getText().toString())) {
				if (ApkAppcation.requestLog != null) {
					resultList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
							ApkAppcation.requestLog));
				}
				ApkAppcation.requestLog = null;
			} else if ("imei".equals(inputField.getText().toString())) {
				// The entry is "imei:" followed by whatever TelephonyManager.getDeviceId returns.
				resultList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] {
						"imei:"
								+ ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId() }));
			} else if ("contractid".equals(inputField.getText().toString())) {
				resultList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] {
						"contractid:" + ResultCodes.contractId }));
			}
			break;
		case R.id.left_relautlayout:
			goBack();
			break;
		}
	}
}
