/*
 * Drives MainActivity under Robolectric: tab switching and the reopened tab, the continue-reading
 * bar, a book handed to an already running screen, and the double back press. Every controller
 * created here goes into started, so closeScreens destroys it after the test. returningUser resets
 * the stored tab index, the bar's ready flag and the read-aloud player, so each test begins like a
 * new process on the home tab. Book data comes from BackendServer through BookRepository and is
 * stored through BookManager.
 */
package com.renrazo.jly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.bookshelf.view.BookShelfFragment;
import com.renrazo.jly.category.fragment.CategoryFragment;
import com.renrazo.jly.home.view.HomeFragment;
import com.renrazo.jly.mine.view.MineFragment;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.money.view.MoneyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The main screen's five tabs, the continue-reading bar, a launch with a book, double back. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    /**
     * Order matches the tab strip: the child at position n in the tab layout shows TABS.get(n),
     * which the tab loop and tapTab rely on.
     */
    private static final List<Class<?>> TABS = Arrays.asList(HomeFragment.class, BookShelfFragment.class,
            MoneyFragment.class, CategoryFragment.class, MineFragment.class);
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * ReaderPrefs keeps its values across tests, hence the resets in returningUser.
     */
    private final ReaderPrefs settings = ReaderPrefs.getInstance(context);
    /**
     * Every controller created in this test, so closeScreens can tear them down.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void returningUser() throws Exception {
        BackendServer.shared();
        NetworkChecker.saveAgreementAccepted(true);
        UserInfoManager.getInstance().setChannel("1");
        // a new process: home tab, the bar not yet shown this run, nothing being read aloud
        settings.setIndex(0);
        settings.setReady(false);
        TtsFloatPlayer.getInstance().release();
    }

    @Test
    public void tabsSwitchFragmentsAndTheLastTabIsReopened() {
        MainActivity main = start();
        assertEquals(HomeFragment.class, shown(main));
        // Visits tabs out of order; the last tap leaves position 3 (CategoryFragment) selected,
        // which the second start must reopen.
        for (int tab : new int[]{1, 2, 4, 3}) {
            tapTab(main, tab);
            // Fragment switches take effect on the main looper, so the shown fragment is checked
            // only after settling.
            Screens.settle();
            assertEquals(TABS.get(tab), shown(main));
        }
        main.finish();

        MainActivity again = start();
        // The selected tab outlives the finished activity, so the new MainActivity opens on
        // categories instead of home.
        assertEquals(CategoryFragment.class, shown(again));
    }

    @Test
    public void continueReadingBarShowsTheLatestBookAndReopensIt() throws Exception {
        // Fetches book 10002 from the backend and saves it with lastRead set to now, making it the
        // latest read book for the bar to show.
        BookBean book = BookRepository.create2().fetchBookDesc("10002").blockingFirst().getResult();
        book.setLastRead(System.currentTimeMillis());
        BookManager.getInstance().saveBookAsync(book);
        assertTrue(Screens.waitFor(() -> BookManager.getInstance().getBookById("10002") != null));

        MainActivity main = start();
        View bar = main.findViewById(R.id.readRecordView);
        // it comes up once the home tab's first load is in
        assertTrue("no continue-reading bar", Screens.waitFor(() -> bar.getVisibility() == View.VISIBLE));
        assertEquals(book.getTitle(), ((TextView) bar.findViewById(R.id.tv_book_title)).getText().toString());
        assertEquals("继续阅读", ((TextView) bar.findViewById(R.id.tv_record_action)).getText().toString());

        // Empties the started-activity queue; without this, nextScreen could return an intent
        // queued during start instead of the one from the tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start itself asked for
        }
        bar.findViewById(R.id.tv_record_action).performClick();
        Intent reader = LaunchFileTest.nextScreen(main);
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("10002", ((BookBean) reader.getParcelableExtra("extra_book")).getId());
        // Tapping the bar's action also hides the bar.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aBookHandedToTheRunningMainScreenOpensTheReader() throws Exception {
        // Built without visible() and outside start(), so it is added to started by hand to still
        // be closed.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        started.add(running);
        BookBean book = BookRepository.create2().fetchBookDesc("10004").blockingFirst().getResult();
        // what LaunchLinkActivity and LaunchAppActivity hand over (MainActivity.startActivity(context, book))
        MainActivity.startActivity(running.get(), book);
        // Skips intents with no component until the one for MainActivity comes up. The loop
        // assumes such an intent exists, since getNextStartedActivity returns null once the queue
        // is empty.
        Intent handed = shadowOf(running.get()).getNextStartedActivity();
        while (handed.getComponent() == null) {
            handed = shadowOf(running.get()).getNextStartedActivity();
        }
        // Delivers the handed intent to the running instance, as onNewIntent, instead of creating
        // a second MainActivity.
        running.newIntent(handed);
        Intent reader = LaunchFileTest.nextScreen(running.get());
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("10004", ((BookBean) reader.getParcelableExtra("extra_book")).getId());
    }

    @Test
    public void backOnceWarnsAndTwiceExits() {
        MainActivity main = start();
        // The first back press only shows a toast and keeps the activity open.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press right after the first finishes the activity.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    private MainActivity start() {
        // setup() runs create, start and resume, and visible() attaches the window, so views can
        // be clicked and shown state checked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().visible();
        started.add(main);
        return main.get();
    }

    /** Closes the screens of this test, so that their late server answers don't reach the next one. */
    @After
    public void closeScreens() {
        for (ActivityController<MainActivity> main : started) {
            // Lifecycle order from resumed down to destroyed, for every controller started in this
            // test.
            main.pause().stop().destroy();
        }
    }

    private static void tapTab(MainActivity main, int tab) {
        // The first child of the tab layout holds one view per tab, at the same positions as TABS.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
    }

    /** The one tab fragment on show. */
    private static Class<?> shown(MainActivity main) {
        // Scans all fragments and fails if two tab fragments are added and not hidden; returns
        // null if none is shown.
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (TABS.contains(f.getClass()) && f.isAdded() && !f.isHidden()) {
                assertEquals("two tabs on show", null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }
}
