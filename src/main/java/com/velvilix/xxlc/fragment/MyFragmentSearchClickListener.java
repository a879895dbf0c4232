/*
 * Sends the code with surrounding spaces trimmed; the text watcher makes the button unclickable
 * once the trimmed code is empty.
 */
package com.velvilix.xxlc.fragment;

import android.view.View;

/**
 * Exchange sends the entered code.
 */
class MyFragmentSearchClickListener implements View.OnClickListener{
    final MyFragment fragment;
    
    MyFragmentSearchClickListener(MyFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onClick(View v){
	fragment.requestExchange(fragment.exchangeInput.getText().toString().trim());
    }
}
