/*
 * Opens the player, then its settings screen, with the power manager's state set through its
 * shadow. The first two switches mirror power saving and the battery-optimisation exemption, open
 * the matching system screens on touch and are re-read on resume; the third saves same-time
 * playback, after which a transient loss of audio focus leaves playback running.
 */
package com.renrazo.jly.listen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.book.activity.ReaderBookPlaySettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** The player's background-playback settings and the system screens they open. */
@RunWith(AppTestRunner.class)
public class ListenSettingTest {

    /**
     * The helper builds and keeps the player service, so tearDown destroys the one this test used.
     */
    private final Listening listening = new Listening();

    @Before
    public void setUp() {
        // Same-time playback must start off, since the test asserts the third switch unchecked
        // before clicking it.
        Listening.defaultPlayerSettings();
    }

    @After
    public void tearDown() {
        listening.stop();
        TestUsers.logout();
    }

    private static void touch(View view) {
        // A down and an up at the same moment and at (1,1) reach the view's touch handling; the
        // first two switches are driven this way, the third by performClick.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void switchesShowTheSystemStateAndOpenItsSettings() throws Exception {
        BackendServer.shared();
        Context app = RuntimeEnvironment.getApplication();
        // Set before the player opens so the settings screen reads power saving as on when it is
        // first created.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        ReaderBookPlayActivity player = listening.open("10003");
        listening.tap(player, R.id.ll_btn_setting);
        Intent open = shadowOf(player).getNextStartedActivity();
        assertEquals(ReaderBookPlaySettingActivity.class.getName(), open.getComponent().getClassName());
        // Built by hand from the recorded intent so the controller can later pause and resume this
        // same activity.
        ActivityController<ReaderBookPlaySettingActivity> controller = Robolectric.buildActivity(ReaderBookPlaySettingActivity.class, open).setup();
        Activity settings = controller.get();

        CompoundButton powerSave = settings.findViewById(R.id.switch_first);
        CompoundButton battery = settings.findViewById(R.id.switch_second);
        CompoundButton sameTime = settings.findViewById(R.id.switch_third);
        // power saving is on and battery optimisation applies: both switches off and tappable
        assertFalse(powerSave.isChecked());
        assertTrue(powerSave.isEnabled());
        assertFalse(battery.isChecked());

        touch(powerSave);
        Intent usage = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, usage.getAction());
        // The touch only opens the system screen; the checked state changes once the system state
        // does.
        assertFalse("the switch follows the system, not the tap", powerSave.isChecked());

        touch(battery);
        Intent exempt = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, exempt.getAction());
        // The exemption request names the app's own package as a package: URI.
        assertEquals("package:" + app.getPackageName(), exempt.getDataString());

        // the user turns power saving off and exempts the app, then comes back
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(false);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // Pausing and resuming makes the screen read the system state again: checked and disabled
        // switches mean nothing is left to turn off.
        controller.pause().resume();
        assertTrue(powerSave.isChecked());
        assertFalse(powerSave.isEnabled());
        assertTrue(battery.isChecked());
        assertFalse(battery.isEnabled());
        touch(battery);
        assertNull("no second exemption request", shadowOf(settings).getNextStartedActivity());

        // keep playing alongside other audio: saved, and the player stops pausing on focus loss
        assertFalse(sameTime.isChecked());
        sameTime.performClick();
        assertTrue(ReaderPrefs.getInstance(app).isBookPlaySametime());
        // One simulated second passes after the choice is saved, before the focus loss is
        // delivered.
        listening.pass(java.time.Duration.ofSeconds(1));
        // another app takes the audio focus: playback goes on
        shadowOf((android.media.AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest()
                .listener.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        listening.pass(java.time.Duration.ofSeconds(1));
        // The focus loss goes to the listener of the last audio focus request the player made;
        // with same-time on, it keeps playing.
        assertTrue(com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer.getInstance().isPlaying());
    }
}
