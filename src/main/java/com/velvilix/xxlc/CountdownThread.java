/*
 * Background thread that counts down the ID-auth verification timer once per second. It sends
 * handler message 1 on each tick and message 2 when the count reaches zero.
 */
package com.velvilix.xxlc;

import com.velvilix.util.Logger;

class CountdownThread extends Thread {
   final IDAuthAct activity;

    CountdownThread(IDAuthAct activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            activity.isCountingDown = true;
            // The loop ends when the count runs out, when isCountingDown turns false or when the
            // handler is null. Starting at 3, it sends message 1 three times and then message 2.
            while (activity.countdownSeconds>=0 && activity.isCountingDown && activity.handler!=null) {
                if (activity.countdownSeconds==0) {
                    activity.handler.sendEmptyMessage(2);
                    break;
                } else {
                    activity.handler.sendEmptyMessage(1);
                    Thread.sleep(1000);
                    activity.countdownSeconds = activity.countdownSeconds - 1;
                }
            }
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "startTimes has error:"+e.getMessage());
        }
    }
}
