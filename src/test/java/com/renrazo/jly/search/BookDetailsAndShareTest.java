/*
 * Checks the reader's share dialog and the book details screen it leads to. The tests use
 * ReaderTest.book and ReaderTest.open to get a reader on a book fetched from the server, then open
 * the dialog through share. Each intent an action starts is taken from Robolectric's shadow queue
 * and started by hand with Screens.start. The details screen is checked for title, author,
 * recommendations, adding to the shelf, reading, the chapter list, tags and a guest's download,
 * and again for its rating under a decimal-comma locale. Sharing is checked through the WeChat
 * callback activity's toast and the clipboard.
 */
package com.renrazo.jly.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.ShareBookDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockDialog;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.BookDetailsActivity;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.reader.ReaderTest;
import com.renrazo.jly.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The reader's share dialog (分享): WeChat, copy, and 详情 opening the book's details. */
@RunWith(AppTestRunner.class)
public class BookDetailsAndShareTest {

    @After
    public void logout() {
        // Runs after every test so a login never carries over.
        TestUsers.logout();
    }

    private static ShareBookDialog share(ReadBookActivity reader) {
        // Clicking share and taking the latest dialog, then asserting its type and that it shows,
        // makes a click that opens nothing fail here instead of at the cast.
        reader.findViewById(R.id.read_book_share).performClick();
        Dialog d = Screens.latestDialog();
        assertTrue(d instanceof ShareBookDialog && d.isShowing());
        return (ShareBookDialog) d;
    }

    /**
     * Flattens a view tree to text: a TextView gives its text, a ViewGroup the texts of its
     * children each followed by '|', any other view nothing; a group of TextViews "a" and "b"
     * gives "a|b|".
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i))).append('|');
            }
        }
        return out.toString();
    }

    @Test
    public void detailsFromTheShareDialog() throws Exception {
        ReadBookActivity reader = ReaderTest.open(ReaderTest.book("10013"));
        share(reader).findViewById(R.id.tv_share_details).performClick();
        // getNextStartedActivity takes the intent off the queue, so each started intent is read
        // once.
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started intents without launching them, so the details screen is
        // started here by hand.
        BookDetailsActivity details = Screens.start(BookDetailsActivity.class, next);

        assertEquals("凤栖梧桐", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tv_author)).getText().toString().contains("温如玉"));
        RecyclerView recommended = details.findViewById(R.id.rl_book_recommend);
        assertTrue("recommendations", Screens.waitFor(() -> recommended.getAdapter().getItemCount() > 0));

        details.findViewById(R.id.tv_add_my_book).performClick();
        // Adding from the details screen is checked on the local BookManager, polled because it
        // completes asynchronously.
        assertTrue("on the shelf", Screens.waitFor(() -> BookManager.getInstance().getActiveBookCollect("10013", "0") != null));

        details.findViewById(R.id.ll_read).performClick();
        Intent read = shadowOf(details).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        // The read intent carries the same book under "extra_book", the key the reader is opened
        // with.
        assertEquals("10013", ((BookBean) read.getParcelableExtra("extra_book")).getId());

        details.findViewById(R.id.chapterLayout).performClick();
        Dialog chapters = Screens.latestDialog();
        assertTrue(chapters.isShowing());
        // Dismissed so the later latestDialog check finds the unlock dialog and not this one.
        chapters.dismiss();

        // a tag opens the list of books with that tag
        ViewGroup tags = details.findViewById(R.id.fl_layout);
        assertTrue(tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        // Only that some screen was started is checked, not which one.
        assertNotNull(shadowOf(details).getNextStartedActivity());

        // a guest meets the unlock dialog before a download
        details.findViewById(R.id.tv_download).performClick();
        // This test never logs in, so the click is made as a guest.
        assertTrue(Screens.latestDialog() instanceof UnlockDialog && Screens.latestDialog().isShowing());
    }

    /** A phone whose numbers take a decimal comma shows the rating too. */
    @Test
    public void detailsRateTheBookWhereNumbersUseADecimalComma() throws Exception {
        // The default locale is process-wide, so it is saved here and restored in finally to keep
        // number formatting unchanged for later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            BookBean book = ReaderTest.book("10013");
            BookDetailsActivity details = Screens.start(BookDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class).putExtra("extra_book", book));
            RatingBar rating = details.findViewById(R.id.rating_bar);
            // Float.parseFloat always reads a dot whatever the locale, and the halved score, for
            // example "8.6" giving 4.3, must match the bar within one step.
            assertEquals(Float.parseFloat(book.getScore()) / 2, rating.getRating(), rating.getStepSize());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void shareSendsTheLinkToWechatOrCopiesTheCover() throws Exception {
        TestUsers.login("13916000031");
        BookBean book = ReaderTest.book("10014");
        ReadBookActivity reader = ReaderTest.open(book);
        ShareBookDialog dialog = share(reader);
        assertEquals(book.getTitle(), ((TextView) dialog.findViewById(R.id.tv_book_title)).getText().toString());

        dialog.findViewById(R.id.tv_menu_first).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The WeChat answer is started through the application, so it is polled on the application
        // shadow; peek leaves it queued for the get below.
        assertTrue("WeChat answers", Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Screens.start(WXEntryActivity.class, answer);
        // The toast's view is flattened with texts so the message is found in any nested TextView.
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("微信分享完成"));

        dialog.findViewById(R.id.tv_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the book's cover value as the text of the clipboard's first item.
        assertEquals(book.getCover(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
