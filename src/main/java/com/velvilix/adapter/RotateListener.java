/*
 * Runs after the first half of a row's button flip. It shows the button chosen by rotateType and
 * hides the other, then restarts the holder's same animator on that button from 90 to 0 degrees
 * for one second, handing the end to RotateEndListener.
 */
package com.velvilix.adapter;

import android.animation.Animator;
import android.view.View;
import android.view.animation.LinearInterpolator;

class RotateListener implements Animator.AnimatorListener{
	
	final ProductItemHolder holder;

	final int rotateType;
	
	RotateListener(final ProductItemHolder holder,final int rotateType){
		this.holder = holder;
		this.rotateType = rotateType;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		
		 // At 90 degrees the button is edge-on, so the swap is not seen. A rotateType other than 0
		 // or 1 skips the swap, and the second half turns the first button back.
		 if (rotateType == 0) {
             holder.getRemindButton().setVisibility(View.GONE);
             holder.getDetailButton().setVisibility(View.VISIBLE);
             holder.rotateAnimator.setTarget(holder.getDetailButton());
         } else if(rotateType == 1){
             holder.getDetailButton().setVisibility(View.GONE);
             holder.getRemindButton().setVisibility(View.VISIBLE);
             holder.rotateAnimator.setTarget(holder.getRemindButton());
         }

         holder.rotateAnimator.setFloatValues(90f, 0f);
         holder.rotateAnimator.setDuration(1000);
         holder.rotateAnimator.setInterpolator(new LinearInterpolator());
         // The animator is reused, so this listener takes itself off before the second half.
         holder.rotateAnimator.removeListener(this);
         holder.rotateAnimator.addListener(new RotateEndListener(this));
         holder.rotateAnimator.start();
		
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
