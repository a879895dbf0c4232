package com.velvilix.xxlc;

import static org.junit.Assert.*;
import android.widget.EditText;
import com.velvilix.util.PrefsHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J6Scratch {
    @Test
    public void notices() throws Exception {
        AppDriver.backend();
        AppDriver app = new AppDriver();
        app.launch(SplashAct.class);
        assertTrue(app.runUntil(() -> app.top().findViewById(R.id.btn_enter).isShown(), 20000));
        app.top().findViewById(R.id.btn_enter).performClick();
        NoticeAct notice = app.runUntil(NoticeAct.class, 8000);
        notice.findViewById(R.id.next_btn).performClick();
        notice.onBackPressed();
        app.runUntil(TabHostAct.class, 3000);
        System.out.println("PREF " + PrefsHelper.getPrefs(notice).getString("last_notice_id", null));
        AppDriver again = new AppDriver();
        again.launch(SplashAct.class);
        again.runUntil(() -> again.top() instanceof TabHostAct, 10000);
        System.out.println("TOP " + again.top() + " now=" + android.os.SystemClock.uptimeMillis() + " next=" + org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime() + " idle=" + org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle());
        AdvertAct ad = (AdvertAct) again.top();
        System.out.println("HANDLER has1=" + ad.handler.hasMessages(1) + " canSkip=" + ad.canSkip);
        org.robolectric.shadows.ShadowLog.stream = null;
    }

    @Test
    public void debug() throws Exception {
        AppDriver.backend();
        AppDriver app = new AppDriver();
        TabHostAct home = app.startApp();
        home.findViewById(R.id.fixed_indicator).findViewById(3).performClick();
        home.findViewById(R.id.account_layout_action_about).performClick();
        app.runUntil(AboutAct.class, 3000);
        for (int i = 0; i < 5; i++) {
            app.background(100);
        }
        DebugAct debug = app.runUntil(DebugAct.class, 2000);
        ((EditText) debug.findViewById(R.id.et_command)).setText("comm");
        debug.findViewById(R.id.btn_commit).performClick();
        app.run(200);
        System.out.println("DEBUG " + ApkAppcation.allTags + "\n" + app.screenText());
    }
}
