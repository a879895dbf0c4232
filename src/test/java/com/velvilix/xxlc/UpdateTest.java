package com.velvilix.xxlc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvilix.service.UpdateService;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.VersionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The update check offers a newer version; a full package is downloaded and installed, a client patch unpacked. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** The backend offers no update again, and the next test reads its own strings (not a patched set kept in memory). */
    @After
    public void plainBackend() throws IOException {
        System.clearProperty("backend.enforce");
        AppDriver.restartBackend(null, null);
        ConfigCache.getInstance().setStringsMap(null);
    }

    @After
    public void endApp() {
        AppDriver.endProcess();
    }

    /** Full package at start-up, forced: the dialog, the download with its progress, the install prompt (also through InstallReceiver). */
    @Test
    public void fullPackageIsDownloadedAndInstallOffered() throws Exception {
        byte[] apk = new byte[300 * 1024];
        // A fixed seed gives the same 300 KB on every run; the installed file is compared with it
        // byte for byte.
        new Random(6).nextBytes(apk);
        File file = new File("target/update/xxlc-1.1.0.0.apk");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), apk);
        // Marks the offered update as forced; plainBackend clears it again.
        System.setProperty("backend.enforce", "1");
        AppDriver.restartBackend("1.1.0.0", file.getPath());

        AppDriver app = new AppDriver();
        app.launch(SplashAct.class);
        // Waits up to 10 s until the latest alert dialog is the offer, recognised by its update
        // button.
        assertTrue(app.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_version_code13) != null, 10000));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version: 1.1.0.0",
                ((TextView) ((ViewGroup) offer.findViewById(R.id.linearLayout1)).getChildAt(0)).getText().toString());
        TextView update = offer.findViewById(R.id.tv_version_code13);
        assertEquals("Update", update.getText().toString());
        update.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The first intent sent outside the app marks the end of the download; this allows up to
        // 20 s.
        assertTrue(app.runUntil(() -> !app.outside.isEmpty(), 20000));
        assertEquals("100%", ((TextView) progress.findViewById(R.id.progress_title)).getText().toString());
        assertEquals("Download complete", ((TextView) progress.findViewById(R.id.tv_status)).getText().toString());
        Intent install = app.outside.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));

        NotificationManager notifications = (NotificationManager) app.top().getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's content intent must raise the same install a second time.
        shadowOf(notifications).getNotification(0).contentIntent.send();
        assertTrue(app.runUntil(() -> app.outside.size() == 2, 2000));
        assertEquals(install.getData(), app.outside.get(1).getData());
    }

    /** Client patch found by the half-hourly UpdateService: ClientService downloads and unpacks it, and the config is reloaded. */
    @Test
    public void clientPatchIsUnpackedAndLoaded() throws Exception {
        AppDriver.backend();
        AppDriver app = new AppDriver();
        TabHostAct home = app.startApp();
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (UpdateService.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                alarm = a;
            }
        }
        // If no alarm targets UpdateService, alarm is still null and this line throws. 30 min =
        // 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, alarm.interval);

        File zip = new File("target/update/client_files-1.0.0.1.zip");
        zip.getParentFile().mkdirs();
        String strings = new String(Files.readAllBytes(Paths.get("client_files/client_files/config/strings.json")), "UTF-8");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry drops the outer client_files directory of the source-tree copy.
            out.putNextEntry(new ZipEntry("client_files/config/strings.json"));
            // Only main_menu1 changes, from Products to Loans. The replace needs that exact text
            // with no spaces; otherwise nothing changes and the wait below runs out.
            out.write(strings.replace("\"main_menu1\":\"Products\"", "\"main_menu1\":\"Loans\"").getBytes("UTF-8"));
        }
        AppDriver.restartBackend("1.0.0.1", zip.getPath());
        // Fired by hand instead of waiting half an hour.
        alarm.operation.send();
        assertTrue(app.runUntil(() -> "Loans".equals(ConfigCache.getInstance().translate("main_menu1")), 20000));
        // The patch version is the one given to restartBackend above.
        assertEquals("1.0.0.1", VersionUtil.getVersion());
        assertTrue(AppDriver.backend().events().contains("wake_up"));
    }
}
