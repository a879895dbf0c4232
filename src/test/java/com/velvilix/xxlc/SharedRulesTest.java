package com.velvilix.xxlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResMyCardsBean;
import com.velvilix.util.LoadingState;
import com.velvilix.util.UrlBuilder;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the shared classes that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /** The app's config points the URLs at the server; a query is joined with "?" or "&" once, then the JSON view and client type. */
    @Test
    public void urlsJoinTheQueryOnceOnTheConfiguredHost() throws Exception {
        // Expected URLs are built from the same config file the app ships, so the test follows
        // whatever host it names.
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream("assets/config.properties")) {
            config.load(in);
        }
        String host = config.getProperty("host");
        // The path has no "?" yet, so the query's leading "&" becomes "?".
        assertEquals(host + "/user/info?a=1&__VIEW__=json&clientType=902", UrlBuilder.buildRegularUrl("/user/info", "&a=1"));
        assertEquals(host + "/index.php?__=oauth/applogin&phone=1&__VIEW__=json&clientType=902",
                UrlBuilder.buildRegularUrl("/index.php?__=oauth/applogin", "phone=1"));
        // The path already carries __VIEW__=json, so it is not added twice; only clientType goes
        // after the query.
        assertEquals(host + "/index.php?__=x&__VIEW__=json&b=2&clientType=902",
                UrlBuilder.buildRegularUrl("/index.php?__=x&__VIEW__=json", "&b=2"));
        // A plain URL gets clientType but no JSON view.
        assertEquals(host + "/api.php?op=api_announce&c=3&clientType=902", UrlBuilder.buildPlainUrl("/api.php?op=api_announce", "&c=3"));
    }

    /** A second tap within the interval is dropped; one after it counts again. */
    @Test
    public void tapThrottleDropsTapsWithinTheInterval() throws Exception {
        LoadingState.setClickInterval(300L);
        AppDriver.pauseForThrottle();
        assertFalse(LoadingState.isFastClick());
        assertTrue(LoadingState.isFastClick());
        // 350 ms is past the 300 ms interval, so this tap counts again.
        Thread.sleep(350);
        assertFalse(LoadingState.isFastClick());
        // Interval set back to 0 for the tests that follow.
        LoadingState.setClickInterval(0L);
    }

    /** The login the app keeps outlives the process (read back from preferences) until it is cleared. */
    @Test
    public void loginIsKeptInPreferencesUntilCleared() {
        LoginModel login = new LoginModel();
        login.setAccountId("42");
        ResMyCardsBean cards = new ResMyCardsBean();
        cards.setIsSetPaypwd(1);
        login.setMyCardsBean(cards);
        ApkAppcation.getInstance().setLoginModel(login);
        // The values must still read back after a new AppDriver, the nested card flag included.
        new AppDriver();
        LoginModel read = ApkAppcation.getInstance().getLoginModel();
        assertEquals("42", read.getAccountId());
        assertEquals(1, read.getMyCardsBean().getIsSetPaypwd());
        ApkAppcation.getInstance().setLoginModel(null);
        new AppDriver();
        assertNull(ApkAppcation.getInstance().getLoginModel());
    }
}
