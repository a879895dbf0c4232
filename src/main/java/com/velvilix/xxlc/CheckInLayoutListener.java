/*
 * Global layout listener that stretches the check-in root layout until its bottom, plus the status
 * bar and a 50dp margin, reaches the screen height.
 */
package com.velvilix.xxlc;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.velvilix.util.DensityUtil;

class CheckInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final CheckInAct owner;
	CheckInLayoutListener(CheckInAct checkInAct) {
		this.owner=checkInAct;
	}

	@Override
	public void onGlobalLayout() {
		int screenHeight = DensityUtil.getScreenHeight(this.owner.activity);
		// 获取底部距
		int bottom = this.owner.rootLayout.getBottom()+ DensityUtil.getStatusBarHeight(this.owner.activity);

		// A 50dp allowance below the layout is added before the comparison with the screen height.
		int thirdHeight=bottom+DensityUtil.dip2px(this.owner.activity, 50.0F);
		// 内容不足一屏时拉高布局，填满剩余高度
		if (thirdHeight<screenHeight) {
			LinearLayout.LayoutParams l=(LinearLayout.LayoutParams)this.owner.rootLayout.getLayoutParams();
			// Example: screen 1920, bottom plus status bar 1500, plus 50dp gives 1650, so 270 is
			// added to the current height; on the next layout the gap is gone and nothing changes.
			l.height=(screenHeight-thirdHeight)+l.height;		
			this.owner.rootLayout.setLayoutParams(l);			
		}					
	}
	
}
