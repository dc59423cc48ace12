/*
 * Drives the settings screens under Robolectric: each test starts a page with start, clicks a row
 * and reads the Intent the activity's shadow recorded, then checks toasts, ReaderPrefs values or
 * the account state that follows. Tests that log in depend on the @After hook to log out, so every
 * test begins as a guest. The first half of the row test runs before any login and so sees the
 * guest layout. Privacy switches are found by their row label through switchOf and flipped with
 * touch rather than performClick.
 */
package com.renrazo.jly.mine;

import static com.renrazo.jly.mine.MineScreens.tapInDialog;
import static com.renrazo.jly.mine.MineScreens.text;
import static com.renrazo.jly.mine.MineScreens.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.book.activity.ReadBookMoreSettingActivity;
import com.renrazo.jly.login.view.WeChatLoginActivity;
import com.renrazo.jly.mine.activity.MineUserLoveSettingActivity;
import com.renrazo.jly.mine.activity.setting.AboutUsActivity;
import com.renrazo.jly.mine.activity.setting.CacheSettingActivity;
import com.renrazo.jly.mine.activity.setting.MineSettingAccountSafeActivity;
import com.renrazo.jly.mine.activity.setting.MineSettingActivity;
import com.renrazo.jly.mine.activity.setting.MineSettingUserInfoActivity;
import com.renrazo.jly.mine.activity.setting.PersonalInfoDownLoadActivity;
import com.renrazo.jly.mine.activity.setting.PersonalInfoSettingActivity;
import com.renrazo.jly.mine.activity.setting.PrivacySettingActivity;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;
import com.renrazo.jly.model.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Settings: reading preference, the settings rows and logout, privacy switches, info pages. */
@RunWith(AppTestRunner.class)
public class MineSettingsTest {

    /**
     * Runs after every test, including those that never logged in, so the next test always starts
     * without an account.
     */
    @After
    public void logout() {
        TestUsers.logout();
    }

    /**
     * Builds an explicit Intent for the page class on the application context and passes both to
     * Screens.start, which returns the created activity typed as the class asked for.
     */
    private static <T extends Activity> T start(Class<T> page) {
        return Screens.start(page, new Intent(RuntimeEnvironment.getApplication(), page));
    }

    /**
     * Clicks the view, then takes the next started Intent from the shadow's queue. Taking it
     * consumes it, so calls in a row each see only their own click. A click that starts nothing
     * gives null, and the caller's getComponent then fails.
     */
    private static Intent opened(Activity from, int id) {
        from.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void readingPreferenceIsSentForTheUserAndUsedAsTheChannel() throws Exception {
        // An account is needed because the choice is sent to the server; the last two asserts
        // check that option 2 ended up both as the local channel and in the server's getUserInfo
        // answer.
        TestUsers.login("13920000049");
        MineUserLoveSettingActivity page = start(MineUserLoveSettingActivity.class);
        page.findViewById(R.id.option2_layout).performClick();
        page.findViewById(R.id.submit_button).performClick();
        // The page finishes only after the submit has been answered, so waiting for isFinishing
        // comes before reading the toast and the stored values.
        assertTrue(Screens.waitFor(page::isFinishing));
        assertEquals("设置成功", MineScreens.toast());
        assertEquals("2", UserInfoManager.getInstance().getChannel());
        assertEquals("2", UserModel.newInstance().getUserInfo().blockingFirst().getResult().getUserLove());
    }

    @Test
    public void everyRowOpensItsPageAndLogoutClearsTheAccount() throws Exception {
        // Started before any login: the logoff row is hidden and the user-info row leads to WeChat
        // login instead of the info page.
        MineSettingActivity guest = start(MineSettingActivity.class);
        assertEquals(View.GONE, guest.findViewById(R.id.setting_logoff_toolbar).getVisibility());
        assertEquals(WeChatLoginActivity.class.getName(), opened(guest, R.id.setting_uesr_info_toolbar).getComponent().getClassName());

        TestUsers.login("13920000050");
        // Notifications are turned off before the page is created, so both the status text and the
        // message row's target are read in the disabled state.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        MineSettingActivity page = start(MineSettingActivity.class);
        assertEquals(MineSettingUserInfoActivity.class.getName(), opened(page, R.id.setting_uesr_info_toolbar).getComponent().getClassName());
        assertEquals(MineSettingAccountSafeActivity.class.getName(), opened(page, R.id.setting_account_toolbar).getComponent().getClassName());
        assertEquals(CacheSettingActivity.class.getName(), opened(page, R.id.setting_clearcache_toolbar).getComponent().getClassName());
        assertEquals(PrivacySettingActivity.class.getName(), opened(page, R.id.setting_privacysetting_toolbar).getComponent().getClassName());
        assertEquals(ReadBookMoreSettingActivity.class.getName(), opened(page, R.id.setting_bookreadsetting_ll).getComponent().getClassName());
        assertEquals(PersonalInfoSettingActivity.class.getName(), opened(page, R.id.setting_personinfo_ll).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), opened(page, R.id.setting_aboutus_ll).getComponent().getClassName());
        // These four rows all open the same web page class and differ only in the "url" extra, so
        // each is checked for the class and a shared prefix.
        for (int id : new int[]{R.id.setting_thirdpartyshare_ll, R.id.setting_useragreement_ll, R.id.setting_privacypolicy_ll, R.id.setting_childrenpolicy_ll}) {
            Intent h5 = opened(page, id);
            assertEquals(SimpleH5Activity.class.getName(), h5.getComponent().getClassName());
            assertTrue(h5.getStringExtra("url").startsWith("https://m.novel-reader.example/h5/"));
        }
        // notifications off: the row opens the system's notification settings of this app
        assertEquals("未开启", textOf(page, R.id.setting_openstatus_tv));
        // With notifications disabled, the row starts the system's app notification settings
        // action and passes this package as the extra, rather than opening an in-app page.
        Intent system = opened(page, R.id.setting_message_toolbar);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.getAction());
        assertEquals(page.getPackageName(), system.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // logout asks first; cancel keeps the account
        page.findViewById(R.id.setting_logout).performClick();
        // Cancel is tried first and must leave the config in place. The second click confirms: the
        // config becomes null, the account reports logged out, and the page starts MainActivity
        // and finishes.
        Screens.latestDialog().findViewById(R.id.logout_cancel).performClick();
        assertNotNull(MyApplication.getInstance().getConfig());
        page.findViewById(R.id.setting_logout).performClick();
        Screens.latestDialog().findViewById(R.id.logout_confirm).performClick();
        assertNull(MyApplication.getInstance().getConfig());
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void cachePageShowsTheCacheAndClearsIt() throws Exception {
        // A 3 MiB file of zeros (3 * 1024 * 1024 = 3145728 bytes) in the cache directory makes the
        // size label start with "3.".
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[3 * 1024 * 1024]);
        CacheSettingActivity page = start(CacheSettingActivity.class);
        // The first argument is the failure message, so a mismatch reports the text that was
        // actually shown.
        assertTrue(textOf(page, R.id.tv_cache_size), textOf(page, R.id.tv_cache_size).startsWith("3."));
        page.findViewById(R.id.tv_clear_cache).performClick();
        // Clearing finishes later, so the toast is awaited before the file and the label are
        // checked.
        assertTrue(Screens.waitFor(() -> "缓存已清理".equals(MineScreens.toast())));
        assertFalse(junk.exists());
        assertEquals("0.00M", textOf(page, R.id.tv_cache_size));
    }

