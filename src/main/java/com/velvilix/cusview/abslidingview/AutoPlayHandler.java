/*
 * On message 0 it advances the sliding view one page and, while isAutoPlaying holds, reposts
 * autoPlayTask after autoPlayDelay. AutoPlayTask sends 0 back, which forms the auto-play loop.
 * Other messages are ignored.
 */
package com.velvilix.cusview.abslidingview;

import android.os.Handler;
import android.os.Message;

/**
 * 内部消息Handler，用户切换上下页面
 */
class AutoPlayHandler extends Handler {
    final AbSlidingPlayView slidingView;
    
    AutoPlayHandler(AbSlidingPlayView view){
        this.slidingView = view;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if (msg.what==0){
        	this.slidingView.showNextPage();
            if (this.slidingView.isAutoPlaying) {
            	this.slidingView.handler.postDelayed(this.slidingView.autoPlayTask, this.slidingView.autoPlayDelay);
            }
        }
    }
}
