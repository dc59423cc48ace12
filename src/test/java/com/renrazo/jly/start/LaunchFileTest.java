/*
 * Feeds a plain-text file to LaunchAppActivity the way the system would deliver it, then checks
 * the book it becomes and which screen opens next. Each test builds a VIEW or SEND intent for a
 * file and confirms the manifest routes it to LaunchAppActivity. It then starts that activity and
 * reads the BookBean placed under "extra_book" in the intent for MainActivity. Splitting and
 * saving run in the background, so the checks poll BookManager through Screens.waitFor before
 * reading chapters or cache files. consentGiven runs before every test, and TEXT is also used by
 * LaunchLinkTest.
 */
package com.renrazo.jly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.FileUtils;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.Screens;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.welcome.LaunchAppActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

/** A .txt handed to the app (VIEW or SEND of text/plain) becomes a local book and opens in the reader. */
@RunWith(AppTestRunner.class)
public class LaunchFileTest {

    /**
     * One line comes before any heading, followed by three chapter headings, so the expected split
     * is four chapters: a preface for the opening line plus one per heading. That is why the tests
     * wait for a count of 4.
     */
    static final String TEXT = "山里的信，写给远方。\n"
            + "第一章 出山\n清晨，他背起行囊。\n走下山路。\n"
            + "第二章 进城\n城里人声鼎沸。\n"
            + "第三章 回信\n他提笔写下第一封回信。\n";

    /**
     * A fresh directory outside the app's data dir for each test, so these files take the import
     * path, unlike the data-dir file in the last test.
     */
    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the shared backend, records the agreement as accepted and sets the channel before any
     * screen is started, so the launch screens run with that state in place.
     */
    @Before
    public void consentGiven() throws Exception {
        BackendServer.shared();
        NetworkChecker.saveAgreementAccepted(true);
        UserInfoManager.getInstance().setChannel("1");
    }

    @Test
    public void openedTextFileIsSplitIntoChaptersAndOpensInTheReader() throws Exception {
        // The nanoTime suffix gives each run a unique file name, and so a unique title, so a book
        // imported by another test is not picked up.
        File txt = file("山中来信" + System.nanoTime() + ".txt", TEXT);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(txt), "text/plain");
        // Resolution goes through the manifest's intent filters, so this fails if
        // LaunchAppActivity stops accepting a text/plain VIEW.
        assertEquals(LaunchAppActivity.class.getName(), handler(view));

        LaunchAppActivity launch = Screens.start(LaunchAppActivity.class, view);
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be read only once.
        Intent home = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        BookBean book = home.getParcelableExtra("extra_book");
        // The title is the full file name, including the nanoTime suffix and ".txt".
        assertEquals(txt.getName(), book.getTitle());

        // Chapters are written asynchronously, so the test waits for exactly four before indexing.
        // Index 0 is the preface made from the line before the first heading, and index 2 is the
        // second heading.
        assertTrue(Screens.waitFor(() -> BookManager.getInstance().getChaptersByBookId(book.getId()).size() == 4));
        List<BookChapter> chapters = BookManager.getInstance().getChaptersByBookId(book.getId());
        assertEquals("前言", chapters.get(0).getName());
        assertEquals("第二章 进城", chapters.get(2).getName());
        // Each chapter body is a cache file keyed by book id and chapter id. Chapter 2 holds only
        // the one line after its heading, newline kept, heading left out.
        assertEquals("城里人声鼎沸。\n", read(book.getId(), chapters.get(2).getId()));
        assertTrue(Screens.waitFor(() -> BookManager.getInstance().getBookById(book.getId()) != null));
        // The book record is saved apart from the chapters, so it is awaited separately; its last
        // chapter name is the third heading.
        assertEquals("第三章 回信", BookManager.getInstance().getBookById(book.getId()).getLastChapterName());

        // the main screen hands the book to the reader
        Activity main = Screens.start(MainActivity.class, home);
        // nextScreen skips intents with no component, so a permission request fired by the main
        // screen is not mistaken for the reader.
        Intent reader = nextScreen(main);
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(book.getId(), ((BookBean) reader.getParcelableExtra("extra_book")).getId());
    }

    @Test
    public void sharingAnImportedFileAgainReopensTheSameBook() throws Exception {
        File txt = file("旧书" + System.nanoTime() + ".txt", TEXT);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(txt), "text/plain");
        // The first import goes through VIEW; its id is what the SEND launch below must reproduce.
        BookBean first = shadowOf(Screens.start(LaunchAppActivity.class, view)).getNextStartedActivity().getParcelableExtra("extra_book");
        assertTrue(Screens.waitFor(() -> BookManager.getInstance().getBookById(first.getId()) != null));

        // the file changed since, but a SEND of the same file (in EXTRA_STREAM) opens the book already there
        Files.write(txt.toPath(), "第一章 新的\n别的内容\n".getBytes(StandardCharsets.UTF_8));
        // SEND carries the file in EXTRA_STREAM rather than as the intent's data, and the manifest
        // must still route it to LaunchAppActivity.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(txt));
        assertEquals(LaunchAppActivity.class.getName(), handler(send));
        Intent home = shadowOf(Screens.start(LaunchAppActivity.class, send)).getNextStartedActivity();
        BookBean again = home.getParcelableExtra("extra_book");
        // Same id even though the file now holds different text with one heading: the file is
        // matched to the existing book rather than imported as new.
        assertEquals(first.getId(), again.getId());
        // Lets pending background work finish first, so a reimport would show up in the chapter
        // count below.
        Screens.settle();
        // Still four chapters from the original text; the rewritten one-heading content would give
        // fewer.
        assertEquals(4, BookManager.getInstance().getChaptersByBookId(first.getId()).size());
    }

    @Test
    public void fileInsideTheAppsOwnDataIsNotImported() throws Exception {
        // A file placed directly in the app's own data directory instead of the temporary folder.
        File own = new File(context.getApplicationInfo().dataDir, "own" + System.nanoTime() + ".txt");
        Files.write(own.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(own), "text/plain");
        Intent next = shadowOf(Screens.start(LaunchAppActivity.class, view)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity still opens, but with no extras at all or no "extra_book" key.
        assertTrue(next.getExtras() == null || !next.getExtras().containsKey("extra_book"));
    }

    /**
     * Writes the text as UTF-8 under the temporary folder and returns the file for building a file
     * URI.
     */
    private File file(String name, String text) throws Exception {
        File f = new File(downloads.getRoot(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The activity the system would hand this intent to, from the manifest. */
    private String handler(Intent intent) {
        // Flags 0; the resolved activityInfo.name is the fully qualified class name that the tests
        // compare with Class.getName().
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info.activityInfo.name;
    }

    /** The next screen the activity started, past the system's permission request. */
    static Intent nextScreen(Activity from) {
        // Pops started intents while they lack a component. Returns the first one that has a
        // component, or null once the queue is empty.
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * Reads back the cached chapter text as UTF-8, from the path FileUtils.getCacheFile gives for
     * that book and chapter.
     */
    private static String read(String bookId, String chapterId) throws Exception {
        return new String(Files.readAllBytes(FileUtils.getCacheFile(bookId, chapterId).toPath()), StandardCharsets.UTF_8);
    }
}
