/*
 * Each test sets up the backend first, builds a new AppDriver, reaches the home tabs through
 * home() and then works the screens by clicks, key events and broadcasts, checking views, toasts
 * and dialogs. The pager's position is read from the static TabHostAct.viewPager, not from the
 * home instance. timeOut hands a ready-made response straight to a screen's RequestCallback, so
 * only the screen's handling of that code is tested, with no request sent.
 */
package com.velvilix.xxlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvilix.base.act.RequestCallback;
import com.velvilix.bean.ResContent;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.ConfigCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tabs and the hidden request log. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * JUnit runs this after each test whether it passed or failed, so endProcess is reached even
     * when an assertion stops a test midway.
     */
    @After
    public void endApp() {
        AppDriver.endProcess();
    }

    /** Starts the app to the home tabs with the notices (shown once per install) closed, however late they come. */
    private static TabHostAct home(AppDriver app) {
        TabHostAct home = app.startApp();
        // runUntil returns false when no NoticeAct shows within 5 s, and the closing steps are
        // then skipped.
        if (app.runUntil(() -> app.top() instanceof NoticeAct, 5000)) {
            app.top().onBackPressed();
            app.runUntil(TabHostAct.class, 2000);
        }
        // The instance startApp returned is kept and used by the tests after the notice is closed.
        return home;
    }

    /** Four titled tabs, switched by tap and by the app's broadcasts; a guest's "My account" asks to log in; back twice exits. */
    @Test
    public void homeTabsSwitchAskGuestsToLogInAndExitOnDoubleBack() throws Exception {
        AppDriver.backend();
        AppDriver app = new AppDriver();
        TabHostAct home = home(app);
        View tabs = home.findViewById(R.id.fixed_indicator);
        String titles = "";
        // The tab views carry the ids 0 to 3, their positions, so the loop builds
        // "Products/Safety/My account/More/", with a trailing slash.
        for (int i = 0; i < 4; i++) {
            titles += ((TextView) tabs.findViewById(i).findViewById(R.id.tv_bnav)).getText() + "/";
        }
        // The message names the top screen and its text, so a failure shows where the app really
        // was.
        assertEquals(app.top() + ": " + app.screenText(), "Products/Safety/My account/More/", titles);
        tabs.findViewById(1).performClick();
        app.run(200);
        assertEquals(1, TabHostAct.viewPager.getCurrentItem());
        BroadcastSender.sendBroadcast(home, "com.velvilix.xxlc.switch.more");
        app.run(200);
        assertEquals(3, TabHostAct.viewPager.getCurrentItem());

        // A guest's tap on "My account" shows the login overlay and leaves the pager on the
        // previous tab, 3.
        tabs.findViewById(2).performClick();
        assertTrue(home.overlayView.isShowing());
        assertEquals(3, TabHostAct.viewPager.getCurrentItem());
        home.overlayView.getContentView().findViewById(R.id.remarks_account_overview).performClick();
        app.runUntil(LoginAct.class, 3000).onBackPressed();
        app.runUntil(TabHostAct.class, 3000);

        // One event serves both presses; with no run() between them, both fall at the same moment
        // of the test clock.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("Press back again to exit",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    /** Five quick switches to the background and back open DebugAct, whose "comm" command lists the requests sent (the start-up one). */
    @Test
    public void quickSwitchesOpenTheRequestLog() throws Exception {
        AppDriver.backend();
        AppDriver app = new AppDriver();
        TabHostAct home = home(app);
        // Tab 3 is "More", where the about entry lives.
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
        assertTrue(app.screenText().contains("__=loger/applog&evt=start_up"));
    }

    /** A request that timed out (code 101) brings the titled retry dialog on each kind of screen: messages, login, advert. */
    @Test
    public void timedOutRequestShowsTheRetryDialog() throws Exception {
        AppDriver.backend();
        AppDriver app = new AppDriver();
        home(app);
        timeOut(app.launch(MsgAct.class));
        timeOut(app.launch(LoginAct.class));
        timeOut(app.launch(AdvertAct.class));
    }

    private static void timeOut(Activity screen) {
        ResContent timedOut = new ResContent();
        timedOut.setCode(101);
        ((RequestCallback) screen).onResponse(1, timedOut, "", ResContent.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // screen.toString() names the screen in the failure message.
        assertTrue(screen.toString(), dialog.isShowing());
        // The expected text comes from the same ConfigCache translation, so the check holds in any
        // language the config supplies.
        assertTrue(AppDriver.textOf(dialog.getWindow().getDecorView()).contains(ConfigCache.getInstance().translate("dialog_prompt")));
        // Dismissing matters: if the next screen showed no dialog, getLatestDialog would return
        // this one, now not showing, and the check would fail.
        dialog.dismiss();
    }
}
