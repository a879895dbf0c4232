/*
 * Resets the exchange dialog however it was closed. The text is cleared first, and the keyboard is
 * hidden only while the fragment still has an activity.
 */
package com.velvilix.xxlc.fragment;

import android.content.DialogInterface;

import com.velvilix.util.ViewUtils;

/**
 * Closing the exchange dialog clears the code and hides the keyboard.
 */
class MyFragmentDismissListener implements DialogInterface.OnDismissListener{
    final MyFragment fragment;
    
    MyFragmentDismissListener(MyFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog){
	fragment.exchangeInput.setText("");
	if (fragment.getActivity() != null)
	    ViewUtils.hideKeyboard(fragment.exchangeInput, fragment.getActivity());
    }
}