    @Test
    public void privacySwitchesAreKeptInReaderPrefsAndPermissionRowsShowTheirState() {
        // Only the camera is granted, so the camera row shows it as enabled while the storage row
        // offers to go to settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PrivacySettingActivity page = start(PrivacySettingActivity.class);
        assertEquals("已开启", textOf(page, R.id.tv_camera_status));
        assertEquals("去设置", textOf(page, R.id.tv_storage_status));
        ReaderPrefs prefs = ReaderPrefs.getInstance(RuntimeEnvironment.getApplication());
        // The starting values are read rather than assumed, because they persist in ReaderPrefs.
        // Each toggle is then checked as a flip of its own value.
        boolean personalized = prefs.isPersonalizedAdSetting(), programmatic = prefs.isProgrammaticAdSetting();
        boolean shake = prefs.isShakeSetting(), recommend = prefs.isRecommendBookSetting();
        touch(switchOf(page, "个性化广告"));
        assertEquals(!personalized, prefs.isPersonalizedAdSetting());
        assertEquals(!personalized, switchOf(page, "个性化广告").isChecked());
        // Flipping one switch must leave the other preferences unchanged; the same check follows
        // the recommendation switch for the shake setting.
        assertEquals(programmatic, prefs.isProgrammaticAdSetting());
        touch(switchOf(page, "程序化广告"));
        assertEquals(!programmatic, prefs.isProgrammaticAdSetting());
        touch(switchOf(page, "个性化推荐"));
        assertEquals(!recommend, prefs.isRecommendBookSetting());
        assertEquals(shake, prefs.isShakeSetting());
        touch(switchOf(page, "摇一摇广告"));
        assertEquals(!shake, prefs.isShakeSetting());
        // a page opened later reads them back
        PrivacySettingActivity again = start(PrivacySettingActivity.class);
        assertEquals(!programmatic, switchOf(again, "程序化广告").isChecked());
        // the storage row leads to the system settings
        page.findViewById(R.id.storage_permission_item).performClick();
        assertNotNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void personalInfoPagesAndTheWebPageShowWhatTheyAreGiven() {
        PersonalInfoSettingActivity info = start(PersonalInfoSettingActivity.class);
        assertNotNull(text(info, "个人信息收集清单"));
        Intent h5 = opened(info, R.id.ll_personal_info);
        assertEquals(SimpleH5Activity.class.getName(), h5.getComponent().getClassName());
        Intent download = opened(info, R.id.ll_personal_info_download);
        assertEquals(PersonalInfoDownLoadActivity.class.getName(), download.getComponent().getClassName());
        // The captured Intent is used to start the download page, so the page is built from
        // exactly what the info page sent.
        Activity downloadPage = Screens.start(PersonalInfoDownLoadActivity.class, download);
        assertNotNull(text(downloadPage, "个人信息收集清单下载"));

        // The web page is also started from its captured Intent; the WebView's last loaded URL
        // shows what that Intent carried.
        SimpleH5Activity web = Screens.start(SimpleH5Activity.class, h5);
        assertNotNull(text(web, "个人信息收集清单"));
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("https://m.reader.example/h5/personalInfo.html", shadowOf(view).getLastLoadedUrl());
    }

    /** The switch on the row labelled so. */
    private static SwitchCompat switchOf(Activity page, String label) {
        // Finds the view whose text is the label and takes its parent as the row. It returns the
        // first SwitchCompat among the row's direct children, without searching nested groups, and
        // fails with an AssertionError naming the label if there is none.
        android.view.ViewGroup row = (android.view.ViewGroup) text(page, label).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof SwitchCompat) {
                return (SwitchCompat) row.getChildAt(i);
            }
        }
        throw new AssertionError("no switch on " + label);
    }

    /**
     * Sends a down event and then an up event with the same timestamp, at point (1,1) and with no
     * meta state. Passed through dispatchTouchEvent, the pair reaches the switch's own touch
     * handling as a tap.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
