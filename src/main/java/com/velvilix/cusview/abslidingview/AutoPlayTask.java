/*
 * Scheduled step of the auto-play loop: it sends message 0 to the view's handler only while
 * viewPager is set; otherwise no message goes out and the loop stops.
 */
package com.velvilix.cusview.abslidingview;

/**
 *  自动播放任务
 */
class AutoPlayTask implements Runnable {
	final AbSlidingPlayView slidingView;
    
    AutoPlayTask(AbSlidingPlayView view){
        this.slidingView = view;
    }
    
    @Override
    public void run() {
    	if (this.slidingView.viewPager != null){
    		this.slidingView.handler.sendEmptyMessage(0);
        }
    }
}
