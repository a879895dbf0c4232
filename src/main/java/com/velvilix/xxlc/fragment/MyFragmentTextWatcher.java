/*
 * Re-checks the exchange button's state after every edit of the code field, enabling and
 * recoloring it together.
 */
package com.velvilix.xxlc.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * The exchange button is usable only while the code field holds text.
 */
class MyFragmentTextWatcher implements TextWatcher{
    final MyFragment fragment;
    
    MyFragmentTextWatcher(MyFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void afterTextChanged(Editable s){
	// Spaces alone count as empty: for example "  " trims to length 0 and leaves the button
	// unclickable.
	boolean filled = s.toString().trim().length() > 0;
	fragment.exchangeButton.setClickable(filled);
	// The color follows the same check, so text color and clickability always change together.
	fragment.exchangeButton.setTextColor(Color.parseColor(filled ? "#E53D3A" : "#A8A8A8"));
    }
    
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after){}
    
    @Override public void onTextChanged(CharSequence s, int start, int before, int count){}
}
