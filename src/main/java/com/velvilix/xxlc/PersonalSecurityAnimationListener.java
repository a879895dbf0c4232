/*
 * Animation listener for the account security screen that sets all eight text views given at
 * construction to full opacity when the animation ends. Start and repeat do nothing.
 */
package com.velvilix.xxlc;

import android.view.animation.Animation;
import android.widget.TextView;

class PersonalSecurityAnimationListener implements Animation.AnimationListener {
    /**
     * The eight views are fixed when the listener is built, so each end event restores those same
     * instances.
     */
    final TextView firstView;
    final TextView secondView;
    final TextView thirdView;
    final TextView fourthView;
    final TextView fifthView;
    final TextView sixthView;
    final TextView seventhView;
    final TextView eighthView;
    final PersonalAccountSecurityAct activity;

    PersonalSecurityAnimationListener(PersonalAccountSecurityAct act, TextView first, TextView second, TextView third, TextView fourth, TextView fifth, TextView sixth, TextView seventh, TextView eighth) {
        this.activity = act;
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
        this.fourthView = fourth;
        this.fifthView = fifth;
        this.sixthView = sixth;
        this.seventhView = seventh;
        this.eighthView = eighth;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // An alpha of 1.0 is fully opaque, so any fade these views had before or during the
        // animation is undone when it ends.
        this.firstView.setAlpha(1.0F);
        this.secondView.setAlpha(1.0F);
        this.thirdView.setAlpha(1.0F);
        this.fourthView.setAlpha(1.0F);
        this.fifthView.setAlpha(1.0F);
        this.sixthView.setAlpha(1.0F);
        this.seventhView.setAlpha(1.0F);
        this.eighthView.setAlpha(1.0F);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
