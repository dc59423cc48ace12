/*
 * Runs each ad-network adapter through AdHostExample's helpers and checks the exact sequence of
 * reports that the adapter, or each feed ad it loaded, recorded in getCalls(). It then drives the
 * UnlockDialog's ad route on a MainActivity and checks the order of its callbacks. setUp obtains
 * the shared backend, grants the notification permission and opens a plain Activity that the
 * adapter tests load into. Every activity opened through open() is kept in a list, and tearDown
 * winds those activities down. tearDown also turns off the no-fill switch on TTAdNative that one
 * test sets, so that test does not change the tests that follow it.
 */
package com.renrazo.jly.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog.LoadingDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockDialog;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The ad mechanics: each ad-network adapter family run the way AdHostExample (the
 * mediation host's part) runs it, and a reward ad behind a placement, on the ad stand-ins.
 */
@RunWith(AppTestRunner.class)
public class AdsTest {

    /**
     * The reports a banner adapter records when it loads, is put on screen by AdHostExample.show
     * and is tapped by AdHostExample.tap. The tests compare the whole list, so an extra, missing
     * or reordered report fails them.
     */
    private static final List<String> BANNER_SHOWN_AND_TAPPED = List.of("callLoadSuccess()", "callBannerAdShow()", "callBannerAdClick()");

    /**
     * The controllers of every activity opened through open(). tearDown uses them to pause, stop
     * and destroy each activity after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Obtains the shared backend before any code under test sends a request.
        BackendServer.shared();
        // Grants the permission through the Robolectric application shadow, so code that checks it
        // finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        activity = open(Activity.class);
    }

    @After
    public void tearDown() {
        // The no-fill switch is set through a static call, so it is turned off here after every
        // test and later reward loads can fill again.
        TTAdNative.setNoFillForTest(false);
        for (ActivityController<?> c : opened) {
            // Each controller is wound down inside its own try, so one that throws does not stop
            // the others from closing.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    @Test
    public void baiduInitBannerAndFeed() throws Exception {
        // awaitReport returns as soon as getCalls() is non-empty. A list holding exactly one
        // success therefore also shows that no failure had been reported by then.
        MediationCustomInitLoader init = AdHostExample.initNetwork(activity, "baidu.BaiduCustomerInitLoader");
        assertEquals(List.of("callInitSuccess()"), init.getCalls());
        assertTrue(init.isInit());

        // The slot id is passed as it stands. run() instead builds ids by appending the network
        // name's length, for example "1000" + 5 = "10005" for "baidu".
        MediationCustomBannerLoader banner = AdHostExample.loadBanner(activity, "baidu.BaiduCustomerBannerLoader", "1000");
        assertEquals(BANNER_SHOWN_AND_TAPPED, banner.getCalls());
        // describe collects every non-empty TextView text under the banner's view, so this passes
        // wherever the label sits in its hierarchy.
        assertTrue(AdHostExample.describe(banner.getAdView()).contains("广告"));

        // The feed ads arrive through the listener that loadFeed sets. Each ad is registered on a
        // host layout, shown and tapped, so its own getCalls() holds a show and then a click.
        List<MediationCustomNativeAd> ads = AdHostExample.loadFeed(activity, "baidu.BaiduCustomerFeedLoader", "2000");
        assertEquals(1, ads.size());
        assertEquals(List.of("callAdShow()", "callAdClick()"), ads.get(0).getCalls());
    }

    /** GDT's banner; an adapter that is not given an Activity reports the failure instead. */
    @Test
    public void gdtBannerAndItsFailure() throws Exception {
        MediationCustomBannerLoader banner = AdHostExample.loadBanner(activity, "gdt.GdtCustomerBannerLoader", "1001");
        assertEquals(BANNER_SHOWN_AND_TAPPED, banner.getCalls());
        assertTrue(AdHostExample.describe(banner.getAdView()).contains("广告来源:优量汇"));

        // Built directly, not through loadBanner, so that it can be given the Application context
        // instead of an Activity. The adapter then reports a failure with code 40000 instead of
        // loading.
        MediationCustomBannerLoader refused = AdHostExample.create("gdt.GdtCustomerBannerLoader", MediationCustomBannerLoader.class);
        refused.load(RuntimeEnvironment.getApplication(), AdHostExample.slot("1001"),
                new com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig("1001", 2, 4));
        // The failure is reported like a success and may come later, so the test waits for the
        // first report here too.
        AdHostExample.awaitReport(refused);
        assertEquals(List.of("callLoadFail(40000, context is not Activity)"), refused.getCalls());
    }

    /** Kuaishou's banner; its slot ids are numbers, and another id is refused before any request. */
    @Test
    public void kuaishouBannerAndAMalformedSlot() throws Exception {
        MediationCustomBannerLoader banner = AdHostExample.loadBanner(activity, "ks.KsCustomerBannerLoader", "1002");
        assertEquals(BANNER_SHOWN_AND_TAPPED, banner.getCalls());
        assertTrue(AdHostExample.describe(banner.getAdView()).contains("广告来源:快手"));

        // The slot id is not a number. loadBanner still waits for a report, and the list holds
        // only the failure, with no show or click after it.
        MediationCustomBannerLoader refused = AdHostExample.loadBanner(activity, "ks.KsCustomerBannerLoader", "ks-banner");
        assertEquals(List.of("callLoadFail(-1, msg)"), refused.getCalls());
    }

    @Test
    public void huaweiInitBannerAndFeed() throws Exception {
        MediationCustomInitLoader init = AdHostExample.initNetwork(activity, "huawei.HuaWeiCustomerInitLoader");
        assertEquals(List.of("callInitSuccess()"), init.getCalls());

        MediationCustomBannerLoader banner = AdHostExample.loadBanner(activity, "huawei.HuaWeiCustomerBannerLoader", "1003");
        // Only the first report is pinned for this banner. Any show and click reports that follow
        // are not checked.
        assertEquals("callLoadSuccess()", banner.getCalls().get(0));
        assertTrue(AdHostExample.describe(banner.getAdView()).contains("广告来源:鲸鸿动能"));

        List<MediationCustomNativeAd> ads = AdHostExample.loadFeed(activity, "huawei.HuaWeiCustomerFeedLoader", "2003");
        assertEquals(1, ads.size());
        assertEquals(List.of("callAdShow()", "callAdClick()"), ads.get(0).getCalls());
    }

    /** The unlock placement: its reward comes only once the ad has been shown and reports the reward on closing. */
    @Test
    public void rewardAdUnlocksOnlyAfterTheAdReportsIt() {
        MainActivity main = open(MainActivity.class);
        List<String> events = new ArrayList<>();
        // A one-element array lets the callback, which is built before the dialog exists, read the
        // dialog later and record whether it was still open at each event.
        UnlockDialog[] shown = new UnlockDialog[1];
        UnlockDialog unlock = new UnlockDialog(main, new Recorder(events) {
            @Override
            public void onFinish(boolean isUnlock, int unlockCount, boolean countChanged) {
                events.add("finish " + isUnlock + " " + unlockCount + (shown[0].isShowing() ? " open" : " closed"));
            }

            @Override
            public void onShow(String tip) {
                events.add("show " + tip + (shown[0].isShowing() ? " open" : " closed"));
            }
        });
        shown[0] = unlock;
        unlock.show();
        // Tapping the ad route shows the loading dialog at once, so it is checked before any
        // waiting.
        unlock.findViewById(R.id.tv_unlock_ad).performClick();
        assertTrue(loading().isShowing());
        // Screens.waitFor runs the looper until a finish event arrives. The events seen so far
        // make up the assertion message if it times out.
        assertTrue(events.toString(), Screens.waitFor(() -> events.stream().anyMatch(e -> e.startsWith("finish"))));
        // The order pins the rule: the ad reports that it is ready, is shown while the dialog is
        // still open, and the unlock arrives only after the dialog has closed, here with count 3.
        assertEquals(List.of("ready true", "show 0 open", "finish true 3 closed"), events);
        assertFalse(unlock.isShowing());
        assertFalse(loading().isShowing());
    }

    /** Harmless mistake: the network has no ad; the failure is reported, the loading closes, nothing is unlocked. */
    @Test
    public void failedLoadIsReportedAndThePlacementCloses() {
        // Must be set before the activity and dialog are created, so the first load already gets
        // no fill.
        TTAdNative.setNoFillForTest(true);
        MainActivity main = open(MainActivity.class);
        List<String> events = new ArrayList<>();
        UnlockDialog unlock = new UnlockDialog(main, new Recorder(events));
        unlock.show();
        unlock.findViewById(R.id.tv_unlock_ad).performClick();
        // Waits for the error callback. The exact-list check after it proves that no ready, show
        // or finish callback came, so nothing was unlocked.
        assertTrue(Screens.waitFor(() -> events.contains("error")));
        assertEquals(List.of("error"), events);
        assertFalse(loading().isShowing());
        assertEquals("广告加载失败，请检查网络联连后重试", ShadowToast.getTextOfLatestToast());
        // the dialog stays for the other routes (video, VIP)
        assertTrue(unlock.isShowing());
    }

    /** The unlock dialog's callback, as the screens that show it use it. */
    private static class Recorder implements UnlockDialog.UnlockCallback {
        /**
         * The events in call order. The reward test overrides onFinish and onShow to add the
         * dialog's open or closed state.
         */
        final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onResult(Boolean isLoad) {
            events.add("ready " + isLoad);
        }

        @Override
        public void onFinish(boolean isUnlock, int unlockCount, boolean countChanged) {
            events.add("finish " + isUnlock);
        }

        @Override
        public void onClose() {
            events.add("close");
        }

        @Override
        public void onError() {
            events.add("error");
        }

        @Override
        public void onShow(String tip) {
            events.add("show " + tip);
        }
    }

    /** The loading dialog shown last. */
    private static LoadingDialog loading() {
        // Walks every dialog Robolectric recorded as shown and keeps the last LoadingDialog among
        // them. The assertion fails the test when none was shown at all.
        LoadingDialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog) {
                last = (LoadingDialog) d;
            }
        }
        assertNotNull("no loading dialog was shown", last);
        return last;
    }

    private <T extends Activity> T open(Class<T> type) {
        // Starts the activity with an explicit Intent for its class, runs setup() (create, start,
        // resume) and makes it visible. The controller is remembered for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().visible();
        opened.add(controller);
        return controller.get();
    }
}
