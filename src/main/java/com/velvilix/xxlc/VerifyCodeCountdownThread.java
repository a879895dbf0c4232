/*
 * Countdown thread for the verification-code screen. It sends message 1 each second and message 2
 * when the count reaches zero, lowering countdownSeconds on the shared activity.
 */
package com.velvilix.xxlc;

import com.velvilix.util.Logger;

/**
 * 获取验证码倒计时60秒
 */
class VerifyCodeCountdownThread extends Thread {
    final InputVerifyCodeAct activity;

    VerifyCodeCountdownThread(InputVerifyCodeAct activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            activity.isLoading = true;
            // Unlike the ID-auth countdown, a null handler does not stop this loop: ticks go
            // unsent while the count keeps falling, and the loop ends only at zero or when
            // isLoading turns false.
            while (activity.countdownSeconds>=0 && activity.isLoading) {
                if (activity.countdownSeconds==0) {
                    if(activity.handler!=null){
                        activity.handler.sendEmptyMessage(2);
                    }
                    break;
                } else {
                    if(activity.handler!=null){
                        activity.handler.sendEmptyMessage(1);
                    }
                    Thread.sleep(1000);
                    activity.countdownSeconds = activity.countdownSeconds - 1;
                }
            }
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "startTimes has error:"+e.getMessage());
        }
    }
}
