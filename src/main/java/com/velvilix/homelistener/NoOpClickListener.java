/*
 * Click listener whose onClick does nothing, so every click is ignored.
 */
package com.velvilix.homelistener;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v){
		// 空实现
	}
}
