/*
 * A LinearLayout that takes every touch itself. It records press and release times and a pressed
 * flag, and posts the shared HintRunnable on each press and each release. A HintCallback can be
 * stored through setPressedThread.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class HintLinearLayoutView extends LinearLayout {
    
    public HintLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Runnable hintRunnable = new HintRunnable(this);
    long downTime;
    long upTime;
    boolean pressed;
    HintCallback pressedListener;

    // 消费所有触摸事件，按下和抬起时记录时间并投递提示任务
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super is never called and the method returns true, so children get no touches. A delay
        // of 0 still queues the runnable to run after the fields here are set.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                pressed = false;
                postDelayed(hintRunnable, 0);
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                pressed = true;
                postDelayed(hintRunnable, 0);
                break;
                
            default:
                break;
        }
        return true;
    }
    
    
    public void setPressedThread(HintCallback listener)
    {
        pressedListener = listener;
    }
}
