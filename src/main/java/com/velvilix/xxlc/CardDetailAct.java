/*
 * Forwards onCreate, onClick and onInit to BaseActivity and adds no behaviour of its own.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.view.View;

import com.velvilix.base.act.BaseActivity;

public class CardDetailAct extends BaseActivity {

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
	
}
