package com.velvilix.xxlc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: SplashAct under Robolectric against the backend, up to the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppDriver.backend();
        AppDriver app = new AppDriver();
        app.launch(SplashAct.class);
        // A first start waits on the guide pages with btn_enter shown; later starts leave
        // SplashAct by themselves.
        app.runUntil(() -> !(app.top() instanceof SplashAct) || app.top().findViewById(R.id.btn_enter).isShown(), 20000);
        if (app.top() instanceof SplashAct) {
            System.out.println("first start, guide pages:\n" + app.screenText());
            app.top().findViewById(R.id.btn_enter).performClick();
        }
        app.runUntil(TabHostAct.class, 8000);
        app.run(2000);
        // A notice may open over the home screen; back returns to TabHostAct.
        if (app.top() instanceof NoticeAct) {
            System.out.println("notice:\n" + app.screenText());
            app.top().onBackPressed();
            app.runUntil(TabHostAct.class, 2000);
        }
        System.out.println(app.screenText());
        System.out.println("screenshot: " + app.screenshot("start"));
    }
}
