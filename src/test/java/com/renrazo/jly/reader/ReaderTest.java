/*
 * Drives ReadBookActivity under Robolectric to check the reader end to end: the cover and chapter
 * pages, page turns by volume key, the contents drawer and chapter menu, adding to the shelf, a
 * chapter that fails to load and its retry, and the reading time sent to the server. The static
 * helpers book, reader, open, page, text and nextPage are shared with other tests. They fetch the
 * book description through BookRepository first, then build the activity with the book under
 * "extra_book". The shown page is read from the ViewPager2's current view holder. page idles the
 * main looper on each call, so polling it inside Screens.waitFor also moves pending main-thread
 * work forward.
 */
package com.renrazo.jly.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.FileUtils;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.base.NetworkErrorView;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.view.HorizontalReaderContentCoverView;
import com.renrazo.jly.book.view.HorizontalReaderContentErrorView;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.model.BookRepository2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The reader opened on a book as every book list opens it (extra_book), against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class ReaderTest {

    @After
    public void logout() {
        // Runs after every test, including tests that never log in, so a login never carries over
        // into the next test.
        TestUsers.logout();
    }

    public static BookBean book(String id) throws Exception {
        // Called first so the server is up before the repository request below is made.
        BackendServer.shared();
        // Blocks on the first emission and unwraps its result, so a failed request throws here
        // instead of handing the reader a missing book.
        return BookRepository.create2().fetchBookDesc(id).blockingFirst().getResult();
    }

    /** As BaseActivity.openActivity starts it; waits until the first page is shown. */
    public static ReadBookActivity open(BookBean book) {
        // The controller is dropped here; a test that must drive pause, stop or destroy later
        // calls reader instead.
        return reader(book).get();
    }

    static ActivityController<ReadBookActivity> reader(BookBean book) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_book", book);
        // setup takes the activity through create, start and resume, and visible attaches its
        // window so views are laid out and a page holder can be bound.
        ActivityController<ReadBookActivity> c = Robolectric.buildActivity(ReadBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class).putExtras(bundle)).setup().visible();
        // Each poll calls page, which idles the looper for 20 ms, until the adapter has items and
        // the current position's holder is bound.
        assertTrue("a page is shown", Screens.waitFor(() -> page(c.get()) != null));
        return c;
    }

    /** The page the pager shows. */
    public static View page(Activity a) {
        // Advancing the main looper 20 ms on every call lets posted and slightly delayed work run,
        // so repeated calls from waitFor move the UI forward.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        ViewPager2 pager = a.findViewById(R.id.view_pager_horizontal);
        // Before the adapter is set, or while it has no pages, there is nothing to show, and null
        // tells callers to wait.
        if (pager == null || pager.getAdapter() == null || pager.getAdapter().getItemCount() == 0) {
            return null;
        }
        // ViewPager2 keeps its pages in a RecyclerView that is its first child; the holder at the
        // current item is the visible page, and it is null until that position is bound.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        return holder == null ? null : holder.itemView;
    }

    public static String text(Activity a) {
        View page = page(a);
        TextView content = page == null ? null : page.findViewById(R.id.view_reader_book_content);
        // The empty string covers both no page and a page without a content view, such as the
        // cover, so callers can use startsWith without null checks.
        return content == null ? "" : content.getText().toString();
    }

    /** Lets a second of animation frames be drawn (the drawer settles while it is drawn). */
    static void frames(Activity a) {
        View root = a.getWindow().getDecorView();
        // An offscreen 720 by 1280 bitmap gives draw a real canvas to work on, so each pass draws
        // the whole window, drawer included.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888));
        // 20 rounds of 50 ms make up the one second.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    public static void nextPage(Activity a) {
        // Only the down event is sent; the activity's onKeyDown receives the volume-down key
        // directly.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // A condition that is never true waits out the full 400 ms, giving the page turn time to
        // settle; the result is not needed.
        Screens.waitFor(() -> false, 400);
    }

    @Test
    public void coverThenChapterTextThenContentsAndChaptersAndTheShelf() throws Exception {
        TestUsers.login("13916000032");
        ActivityController<ReadBookActivity> reader = reader(book("10001"));
        ReadBookActivity a = reader.get();
        // Before any turn the reader shows the cover, which carries the book title.
        assertTrue(page(a) instanceof HorizontalReaderContentCoverView);
        assertEquals("星河剑主", ((TextView) page(a).findViewById(R.id.tv_title)).getText().toString());

        nextPage(a);
        assertTrue(text(a), text(a).startsWith("第1章 初遇"));
        // The chapter is cached under the book id and a key made of the book id and the chapter
        // number.
        assertTrue("chapter text saved", FileUtils.isChapterCached("10001", "10001_1"));
        String first = text(a);
        nextPage(a);
        assertTrue("the volume key turns on within the chapter", !text(a).equals(first) && !text(a).isEmpty());

        // the contents drawer jumps to a chapter; next/previous chapter from the menu
        a.findViewById(R.id.read_tv_category).performClick();
        frames(a);
        assertTrue(((DrawerLayout) a.findViewById(R.id.read_dl_slide)).isDrawerOpen(android.view.Gravity.START));
        ListView contents = a.findViewById(R.id.read_iv_category);
        // The contents list for this book is expected to hold six entries.
        assertEquals(6, contents.getAdapter().getCount());
        // Position 3 counts from zero, so this is the fourth entry, which is why the wait below
        // looks for chapter 4.
        contents.performItemClick(null, 3, 3);
        assertTrue("chapter 4 shown", Screens.waitFor(() -> text(a).startsWith("第4章")));
        a.findViewById(R.id.read_tv_pre_chapter).performClick();
        assertTrue("chapter 3 shown", Screens.waitFor(() -> text(a).startsWith("第3章")));
        a.findViewById(R.id.read_tv_next_chapter).performClick();
        assertTrue("chapter 4 again", Screens.waitFor(() -> text(a).startsWith("第4章")));

        // add to shelf: on the user's shelf at the server
        a.findViewById(R.id.rl_right_collect).performClick();
        // Adding to the shelf completes asynchronously, so the user's collection list is fetched
        // from the server on each poll and searched by id.
        assertTrue("on the server shelf", Screens.waitFor(() -> BookRepository2.newInstance().fetchCollectBookList().blockingFirst()
                .getResult().stream().anyMatch(b -> "10001".equals(b.getId()))));

        // back within five minutes of opening leaves at once; the place is kept
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Drives the finishing activity through the rest of its lifecycle, so anything it stores
        // on the way out has run before the stored position is checked.
        reader.pause().stop().destroy();
        assertTrue("position stored", Screens.waitFor(() -> {
            BookBean saved = BookManager.getInstance().getBookById("10001");
            // The stored value 3 matches the zero-based position 3 clicked in the contents, the
            // chapter shown last.
            return saved != null && saved.getChapter() == 3;
        }));
    }

    @Test
    public void chapterThatFailsToLoadShowsTheErrorPageAndRetryLoadsIt() throws Exception {
        BookBean book = book("10002");
        // Armed before the reader opens, so the reader's first request for chapter 1 fails.
        BackendServer.shared().failOnce("book/10002/1.txt");
        ReadBookActivity a = open(book);
        assertTrue("error page", Screens.waitFor(() -> page(a) instanceof HorizontalReaderContentErrorView));
        // The failed load must leave no cached file, or the next open would read it instead of
        // requesting it again.
        assertFalse(FileUtils.isChapterCached("10002", "10002_1"));

        ((NetworkErrorView) page(a).findViewById(R.id.errorView)).getRefreshTextView().performClick();
        // The retry reloads chapter 1, and its first page is the cover again.
        assertTrue("cover after retry", Screens.waitFor(() -> page(a) instanceof HorizontalReaderContentCoverView));
        nextPage(a);
        assertTrue(text(a), text(a).startsWith("第1章"));
        // a guest is offered gold for logging in, above the text
        View bar = a.findViewById(R.id.readerBookProgressBarView);
        // This test never logs in, so the reader runs for a guest.
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("登录领金币", ((TextView) bar.findViewById(R.id.goldText)).getText().toString());

        // read locally next time: the text is not asked for again
        a.finish();
        // Armed again: if the reopened reader asked the server for chapter 1, the failure would
        // show the error page instead of the cover.
        BackendServer.shared().failOnce("book/10002/1.txt");
        ReadBookActivity again = open(book);
        assertTrue(page(again) instanceof HorizontalReaderContentCoverView);
        // Makes the chapter request once more so the armed failure is used up here;
        // onErrorReturnItem turns a failure into an empty item so this line does not throw.
        BookRepository.create2().fetchPageHtml("book/10002/1.txt").onErrorReturnItem("").blockingFirst();
    }

    /** The reader's own 5 s timer, ticking off the main thread, sends the whole minute read to the server. */
    @Test
    public void aMinuteReadIsSentByTheReadersTimer() throws Exception {
        TestUsers.login("13916000028");
        ReadBookActivity a = open(book("10001"));
        // After the handler below is set, computation-scheduler lookups return this clock, so
        // timers scheduled on it fire only when the test advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            // 13 turns of 5 s each make 65 s, past the full minute the server should report as 1.
            for (int i = 0; i < 13; i++) { // a page turned every 5 s, on the timer's own thread
                nextPage(a);
                // Advancing on a new thread runs the timer's work on that thread, off the main
                // looper; join waits for it before the next page turn.
                Thread tick = new Thread(() -> clock.advanceTimeBy(5, TimeUnit.SECONDS));
                tick.start();
                tick.join();
            }
        } finally {
            // Reset in finally so later tests get the normal computation scheduler even when a
            // turn fails.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        // The server's reading time comes back as a Double, and 1 stands for the one minute read.
        assertTrue("a minute on the server", Screens.waitFor(() -> Double.valueOf(1).equals(
                BookRepository2.newInstance().requestReaderTime().blockingFirst().getResult())));
    }
}
