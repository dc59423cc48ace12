package com.renrazo.jly.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.AppForegroundTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** Back in the foreground after the time the code sets (an hour since the last splash), the splash ad covers the screen. */
@RunWith(AppTestRunner.class)
public class WarmStartTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ReaderPrefs settings = ReaderPrefs.getInstance(context);

    @Before
    public void returningUser() throws Exception {
        BackendServer.shared();
        NetworkChecker.saveAgreementAccepted(true);
        UserInfoManager.getInstance().setChannel("1");
        settings.setIndex(0);
    }

    @Test
    public void returnAfterTheHourShowsTheSplashOverlayButNotBefore() {
        // a splash was shown just now
        settings.setLastSplashAdTimeMillis(System.currentTimeMillis());
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().visible();
        Screens.settle();
        assertFalse(ColdStartTest.splashShown(app.get()));

        // home button and back a moment later
        app.pause().stop();
        app.restart().resume();
        Screens.settle();
        assertFalse("splash again within the hour", ColdStartTest.splashShown(app.get()));

        // home button and back after more than the hour since that splash
        app.pause().stop();
        long away = System.currentTimeMillis() - AppForegroundTracker.backgroundTimeout - 60_000;
        settings.setLastSplashAdTimeMillis(away);
        app.restart().resume();
        assertTrue("no splash overlay", Screens.waitFor(() -> ColdStartTest.splashShown(app.get())));
        // the time restarts from this splash
        assertTrue(settings.getLastSplashAdTimeMillis() > away + AppForegroundTracker.backgroundTimeout);
    }
}
