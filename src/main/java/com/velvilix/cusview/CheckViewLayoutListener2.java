/*
 * One-shot layout listener that waits until the check view's background image has a height, then
 * sets the amount layout's top margin as a fraction of that height.
 */
package com.velvilix.cusview;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.velvilix.util.DensityUtil;

class CheckViewLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
	
	CheckView checkView;

	CheckViewLayoutListener2(CheckView checkView) {
		this.checkView = checkView;
	}

	@Override
	public void onGlobalLayout() {
		
		// Removed first because setting the layout params below causes another layout pass, which
		// would otherwise call this listener again.
		this.checkView.backgroundImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int backHeight = this.checkView.backgroundImage.getHeight();
		int topMargin = backHeight;
		// Level 7 uses smaller fractions, and screens above 420 dpi get larger ones. Example with
		// a 460 px background: 65 or 55 px normally, 50 or 45 px at level 7.
		if(this.checkView.level != 7){
			if(DensityUtil.getDensityDpi((Activity) this.checkView.context) >420){
				topMargin = backHeight*65/460;
			}else{
				topMargin = backHeight*55/460;
			}
		}else{
			if(DensityUtil.getDensityDpi((Activity) this.checkView.context) >420){
				topMargin = backHeight*50/460;
			}else{
				topMargin = backHeight*45/460;
			}
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.checkView.amountLayout
				.getLayoutParams();
		layoutParams.setMargins(0, topMargin, 0, 0);
		this.checkView.amountLayout.setLayoutParams(layoutParams);
	}
}
