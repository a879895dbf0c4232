/*
 * Forwards onCreate, onClick, onInit and onRefresh to BaseActivity unchanged, so all its behaviour
 * comes from the base class.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.view.View;

import com.velvilix.base.act.BaseActivity;

public class FocusAct extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
	}
	
	@Override
	public void onInit() {
		super.onInit();
		
	}
	
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		
	}

}
