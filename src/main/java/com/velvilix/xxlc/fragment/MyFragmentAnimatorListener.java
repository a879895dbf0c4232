package com.velvilix.xxlc.fragment;

import android.animation.Animator;

/**
 * While the check-in is still pending (checkedIn set), each finished shake schedules the next one.
 */
class MyFragmentAnimatorListener implements Animator.AnimatorListener{
    final MyFragment fragment;
    
    MyFragmentAnimatorListener(MyFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onAnimationEnd(Animator animation){
	if (fragment.checkedIn) {
	    // A 3 s gap between shakes; message 1 makes the handler start the animator again.
	    fragment.handler.sendEmptyMessageDelayed(1, 3000L);
	}
    }
    
    @Override public void onAnimationStart(Animator animation){}
    
    /**
     * A cancel also ends the animation, so the flag check in onAnimationEnd still applies.
     */
    @Override public void onAnimationCancel(Animator animation){}
    
    @Override public void onAnimationRepeat(Animator animation){}
}
