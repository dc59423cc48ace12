/*
 * Opens the reader on a book, turns to the first text page and opens the bottom settings panel,
 * then taps its controls and checks both the stored ReaderPrefs values and what the reader draws.
 * One test covers text size, line spacing, page mode, eye care, orientation, and a background
 * change that finishes the reader and restarts it with the panel open. Another picks a font from
 * the list and checks that it is downloaded, stored and drawn. The third goes through the
 * more-settings screen and then checks how the reader handles the volume key. The first and third
 * tests put back some of the prefs they changed.
 */
package com.renrazo.jly.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FontItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.activity.ReadBookMoreSettingActivity;
import com.renrazo.jly.utils.PageMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The reader's settings panel (设置), its font list and the more-settings screen, each as the reader opens them. */
@RunWith(AppTestRunner.class)
public class ReaderSettingsTest {

    /**
     * Every assertion on a stored setting reads this ReaderPrefs instance, obtained through the
     * application context.
     */
    private static ReaderPrefs prefs() {
        return ReaderPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Shared by all three tests: turns one page so the first text page, starting with 第1章, is
     * showing, then opens the settings panel and checks that it is visible.
     */
    private static ReadBookActivity openOnText(String id) throws Exception {
        ReadBookActivity a = ReaderTest.open(ReaderTest.book(id));
        ReaderTest.nextPage(a);
        assertTrue(ReaderTest.text(a), ReaderTest.text(a).startsWith("第1章"));
        a.findViewById(R.id.read_tv_setting).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.read_ll_bottom_settin_menu).getVisibility());
        return a;
    }

    private static float textSize(Activity a) {
        // Waits for a page that holds the content view before reading its size, so the value read
        // comes from the current page.
        assertTrue("a text page", Screens.waitFor(() -> ReaderTest.page(a) != null && ReaderTest.page(a).findViewById(R.id.view_reader_book_content) != null));
        return ((TextView) ReaderTest.page(a).findViewById(R.id.view_reader_book_content)).getTextSize();
    }

    @Test
    public void settingsPanelChangesSizeModeEyeCareOrientationAndRestartsOnABackground() throws Exception {
        ReadBookActivity a = openOnText("10005");
        // Size is checked twice: in prefs units, which go up by 1 per tap, and in drawn pixels,
        // which only need to grow.
        int size = prefs().getTextSize();
        float drawn = textSize(a);
        a.findViewById(R.id.read_setting_tv_font_plus).performClick();
        // settle lets the reader redraw before textSize reads the new value.
        Screens.settle();
        assertEquals(size + 1, prefs().getTextSize());
        assertTrue("text drawn larger", textSize(a) > drawn);

        a.findViewById(R.id.reader_icon_line_spacing_big).performClick();
        // The large line-spacing icon stores 1.6. The 0.001 delta absorbs float rounding.
        assertEquals(1.6f, prefs().getTextInterval(), 0.001f);

        // scroll: the pager gives way to the vertical page view
        a.findViewById(R.id.read_setting_rb_scroll).performClick();
        assertEquals(PageMode.SCROLL.ordinal(), prefs().getReadMode());
        // In scroll mode the horizontal pager is gone from the view hierarchy, and cover mode
        // brings it back.
        assertNull(a.findViewById(R.id.view_pager_horizontal));
        a.findViewById(R.id.read_setting_rb_cover).performClick();
        assertEquals(PageMode.COVER.ordinal(), prefs().getReadMode());
        assertNotNull(a.findViewById(R.id.view_pager_horizontal));

        // Eye care toggles, so the check compares against the value read before the tap, whichever
        // it was.
        boolean eyeCare = prefs().isProtectionEye();
        a.findViewById(R.id.eye_protection_setting).performClick();
        assertEquals(!eyeCare, prefs().isProtectionEye());

        a.findViewById(R.id.screen_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, prefs().getScreenOrientation());
        // A second tap turns the orientation back. The value it ends on is not checked.
        a.findViewById(R.id.screen_orientation).performClick();

        // a background: stored, and the reader restarts with the panel open
        RecyclerView backgrounds = a.findViewById(R.id.read_setting_rv_bg);
        // The background list is measured and laid out by hand, because a RecyclerView without
        // layout has no child rows for getChildAt(2) to return.
        backgrounds.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        backgrounds.layout(0, 0, 720, backgrounds.getMeasuredHeight());
        backgrounds.getChildAt(2).performClick();
        assertEquals(2, prefs().getReadBg());
        // Choosing a background finishes the reader and asks to start a new one with
        // readLlBottomSettinMenuVisible set to "visible", which reopens the panel.
        assertTrue(a.isFinishing());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("visible", restart.getStringExtra("readLlBottomSettinMenuVisible"));
        ReadBookActivity restarted = Screens.start(ReadBookActivity.class, restart);
        assertTrue(Screens.waitFor(() -> ReaderTest.page(restarted) != null));
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.read_ll_bottom_settin_menu).getVisibility());
        // Only the background is put back. Size, spacing, mode, eye care and orientation keep the
        // values this test left.
        prefs().setReadBg(0);
    }

    @Test
    public void fontFromTheListIsDownloadedAppliedAndKept() throws Exception {
        ReadBookActivity a = openOnText("10006");
        a.findViewById(R.id.read_setting_cb_font_default).performClick();
        View panel = a.findViewById(R.id.read_ll_bottom_settin_font_menu);
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView fonts = panel.findViewById(R.id.recyclerView);
        // The list is ready once its adapter holds three fonts, the count this test expects.
        assertTrue("font list", Screens.waitFor(() -> fonts.getAdapter() != null && fonts.getAdapter().getItemCount() == 3));
        fonts.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        fonts.layout(0, 0, 720, fonts.getMeasuredHeight());

        // Row 1 is expected to be 衬线体. The wait ends when BookManager reports it as the selected
        // downloaded font.
        fonts.getChildAt(1).performClick();
        assertTrue("font chosen and kept", Screens.waitFor(() -> {
            FontItem chosen = BookManager.getInstance().getSelectedDownloadedFontConfig();
            return chosen != null && "衬线体".equals(chosen.getFontName());
        }));
        FontItem chosen = BookManager.getInstance().getSelectedDownloadedFontConfig();
        // A non-empty file at the font's local path shows that the download finished.
        assertTrue("font file", new File(chosen.getFontFileLocalPathUrl()).length() > 0);
        Screens.settle();
        Typeface drawn = ((TextView) ReaderTest.page(a).findViewById(R.id.view_reader_book_content)).getTypeface();
        // Once the font is applied, the content view's typeface is no longer Typeface.DEFAULT.
        assertNotEquals(Typeface.DEFAULT, drawn);
    }

    @Test
    public void moreSettingsAreStoredAndHonouredByTheReader() throws Exception {
        ReadBookActivity a = openOnText("10007");
        // Volume-key paging starts switched on. This test turns it off, and the end of the test
        // restores it.
        assertTrue(prefs().isVolumeTurnPage());
        a.findViewById(R.id.read_setting_tv_more).performClick();
        // The more-settings screen is opened for a result, so its intent is taken from the
        // for-result queue rather than the plain one.
        Intent more = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ReadBookMoreSettingActivity.class.getName(), more.getComponent().getClassName());
        ReadBookMoreSettingActivity settings = Screens.start(ReadBookMoreSettingActivity.class, more);
        // the screen-off time: kept on, then the device's own again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_SETTINGS);
        // WRITE_SETTINGS is granted first so putInt can write the timeout. 45000 ms is the
        // device's own timeout, which the "system" option must restore.
        Settings.System.putInt(settings.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 45000);
        // These two options are pressed with a bare ACTION_DOWN touch rather than performClick.
        press(settings.findViewById(R.id.lock_screen_time_keep));
        // Keeping the screen on is stored as Integer.MAX_VALUE.
        assertTrue(Screens.waitFor(() -> screenOff(settings) == Integer.MAX_VALUE));
        press(settings.findViewById(R.id.lock_screen_time_system));
        assertTrue("the device's own time", Screens.waitFor(() -> screenOff(settings) == 45000));
        settings.findViewById(R.id.setting_volume_page_turns).performClick();
        assertFalse(prefs().isVolumeTurnPage());
        settings.findViewById(R.id.left_hander).performClick();
        // The left-hand option is stored as a read mode, LEFT_HAND, replacing cover mode.
        assertEquals(PageMode.LEFT_HAND.ordinal(), prefs().getReadMode());
        settings.onBackPressed();
        // Delivers RESULT_OK for the more-settings intent, so the reader handles the return as it
        // would after the real screen closed.
        shadowOf(a).receiveResult(more, Activity.RESULT_OK, null);

        String page = ReaderTest.text(a);
        // With volume paging off, onKeyDown returns false for volume down, leaving the key to the
        // system, and the page text stays unchanged.
        assertFalse("volume key left to the volume", a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        Screens.settle();
        assertEquals(page, ReaderTest.text(a));
        // Puts volume paging and cover mode back, since this test changed both in the shared
        // prefs.
        prefs().setVolumeTurnPage(true);
        prefs().setReadMode(PageMode.COVER.ordinal());
    }

    private static void press(View button) {
        // A down event at (0,0) with time 0, and no up event follows it.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Screens.settle();
    }

    private static int screenOff(Activity a) {
        // Reads the system timeout with a default of 0, so a missing value can never match 45000
        // or MAX_VALUE.
        return Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
    }
}
