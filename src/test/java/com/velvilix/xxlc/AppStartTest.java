package com.velvilix.xxlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvilix.util.PrefsHelper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start, its notices and its applog events. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void endApp() {
        AppDriver.endProcess();
    }

    /** Launches SplashAct and runs it until the guide pages' enter button shows. */
    private static SplashAct guide(AppDriver app) {
        app.launch(SplashAct.class);
        assertTrue(app.runUntil(() -> app.top().findViewById(R.id.btn_enter).isShown(), 20000));
        return (SplashAct) app.top();
    }

    /**
     * The first start shows the guide pages (their images released when it ends) with dots that follow the page; later
     * starts show the advert for 3 s, and a tap opens its page.
     */
    @Test
    public void firstStartShowsGuideLaterStartsShowAdvert() throws Exception {
        AppDriver.backend();
        AppDriver first = new AppDriver();
        SplashAct splash = guide(first);
        ViewPager pager = (ViewPager) splash.findViewById(R.id.scroll_panel);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(first.screenText().contains("Skip"));
        ImageView page = (ImageView) pager.getChildAt(0);
        assertTrue(first.runUntil(() -> page.getDrawable() instanceof BitmapDrawable, 3000));
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        ViewGroup dots = (ViewGroup) splash.findViewById(R.id.layout_indicator);
        pager.setCurrentItem(1); // where a swipe settles
        assertEquals(R.drawable.indicator_orange, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        dots.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.indicator_orange, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        first.tap(splash.findViewById(R.id.text_skip));
        first.runUntil(TabHostAct.class, 5000);
        assertTrue(shown.isRecycled());

        AppDriver second = new AppDriver();
        second.launch(SplashAct.class);
        second.runUntil(AdvertAct.class, 20000);
        second.run(2000);
        assertTrue(second.top() instanceof AdvertAct);
        second.runUntil(TabHostAct.class, 2000);

        AppDriver third = new AppDriver();
        third.launch(SplashAct.class);
        third.runUntil(AdvertAct.class, 20000).findViewById(R.id.ad_image).performClick();
        AdvertDetailAct detail = third.runUntil(AdvertDetailAct.class, 5000);
        assertTrue(shadowOf(detail.detailWebView).getLastLoadedUrl().endsWith("/ad.html"));
        detail.findViewById(R.id.main_head_back).performClick();
        third.runUntil(TabHostAct.class, 3000);
    }

    /**
     * The notices, arrived while the account tab shows, open on the return to the products tab; the last one read is
     * remembered and not shown again on the next start.
     */
    @Test
    public void noticesShowOnceAndLastReadIsRemembered() throws Exception {
        AppDriver.backend();
        AppDriver app = new AppDriver();
        guide(app).findViewById(R.id.btn_enter).performClick();
        TabHostAct tab = app.runUntil(TabHostAct.class, 5000);
        tab.switchTab(2);
        assertTrue(app.runUntil(() -> tab.notice != null, 8000));
        tab.switchTab(0);
        NoticeAct notice = app.runUntil(NoticeAct.class, 2000);
        assertTrue(app.screenText().contains("平台上线公告"));
        notice.findViewById(R.id.next_btn).performClick();
        assertTrue(app.screenText().contains("节假日提现安排"));
        notice.onBackPressed();
        app.runUntil(TabHostAct.class, 3000);
        assertEquals("2", PrefsHelper.getPrefs(notice).getString("last_notice_id", null));

        AppDriver again = new AppDriver();
        again.launch(SplashAct.class);
        again.runUntil(TabHostAct.class, 20000);
        again.run(2000);
        assertTrue(again.top() instanceof TabHostAct);
    }

    /** The start-up event and the register page's event reach the server's applog. */
    @Test
    public void applogEventsReachTheServer() throws Exception {
        int seen = AppDriver.backend().events().size();
        AppDriver app = new AppDriver();
        guide(app).findViewById(R.id.text_register).performClick();
        app.runUntil(RegisterAct.class, 5000);
        assertTrue(app.runUntil(() -> {
            try {
                List<String> events = AppDriver.backend().events();
                events = events.subList(seen, events.size());
                return events.contains("start_up") && events.contains("register_page");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 5000));
        // the start keeps the app's version, which later events send as clientVer
        assertEquals(com.velvilix.util.VersionUtil.getVersion(), ApkAppcation.getInstance().getSystemBean().getClientVersion());
    }
}
