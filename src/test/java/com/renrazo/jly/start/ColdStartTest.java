/*
 * Walks the app's cold start from the launcher intent. On a first start WelcomeActivity shows a
 * consent dialog while home data is preloaded. Consent hands over to a reading-preference screen
 * with the splash ad over it, and then to the main screen. A second start goes straight to the
 * main screen, while declining finishes with nothing started and is asked again next time. Dialogs
 * are found through Screens.latestDialog, started screens through Robolectric's shadow queues, and
 * the splash overlay through the window manager's views.
 */
package com.renrazo.jly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.renrazo.jly.bean.HomeHotBean;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.mine.activity.MineUserLoveSettingActivity;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;
import com.renrazo.jly.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.BackendServer;

/** The cold start through the launcher, the privacy consent, the hand-over to the main screen. */
@RunWith(AppTestRunner.class)
public class ColdStartTest {

    /**
     * The application context used for prefs, the cache, the package manager and building intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        // Started before each test so the welcome screen's preload request finds the server up.
        BackendServer.shared();
        // A first start: no splash shown yet (the app keeps this time across starts).
        ReaderPrefs.getInstance(context).setLastSplashAdTimeMillis(0);
    }

    @Test
    public void firstStartAsksConsentThenGoesHomeAndASecondStartGoesStraightThrough() throws Exception {
        WelcomeActivity welcome = Screens.start(WelcomeActivity.class, launcher());
        // The message names the failure case: the dialog never appeared.
        assertTrue("no consent dialog", Screens.waitFor(() -> showing() != null));
        Dialog consent = showing();

        // the home data was preloaded from the server while the dialog came up
        HomeHotBean preload = JSON.parseObject(SharedPrefsCache.of(context).getString(ThemeColors.HOME_HOT_DATA_KEY), HomeHotBean.class);
        assertFalse(preload.getRecommend16Books().isEmpty());
        assertFalse(preload.getChannelCategorys().isEmpty());

        TextView text = consent.findViewById(R.id.tv_protocol_content);
        // Each link opens SimpleH5Activity, and its title extra names the document.
        assertEquals("用户协议", tapLink(welcome, text, "《用户协议》").getStringExtra("title"));
        assertEquals("隐私政策", tapLink(welcome, text, "《隐私政策》").getStringExtra("title"));
        // Tapping a link leaves the consent dialog up.
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.tv_dialog_confirm).performClick();
        // Consent is stored where NetworkChecker reads it, and the welcome screen finishes.
        assertTrue(NetworkChecker.hasAcceptedAgreement());
        assertTrue(welcome.isFinishing());
        // first use: the reading preference comes first, under the cold-start splash ad
        Activity love = Screens.follow(welcome);
        assertEquals(MineUserLoveSettingActivity.class, love.getClass());
        // Again the message names the failure case.
        assertTrue("no splash over the first screen", Screens.waitFor(() -> splashShown(love)));

        // Picks the first option and submits; settle lets the submit's work run before the next
        // started screen is read.
        love.findViewById(R.id.option1_layout).performClick();
        love.findViewById(R.id.submit_button).performClick();
        Screens.settle();
        Intent main = shadowOf(love).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // second start: no dialog, no preference page, straight to the main screen
        WelcomeActivity again = Screens.start(WelcomeActivity.class, launcher());
        // Waits until the new welcome screen starts its next screen; peek leaves the intent queued
        // for the get below.
        assertTrue(Screens.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // No showing dialog means consent is not asked again.
        assertNull(showing());
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeingClosesTheAppAndIsNotRemembered() {
        WelcomeActivity welcome = Screens.start(WelcomeActivity.class, launcher());
        assertTrue(Screens.waitFor(() -> showing() != null));
        // The exit button declines consent.
        showing().findViewById(R.id.tv_exit_app).performClick();
        assertTrue(welcome.isFinishing());
        // Declining starts no screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(NetworkChecker.hasAcceptedAgreement());

        // the next start asks again
        Screens.start(WelcomeActivity.class, launcher());
        assertTrue(Screens.waitFor(() -> showing() != null));
    }

    /** The launcher intent, resolved from the manifest as the home screen does. */
    private Intent launcher() {
        // setPackage limits resolution to this app, so the entry comes from its own manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        // The manifest must name WelcomeActivity as the launcher entry.
        assertEquals(WelcomeActivity.class.getName(), info.activityInfo.name);
        // Setting the resolved class name makes the intent explicit for that activity.
        return launch.setClassName(context, info.activityInfo.name);
    }

    private static Dialog showing() {
        Dialog d = Screens.latestDialog();
        // Null when there is no dialog or the latest one is dismissed, so waitFor can poll for one
        // and assertNull can check there is none.
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps the link of the given text inside the consent text; returns the screen it opened. */
    private static Intent tapLink(Activity from, TextView text, String link) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(link);
        // Spans are taken over exactly the link's characters, and exactly one clickable span must
        // cover them.
        ClickableSpan[] spans = spanned.getSpans(at, at + link.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The span is clicked directly, without a touch event.
        spans[0].onClick(text);
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(SimpleH5Activity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getStringExtra("url"));
        return opened;
    }

    /** The splash overlay (layout wb_act_splash with the ad inside) is in the activity's window manager. */
    static boolean splashShown(Activity activity) {
        // The shadow lists every view added to this window manager, including overlays outside the
        // activity's content view.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            ViewGroup ad = view.findViewById(R.id.ad_container);
            // A visible container with at least one child counts as a shown splash; an empty
            // container does not.
            if (ad != null && ad.getVisibility() == View.VISIBLE && ad.getChildCount() > 0) {
                return true;
            }
        }
        return false;
    }
}
