package com.renrazo.jly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.Screens;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.welcome.LaunchAppActivity;
import com.renrazo.jly.welcome.LaunchLinkActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

/** A link com.renrazo.jly://book?id=... opens that book (the local one first, else the server's), or home. */
@RunWith(AppTestRunner.class)
public class LaunchLinkTest {

    /**
     * Holds the file imported in the first test, so it is deleted after each test.
     */
    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Same setup as LaunchFileTest: backend, accepted agreement and channel are in place before
     * any screen starts.
     */
    @Before
    public void consentGiven() throws Exception {
        BackendServer.shared();
        NetworkChecker.saveAgreementAccepted(true);
        UserInfoManager.getInstance().setChannel("1");
    }

    @Test
    public void linkOpensTheServersBookOrTheLocalOne() throws Exception {
        // Id 10003 is not stored on the device at this point, so the book and its title come from
        // the backend's answer.
        BookBean remote = open("com.renrazo.jly://book?id=10003");
        assertEquals("10003", remote.getId());
        assertEquals("重回那年夏天", remote.getTitle());

        // a book only this device has (an imported file) opens from the local store
        File txt = new File(downloads.getRoot(), "本地书" + System.nanoTime() + ".txt");
        Files.write(txt.toPath(), LaunchFileTest.TEXT.getBytes(StandardCharsets.UTF_8));
        Intent file = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(txt), "text/plain");
        // Imports through LaunchAppActivity; the resulting id exists only in BookManager, not on
        // the server.
        BookBean imported = shadowOf(Screens.start(LaunchAppActivity.class, file)).getNextStartedActivity().getParcelableExtra("extra_book");
        assertTrue(Screens.waitFor(() -> BookManager.getInstance().getBookById(imported.getId()) != null));
        // The link uses the imported id, so a book with the file name as title proves the local
        // store was checked.
        BookBean local = open("com.renrazo.jly://book?id=" + imported.getId());
        assertEquals(txt.getName(), local.getTitle());
    }

    @Test
    public void linkWithoutIdOrWithAnUnknownBookGoesHome() throws Exception {
        // Three failing links: no query, a wrong parameter name (bookId instead of id), and an id
        // that is unknown. Each still reaches MainActivity through follow, just without a book.
        assertFalse(opensBook("com.renrazo.jly://book"));
        assertFalse(opensBook("com.renrazo.jly://book?bookId=10003"));
        assertFalse(opensBook("com.renrazo.jly://book?id=no-such-book"));
    }

    /** Follows the link as the system would (the manifest picks the activity); returns the book handed to the main screen. */
    private BookBean open(String link) {
        Intent main = follow(link);
        BookBean book = main.getParcelableExtra("extra_book");
        assertTrue("no book for " + link, book != null);
        return book;
    }

    private boolean opensBook(String link) {
        Bundle extras = follow(link).getExtras();
        return extras != null && extras.containsKey("extra_book");
    }

    private Intent follow(String link) {
        // CATEGORY_BROWSABLE is added as a browser adds it, so only filters that accept browsable
        // links can match.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(LaunchLinkActivity.class.getName(), context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        LaunchLinkActivity activity = Screens.start(LaunchLinkActivity.class, view);
        // The book may be looked up asynchronously, so the queue is polled with peek, which leaves
        // the intent in place for the read below.
        assertTrue("nothing opened for " + link, Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // LaunchLinkActivity finishes itself after handing off, in every case, including links
        // with no book.
        assertTrue(activity.isFinishing());
        return next;
    }
}
