/*
 * Finishes the second half of a product row's button flip. It clears any view animation on both
 * buttons, drops the holder's animator so a new flip can be made, and makes the product adapter
 * rebind its rows.
 */
package com.velvilix.adapter;

import android.animation.Animator;

class RotateEndListener implements Animator.AnimatorListener{

	final RotateListener rotateListener;

	RotateEndListener(final RotateListener rotateListener) {
		this.rotateListener = rotateListener;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		rotateListener.holder.getRemindButton().clearAnimation();
        rotateListener.holder.getDetailButton().clearAnimation();
        rotateListener.holder.rotateAnimator = null;
        rotateListener.holder.productAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

	@Override
	public void onAnimationStart(Animator animation) {
		
	}

}
