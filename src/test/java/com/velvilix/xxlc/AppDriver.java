package com.velvilix.xxlc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.net.URL;
import java.util.Properties;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: runs the app under Robolectric as Android would run it (its loopers, the services and activities it
 * starts) against the backend stand-in, which it starts on the port that assets/config.properties names unless one
 * already listens there.
 */
public class AppDriver {
    private static BackendServer server;
    /** The drivers of the running test, whose screens endProcess closes. */
    private static final List<AppDriver> drivers = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A new app process: the login, first-start flag, cookies and kick-out dialog that the app keeps in static fields are
     * dropped (Robolectric keeps statics from test to test); what it saved in its preferences stays.
     */
    public AppDriver() {
        try {
            for (String name : new String[] {"loginModel", "systemBean", "token"}) {
                java.lang.reflect.Field field = ApkAppcation.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            java.lang.reflect.Field cookies = com.velvilix.xxlc.net.CookieHelper.class.getDeclaredField("cookieStore");
            cookies.setAccessible(true);
            cookies.set(null, null);
            java.lang.reflect.Field kickOut = com.velvilix.xxlc.fragment.KickOutFragment.class.getDeclaredField("instance");
            kickOut.setAccessible(true);
            kickOut.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        drivers.add(this);
        // Animators end at their first frame, as with animations off in a device's settings: Robolectric moves the clock on at
        // each frame request, so the account tab's check-in shakes (6 s, again 3 s after one ends) could keep one idle step
        // running without end.
        org.robolectric.util.ReflectionHelpers.callStaticMethod(android.animation.ValueAnimator.class, "setDurationScale",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(float.class, 0f));
    }

    /**
     * Ends the test's app as the end of its process would: the screens still open are destroyed, which stops their timers
     * (the financing tabs poll every 7 s), and the requests under way are waited out. Robolectric keeps a test's screens
     * and threads; what they post to the main looper while Robolectric sets up the next test runs before that test's
     * application exists and fails it (an NPE in ShadowActivityThread). The test classes that open screens call it after
     * each test.
     */
    public static void endProcess() {
        for (AppDriver driver : drivers) {
            if (!driver.stack.isEmpty()) {
                driver.stack.get(driver.stack.size() - 1).pause().stop();
            }
            for (int i = driver.stack.size() - 1; i >= 0; i--) {
                driver.stack.remove(i).destroy();
            }
        }
        drivers.clear();
        java.util.concurrent.ThreadPoolExecutor requests =
                (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (int waited = 0; waited < 5000 && (requests.getActiveCount() > 0 || !requests.getQueue().isEmpty());
                waited += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The in-process backend, or null when a separately started one answers on the configured port. */
    public static BackendServer backend() throws IOException {
        if (server == null) {
            Properties config = new Properties();
            try (InputStream in = new FileInputStream("assets/config.properties")) {
                config.load(in);
            }
            try {
                server = BackendServer.start(URI.create(config.getProperty("host")).getPort());
            } catch (BindException alreadyRunning) {
                return null;
            }
        }
        return server;
    }

    /** A phone number no test used before. */
    public static String newPhone() {
        return "139" + String.format("%08d", ++phones % 100000000);
    }

    private static long phones = System.currentTimeMillis() % 10000000 * 10;

    /** What the backend answers to a GET, as another device without a session would see it. */
    public static String backendGet(String pathAndQuery) throws IOException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("assets/config.properties")) {
            config.load(in);
        }
        try (Scanner in = new Scanner(new URL(config.getProperty("host") + pathAndQuery).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    /** Opens an account at the backend (SMS code and all), as the register screens would. */
    public static void openAccount(String phone, String password) throws IOException {
        backendGet("/index.php?__=oauth/sendInvalidcode&phone=" + phone);
        backendGet("/index.php?__=oauth/appreg&phone=" + phone + "&password=" + password
                + "&invalidCode=" + backend().lastSms(phone));
    }

    /** Opens an account at the backend as openAccount does, registering with another user's invite code. */
    public static void openAccount(String phone, String password, String inviteCode) throws IOException {
        backendGet("/index.php?__=oauth/sendInvalidcode&phone=" + phone);
        backendGet("/index.php?__=oauth/appreg&phone=" + phone + "&password=" + password
                + "&invalidCode=" + backend().lastSms(phone) + "&invitationCode=" + inviteCode);
    }

    /**
     * An investor, made at the backend over HTTP with its own session: an account with a card bound, the given
     * payment password set (none if null) and the given fen recharged into the wallet, nothing invested. Returns the
     * session for {@link #investorGet}.
     */
    public static String[] openInvestorAccount(String phone, String password, String payPassword, long walletFen)
            throws IOException {
        openAccount(phone, password);
        String[] session = {null};
        sessionGet(session, "/index.php?__=passport/login&code=" + com.alibaba.fastjson.JSON.parseObject(backendGet(
                "/index.php?__=oauth/applogin&phone=" + phone + "&password=" + password)).getJSONObject("info").getString("code"));
        java.util.Random random = new java.util.Random();
        String id = String.format("110101%d%02d%02d%03d", 1960 + random.nextInt(40), 1 + random.nextInt(12),
                1 + random.nextInt(28), random.nextInt(1000));
        int sum = 0, w[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        String card = com.alibaba.fastjson.JSON.parseObject(sessionGet(session, "/user/bindcard?cmd=binding&bankId=NORTH"
                + "&bankCard=6200010000" + phone.substring(5) + "&realName=%E6%9D%8E%E5%9B%9B&phone=" + phone
                + "&idCardType=1&idCardSn=" + id + "10X98765432".charAt(sum % 11))).getJSONObject("retAll")
                .getJSONObject("got").getString("orderId");
        sessionGet(session, "/user/bindcard?cmd=bindingcode&smsCode=" + backend().lastSms(phone));
        if (payPassword != null) sessionGet(session, "/user/creatPwd?paypwd=" + payPassword);
        for (long left = walletFen; left > 0; left -= 5000000) {
            sessionGet(session, "/user/recharge?cmd=recharge&cardAutoId=" + card + "&amount=" + Math.min(left, 5000000));
            sessionGet(session, "/user/recharge?cmd=rechargecode&smsCode=" + backend().lastSms(phone));
        }
        return session;
    }

    /** A GET at the backend with the session openInvestorAccount returned, as that user's other device; fails unless code 200. */
    public static String investorGet(String[] session, String pathAndQuery) throws IOException {
        return sessionGet(session, pathAndQuery);
    }

    /**
     * Fixture: an openInvestorAccount with pay password 123456 that recharged 10000.00 the given number of times,
     * invested 1000.00 in the housing product 1601010001 (shelf 2000), withdrew 100.00 and redeemed the exchange code
     * CASH50 (a 50.00 cash voucher). Returns the session, as openInvestorAccount does.
     */
    public static String[] openInvestor(String phone, String password, int recharges) throws IOException {
        String[] session = openInvestorAccount(phone, password, "123456", 1000000);
        String card = com.alibaba.fastjson.JSON.parseObject(sessionGet(session, "/user/myBindCard")).getJSONArray("list")
                .getJSONObject(0).getString("orderId");
        for (int i = 1; i < recharges; i++) {
            sessionGet(session, "/user/recharge?cmd=recharge&cardAutoId=" + card + "&amount=1000000");
            sessionGet(session, "/user/recharge?cmd=rechargecode&smsCode=" + backend().lastSms(phone));
        }
        invest(session, "1601010001", 100000);
        sessionGet(session, "/user/withdraw?amount=10000&paypwd=123456");
        sessionGet(session, "/exchangecode/getbonus?excode=CASH50");
        return session;
    }

    /** Fixture: invests the given fen in the product, with the session of openInvestor (pay password 123456). */
    public static void invest(String[] session, String waresId, long fen) throws IOException {
        String order = com.alibaba.fastjson.JSON.parseObject(sessionGet(session, "/orders/add?cmd=buy&waresId=" + waresId
                + "&amount=" + fen)).getString("orderId");
        sessionGet(session, "/orders/add?cmd=buypaypwd&waresId=" + waresId + "&amount=" + fen + "&paypwd=123456&orderId=" + order);
    }

    /** Fixture: an account made at the backend over HTTP with a card bound and the pay password (null: none); returns its ID number. */
    public static String openCardHolder(String phone, String password, String payPassword) throws IOException {
        openAccount(phone, password);
        String[] session = {null};
        sessionGet(session, "/index.php?__=passport/login&code=" + com.alibaba.fastjson.JSON.parseObject(backendGet(
                "/index.php?__=oauth/applogin&phone=" + phone + "&password=" + password)).getJSONObject("info").getString("code"));
        String id = String.format("110101%d%s", 19000000 + Integer.parseInt(phone.substring(6, 11)) % 80 * 10000 + 101, phone.substring(8, 11));
        int sum = 0, w[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        id += "10X98765432".charAt(sum % 11);
        sessionGet(session, "/user/bindcard?cmd=binding&bankId=NORTH&bankCard=6200010000" + phone.substring(5)
                + "&realName=%E7%8E%8B%E4%BA%94&phone=" + phone + "&idCardType=1&idCardSn=" + id);
        sessionGet(session, "/user/bindcard?cmd=bindingcode&smsCode=" + backend().lastSms(phone));
        if (payPassword != null) {
            sessionGet(session, "/user/creatPwd?paypwd=" + payPassword);
        }
        return id;
    }

    /** Screens of other apps that the app asked for (implicit intents: installer, dialer, browser, ...). */
    public final List<Intent> outside = new ArrayList<>();

    /** Restarts the backend on its port, offering the given version (served from the given file) as an update; nulls: none. */
    public static BackendServer restartBackend(String version, String updateFile) throws IOException {
        int port = backend().port();
        server.stop();
        server = BackendServer.start(port, version, updateFile);
        return server;
    }

    /** Sends the app to the background (home key) for the given time, then brings the top screen back. */
    public void background(long millis) {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.userLeaving().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        top.restart().start().resume();
        run(500);
    }

    private static String sessionGet(String[] session, String pathAndQuery) throws IOException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("assets/config.properties")) {
            config.load(in);
        }
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new URL(config.getProperty("host") + pathAndQuery).openConnection();
        if (session[0] != null) {
            http.setRequestProperty("Cookie", session[0]);
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            String cookie = http.getHeaderField("Set-Cookie");
            session[0] = cookie == null ? session[0] : cookie.split(";")[0];
            String body = in.useDelimiter("\\A").hasNext() ? in.next() : "";
            if (!body.contains("\"code\":200")) {
                throw new IllegalStateException(pathAndQuery + " -> " + body);
            }
            return body;
        }
    }

    /** Starts the app at SplashAct and goes on as a user would (guide skipped, notice closed) to the home tabs. */
    public TabHostAct startApp() {
        launch(SplashAct.class);
        runUntil(() -> !(top() instanceof SplashAct) || top().findViewById(R.id.btn_enter).isShown(), 20000);
        if (top() instanceof SplashAct) {
            top().findViewById(R.id.btn_enter).performClick();
        }
        runUntil(TabHostAct.class, 10000);
        runUntil(() -> top() instanceof NoticeAct, 2000);
        if (top() instanceof NoticeAct) {
            top().onBackPressed();
        }
        return runUntil(TabHostAct.class, 2000);
    }

    /** Logs in through LoginAct by phone and password, as a user would; returns the screen that follows. */
    public Activity logIn(String phone, String password) {
        Activity login = launch(LoginAct.class);
        login.findViewById(2131165740).performClick();
        ((TextView) login.findViewById(2131165342)).setText(phone);
        ((TextView) login.findViewById(2131165746)).setText(password);
        pauseForThrottle();
        login.findViewById(2131165462).performClick();
        runUntil(() -> login.isFinishing(), 10000);
        run(500);
        return top();
    }

    /**
     * Waits (wall clock, as LoadingState.isFastClick counts) until the app's tap throttle of the current screen has run
     * out, so that the next tap on a throttled button (login, register, password screens) is not dropped as a double tap.
     */
    public static void pauseForThrottle() {
        try {
            java.lang.reflect.Field last = com.velvilix.util.LoadingState.class.getDeclaredField("lastClickTime");
            java.lang.reflect.Field interval = com.velvilix.util.LoadingState.class.getDeclaredField("clickInterval");
            last.setAccessible(true);
            interval.setAccessible(true);
            long wait = last.getLong(null) + interval.getLong(null) - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait + 20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Activity> T launch(Class<T> type) {
        return type.cast(start(new Intent(app, type)));
    }

    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the app run for about the given time: main looper, timers, background work, started services and screens. */
    public void run(long millis) {
        for (long spent = 0; spent < millis; spent += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
            }
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() == null) {
                    outside.add(intent);
                } else {
                    start(intent);
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    if (i == stack.size()) {
                        gone.pause().stop().destroy();
                        if (!stack.isEmpty()) {
                            stack.get(stack.size() - 1).restart().start().resume();
                        }
                    } else {
                        gone.destroy();
                    }
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A finger's tap on the middle of the view as the screen shows it: the view there that takes touches gets it. */
    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        run(300);
    }

    /** Like run(ms), drawing the top screen at each step as a display would, which moves scroll animations on (pagers). */
    public void runDrawing(long millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (long spent = 0; spent < millis; spent += 50) {
            top().getWindow().getDecorView().draw(canvas);
            run(50);
        }
    }

    /** Runs the app until the condition holds, at most for the given time; tells whether it holds. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        for (long spent = 0; spent < millis && !condition.getAsBoolean(); spent += 100) {
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** Runs the app until the given screen is on top, at most for the given time. */
    public <T extends Activity> T runUntil(Class<T> type, long millis) {
        if (!runUntil(() -> type.isInstance(top()), millis)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, found " + top());
        }
        return type.cast(top());
    }

    /** The texts that the top screen shows, one a line. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        collectText(top().getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The texts that a view and the views inside it show, one a line. */
    public static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        collectText(view, out);
        return out.toString();
    }

    /** Whether the view stands on the screen at its whole height, not pushed past an edge by the views above it. */
    public static boolean wholeOnScreen(View view) {
        Rect seen = new Rect();
        return view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    /** Whether a request URL that the app logged (ApkAppcation.requestLog) to the given path holds the text. */
    public static boolean loggedUrlHolds(String path, String text) {
        for (String url : ApkAppcation.requestLog) {
            if (url.contains(path) && url.contains(text)) return true;
        }
        return false;
    }

    /** The first view of the given type in a view and the views inside it, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the top screen into target/screenshots/name.png (real pixels under @GraphicsMode(NATIVE)). */
    public File screenshot(String name) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
