package com.velvilix.xxlc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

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
        login.findViewById(2131165462).performClick();
        runUntil(() -> login.isFinishing(), 10000);
        run(500);
        return top();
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
                start(intent);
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
