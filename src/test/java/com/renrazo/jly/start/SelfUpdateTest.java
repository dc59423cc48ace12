/*
 * Covers the update offer MainActivity shows after its first load, and the UpdateAppService that
 * downloads the package. awaitOffer polls Screens.latestDialog until a showing UpdateDialog
 * appears. Accepting the offer starts the service; the test captures that intent and runs the
 * service by hand with it. A close time stored in ReaderPrefs decides whether the offer comes
 * back, and returningUser clears it and mounts external storage before each test. The last test
 * calls onStartCommand directly with a null intent.
 */
package com.renrazo.jly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UpdateDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.service.UpdateAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import backend.BackendServer;

/** After the Hot tab's first load the server's app config offers a newer version; accepting downloads it. */
@RunWith(AppTestRunner.class)
public class SelfUpdateTest {

    /**
     * Started services and activities are read from this application's shadow.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final ReaderPrefs settings = ReaderPrefs.getInstance(context);

    @Before
    public void returningUser() throws Exception {
        BackendServer.shared();
        NetworkChecker.saveAgreementAccepted(true);
        UserInfoManager.getInstance().setChannel("1");
        // Opens on the first tab, whose first load comes before the offer.
        settings.setIndex(0);
        // the offer was never closed on this device
        settings.setAppVersionUpdateSetting("");
        // External storage is reported mounted, so getExternalFilesDir gives a directory for the
        // download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void acceptedUpdateIsDownloadedFromTheServerAndNotified() throws Exception {
        Screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        Dialog offer = awaitOffer();
        // The version label shows the version offered in the server's app config.
        assertEquals("V9.9.0", ((TextView) offer.findViewById(R.id.tv_update_version)).getText().toString());

        offer.findViewById(R.id.tv_update_now).performClick();
        assertFalse(offer.isShowing());
        // Accepting closes the dialog and starts the service; its start intent is taken from the
        // queue here and reused to build the service below.
        Intent start = shadowOf(context).getNextStartedService();
        assertEquals(UpdateAppService.class.getName(), start.getComponent().getClassName());

        // an earlier try left part of the package, and the server sends the whole file again
        Files.write(new File(context.getExternalFilesDir(null), "示例阅读V9.9.0.temp").toPath(), "update".getBytes(StandardCharsets.UTF_8));
        // create() then startCommand with flags 0 and startId 1, as the system would call them.
        UpdateAppService service = Robolectric.buildService(UpdateAppService.class, start).create().startCommand(0, 1).get();
        assertEquals("正在下载示例阅读V9.9.0", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls notification id 34 until its title changes from the downloading text to the
        // finished text for the same version.
        assertTrue("download not finished", Screens.waitFor(() -> {
            Notification n = shadowOf(notifications).getNotification(34);
            return n != null && "下载完成示例阅读V9.9.0".equals(n.extras.getString(Notification.EXTRA_TITLE));
        }));
        File apk = new File(context.getExternalFilesDir(null), "示例阅读V9.9.0.apk");
        // The .apk holds exactly the server's bytes; the leftover "update" from the .temp file is
        // not kept in front of them.
        assertEquals("update package 9.9.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // the notification's tap installs it, and no other app can change where it goes
        assertTrue(shadowOf(shadowOf(notifications).getNotification(34).contentIntent).isImmutable());
        // and the installer is asked to install it
        Intent install = shadowOf(context).getNextStartedActivity();
        // The install request carries the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aClosedOfferComesBackOnlyAfterAWeek() {
        Screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        awaitOffer().findViewById(R.id.iv_close).performClick();
        // Closing the offer stores a non-empty close time in ReaderPrefs.
        String closed = settings.getAppVersionUpdateSetting();
        assertFalse(closed.isEmpty());

        Screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        // The condition is never true, so this just lets 2000 ms of background work run, giving
        // the offer time to appear if it were going to.
        Screens.waitFor(() -> false, 2000);
        assertNull("offered again within the week", offer());

        // A close time eight days ago, in yyyy-MM-dd HH:mm:ss form, is past the week, so the next
        // start offers the update again.
        String eightDaysAgo = LocalDateTime.now().minusDays(8).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        settings.setAppVersionUpdateSetting(eightDaysAgo);
        Screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        awaitOffer();
    }

    /** The system restarts the killed download service without its intent: it stops, asking for no restart. */
    @Test
    public void aRestartWithoutTheIntentStopsTheService() {
        // Created but not started; onStartCommand is called directly with a null intent, as a
        // system restart would.
        UpdateAppService service = Robolectric.buildService(UpdateAppService.class).create().get();
        // startId 2 with flags 0; the service must return START_NOT_STICKY and stop itself.
        assertEquals(android.app.Service.START_NOT_STICKY, service.onStartCommand(null, 0, 2));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static Dialog awaitOffer() {
        assertTrue("no update offer", Screens.waitFor(() -> offer() != null));
        return offer();
    }

    /**
     * Returns the latest dialog only if it is an UpdateDialog that is showing; otherwise null,
     * which awaitOffer keeps polling on.
     */
    private static Dialog offer() {
        Dialog d = Screens.latestDialog();
        return d instanceof UpdateDialog && d.isShowing() ? d : null;
    }
}
