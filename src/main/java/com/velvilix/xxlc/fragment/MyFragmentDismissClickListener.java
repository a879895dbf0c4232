/*
 * Closes through dismiss(), so any dismiss listener set on the dialog still runs; exchangeDialog
 * must already exist.
 */
package com.velvilix.xxlc.fragment;

import android.view.View;

/**
 * Cancel closes the exchange-code dialog.
 */
class MyFragmentDismissClickListener implements View.OnClickListener{
    final MyFragment fragment;
    
    MyFragmentDismissClickListener(MyFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onClick(View v){
	fragment.exchangeDialog.dismiss();
    }
}
