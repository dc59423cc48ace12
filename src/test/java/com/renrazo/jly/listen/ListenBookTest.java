/*
 * Drives the book player screen through the Listening helper, which starts the player, runs the
 * service commands it sends and lets simulated time pass. The tests follow speech across a chapter
 * end into the play history table, work the play, chapter, speed and voice controls, check the
 * foreground notification, its broadcasts and the floating mini-player, and check two ways
 * playback ends: a book with no chapter count and the after-this-chapter timer. Player settings
 * are reset before each test, and the player, its service and the recorded started services are
 * cleared after it.
 */
package com.renrazo.jly.listen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

/** Listening to a book through the player screen. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenBookTest {

    /**
     * One helper per test instance; it holds the service controller it builds, so tearDown
     * destroys that same service.
     */
    private final Listening listening = new Listening();

    @org.junit.Before
    public void setUp() {
        // Resets voice, speed, timer and same-time playback, since the prefs object outlives a
        // test and an earlier test may have changed them.
        Listening.defaultPlayerSettings();
    }

    @After
    public void tearDown() {
        // Releases the singleton player and its service before logging out so playback and session
        // state don't reach the next test.
        listening.stop();
        TestUsers.logout();
    }

    private static TtsFloatPlayer.PlaySession session() {
        // The player is a process-wide singleton, so its session is read fresh on each call rather
        // than kept.
        return TtsFloatPlayer.getInstance().getPlaySession();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listensAcrossAChapterEndAndTheHistoryShowsIt() throws Exception {
        BackendServer.shared();
        ReaderBookPlayActivity player = listening.open("10002");
        assertEquals("万界炼丹师", text(player, R.id.tv_title));
        assertEquals("第1章 初遇", text(player, R.id.tv_chapter_title));
        assertEquals("共3章", text(player, R.id.tv_chapter_count));
        // Chapter positions are zero-based: the first chapter's title goes with position 0.
        assertEquals(0, session().getChapterPos());

        // Up to three simulated minutes, polled every 250 ms; a paragraph position above 0 means
        // speech has gone on inside chapter 2, not just switched to it.
        assertTrue("chapter 2 not reached", listening.waitUntil(() -> session().getChapterPos() == 1 && session().getParagraphPos() > 0, Duration.ofMinutes(3)));
        assertTrue(TtsFloatPlayer.getInstance().isPlaying());
        assertEquals("第2章 启程", text(player, R.id.tv_chapter_title));

        // the play history row follows the spoken place
        listening.pass(Duration.ofSeconds(20));
        assertTrue("no play history row in chapter 2", listening.waitFor(() -> BookManager.getInstance().getDaoSession().getBookPlayBeanDao().loadAll()
                .stream().anyMatch(b -> "10002".equals(b.getId()) && b.getPlayChapterPos() == 1)));
    }

    @Test
    public void playerControlsAndItsDialogs() throws Exception {
        BackendServer.shared();
        ReaderBookPlayActivity player = listening.open("10003");

        listening.tap(player, R.id.btn_play_pause);
        // tap runs one 250 ms step of simulated time, and the pause has taken effect by then;
        // resuming is polled for up to 5 seconds.
        assertFalse(TtsFloatPlayer.getInstance().isPlaying());
        listening.tap(player, R.id.btn_play_pause);
        assertTrue(listening.waitUntil(() -> TtsFloatPlayer.getInstance().isPlaying(), Duration.ofSeconds(5)));

        // Next then previous move one chapter each way, from position 0 to 1 and back to 0.
        listening.tap(player, R.id.iv_next);
        assertTrue(listening.waitUntil(() -> session().getChapterPos() == 1 && text(player, R.id.tv_chapter_title).equals("第2章 启程"), Duration.ofSeconds(10)));
        listening.tap(player, R.id.iv_prev);
        assertTrue(listening.waitUntil(() -> session().getChapterPos() == 0, Duration.ofSeconds(10)));

        // chapter dialog: third row
        listening.tap(player, R.id.ll_chapter);
        Dialog chapters = Screens.latestDialog();
        ListView list = chapters.findViewById(R.id.read_iv_category);
        // Item 2 is the third row, so the session lands on chapter position 2, the last of the
        // three.
        shadowOf(list).performItemClick(2);
        assertTrue(listening.waitUntil(() -> session().getChapterPos() == 2 && text(player, R.id.tv_chapter_title).equals("第3章 风起"), Duration.ofSeconds(10)));

        // speed dialog: three quarters still speaks on at the cloud voice's matching speed
        listening.tap(player, R.id.ll_speed);
        Listening.tap(Screens.latestDialog(), R.id.ll_075);
        // The paragraph position is noted first; a change within 60 simulated seconds shows speech
        // went on at the slower rate.
        int at = session().getParagraphPos();
        assertTrue("speaking at 0.75", listening.waitUntil(() -> session().getParagraphPos() != at, Duration.ofSeconds(60)));
        listening.tap(player, R.id.ll_speed);
        Listening.tap(Screens.latestDialog(), R.id.ll_200);
        listening.pass(Duration.ofSeconds(1));
        assertEquals("语速2.0倍", text(player, R.id.tv_speed));
        // The label and the player's speech rate both follow the 2.0 choice, read after one
        // simulated second.
        assertEquals(2.0f, TtsFloatPlayer.getInstance().getSpeechRate(), 0.001);

        // voice dialog: the standard voice is the system's TextToSpeech, which reads the rest of
        // this last chapter paragraph by paragraph; at the book's end playback stops
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE); // the device engine speaks Chinese
        listening.tap(player, R.id.ll_voice);
        Listening.tap(Screens.latestDialog(), R.id.voice_title);
        listening.pass(Duration.ofSeconds(1));
        assertEquals("标准声音", text(player, R.id.tv_voice_name));
        // The first engine made for the standard voice; failing its init makes the player create
        // another on the next play tap, which assertNotSame checks.
        android.speech.tts.TextToSpeech broken = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(broken);
        shadowOf(broken).getOnInitListener().onInit(android.speech.tts.TextToSpeech.ERROR); // the engine fails to start
        listening.tap(player, R.id.btn_play_pause); // play again: a new engine is started
        android.speech.tts.TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotSame(broken, tts);
        shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS); // the engine is ready
        // Chapter position 2 is the last chapter, so with the engine ready the player reads to the
        // end and stops within 5 simulated seconds.
        assertTrue(listening.waitUntil(() -> !TtsFloatPlayer.getInstance().isPlaying(), Duration.ofSeconds(5)));
        List<String> spoken = shadowOf(tts).getSpokenTextList();
        assertFalse(spoken.isEmpty());
        // The last spoken text holds a phrase from that chapter's end, and the play button falls
        // back to the play drawable.
        assertTrue(spoken.get(spoken.size() - 1), spoken.get(spoken.size() - 1).contains("一笔一画地写着什么"));
        assertEquals(2, session().getChapterPos());
        assertEquals(R.drawable.ic_play, shadowOf(((android.widget.ImageView) player.findViewById(R.id.btn_play_pause)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void notificationFloatPlayerAndTheOriginalText() throws Exception {
        BackendServer.shared();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        ReaderBookPlayActivity player = listening.open("10002");

        // the foreground notification names the book and the chapter
        assertTrue(Screens.waitFor(() -> {  // the cover is drawn in the background first
            // Service commands run on each real-time poll, since the service only exists once the
            // helper has handled the first started-service intent.
            listening.runServiceCommands();
            return listening.service() != null && shadowOf(listening.service()).getLastForegroundNotification() != null;
        }));
        android.app.Notification notification = shadowOf(listening.service()).getLastForegroundNotification();
        // The notification's RemoteViews are inflated against the application to read its title
        // and chapter fields.
        android.view.View remote = notification.contentView.apply(app, null);
        assertEquals("万界炼丹师", ((TextView) remote.findViewById(R.id.item_title_tv)).getText().toString());
        assertEquals("第1章 初遇", ((TextView) remote.findViewById(R.id.item_content_tv)).getText().toString());

        // its buttons, as their broadcasts arrive
        app.sendBroadcast(new android.content.Intent("com.renrazo.jly.broadcast.PlayerActionBroadCastReceiver").putExtra("floatPlayerAction", "floatPlayer.switch"));
        assertTrue(listening.waitUntil(() -> !TtsFloatPlayer.getInstance().isPlaying(), Duration.ofSeconds(3)));
        app.sendBroadcast(new android.content.Intent("com.renrazo.jly.broadcast.PlayerActionBroadCastReceiver").putExtra("floatPlayerAction", "floatPlayer.switch"));
        assertTrue(listening.waitUntil(() -> TtsFloatPlayer.getInstance().isPlaying(), Duration.ofSeconds(3)));
        app.sendBroadcast(new android.content.Intent("com.renrazo.jly.broadcast.PlayerActionBroadCastReceiver").putExtra("floatPlayerAction", "floatPlayer.next"));
        assertTrue(listening.waitUntil(() -> session().getChapterPos() == 1 && TtsFloatPlayer.getInstance().isPlaying(), Duration.ofSeconds(5)));

        // 看原文: the reader opens on this book, told it comes from the player
        listening.tap(player, R.id.btn_read);
        android.content.Intent read = shadowOf(player).getNextStartedActivity();
        // Only the recorded intent is checked; the reader isn't launched.
        assertEquals(com.renrazo.jly.book.activity.ReadBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("10002", ((com.renrazo.jly.bean.BookBean) read.getParcelableExtra("extra_book")).getId());
        assertTrue(read.getBooleanExtra("isPlayerOpenBook", false));

        // on another screen the mini-player floats; its buttons pause and reopen the player
        listening.tap(player, R.id.ll_btn_setting);
        // The settings intent recorded from the player is started so a screen other than the
        // player is in front.
        android.app.Activity other = Screens.start(com.renrazo.jly.book.activity.ReaderBookPlaySettingActivity.class, shadowOf(player).getNextStartedActivity());
        assertTrue(TtsFloatPlayer.getInstance().isFloatShown());
        // floatBinding is private, so reflection reads it; a non-null parent on its root means the
        // view was added to a window.
        java.lang.reflect.Field f = TtsFloatPlayer.class.getDeclaredField("floatBinding");
        f.setAccessible(true);
        com.renrazo.jly.databinding.FloatPlayerViewBinding floating = (com.renrazo.jly.databinding.FloatPlayerViewBinding) f.get(TtsFloatPlayer.getInstance());
        assertNotNull("not on the window", floating.getRoot().getParent());
        floating.secondImage.performClick();
        assertTrue(listening.waitUntil(() -> !TtsFloatPlayer.getInstance().isPlaying(), Duration.ofSeconds(3)));
        floating.coverImage.performClick();
        listening.pass(Duration.ofSeconds(1));
        // Tapping the cover opens the player from the settings screen, carrying the same book as
        // extra_play_book.
        android.content.Intent back = shadowOf(other).getNextStartedActivity();
        assertEquals(ReaderBookPlayActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("10002", ((BookPlayBean) back.getParcelableExtra("extra_play_book")).getId());
    }

    /** A book whose chapter count is not known can't be played: the player says so and closes. */
    @Test
    public void aBookWithoutAChapterCountClosesThePlayer() throws Exception {
        BackendServer.shared();
        android.content.Intent intent = Listening.playIntent("10003");
        BookPlayBean book = intent.getParcelableExtra("extra_play_book");
        // Clearing the chapters field on the parceled book leaves the chapter count unknown; the
        // intent is then given the changed copy.
        book.setChapters("");
        ReaderBookPlayActivity player = Screens.start(ReaderBookPlayActivity.class, intent.putExtra("extra_play_book", book));
        assertTrue(listening.waitUntil(player::isFinishing, Duration.ofSeconds(5)));
    }

    /** The sleep timer set to "after this chapter": playback stops at the chapter end instead of going on. */
    @Test
    public void timerSetToTheCurrentChapterStopsAtItsEnd() throws Exception {
        BackendServer.shared();
        ReaderBookPlayActivity player = listening.open("10002");
        listening.tap(player, R.id.ll_time);
        Listening.tap(Screens.latestDialog(), R.id.ll_chapter);
        // The value 1 is what choosing the chapter option stores in the prefs.
        assertEquals(1, com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs.getInstance(player).getBookPlayTimeClose());

        assertTrue("still playing after the chapter", listening.waitUntil(() -> !TtsFloatPlayer.getInstance().isPlaying(), Duration.ofMinutes(3)));
        // Playback stopped still in chapter position 0, and 30 more simulated seconds show it
        // doesn't resume into the next chapter.
        assertEquals(0, session().getChapterPos());
        listening.pass(Duration.ofSeconds(30));
        assertFalse(TtsFloatPlayer.getInstance().isPlaying());
        assertEquals("第1章 初遇", text(player, R.id.tv_chapter_title));
    }
}
