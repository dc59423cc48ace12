package com.renrazo.jly.listen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renrazo.jly.Screens;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.service.PlayerActionService;
import com.renrazo.jly.utils.BeanCopyUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the system does for the player under Robolectric: runs the commands sent to
 * PlayerActionService (started services are only recorded there), and lets time pass for the
 * speech stand-ins on the main looper.
 */
final class Listening {

    private ServiceController<PlayerActionService> service;

    /** The intent the listen lists build for a book (HomeListenPieceAdapter). */
    static Intent playIntent(String bookId) throws Exception {
        BookBean bookBean = BookRepository.create2().fetchBookDesc(bookId).blockingFirst().getResult();
        BookPlayBean bookPlayBean = new BookPlayBean();
        BeanCopyUtil.copyProperties(bookBean, bookPlayBean);
        bookPlayBean.setId(bookBean.getId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderBookPlayActivity.class);
        intent.putExtra(ReaderBookPlayActivity.IS_LOADER_PLAY_BOOK_KEY, true);
        intent.putExtra("extra_play_book", bookPlayBean);
        intent.addFlags(4325376);
        return intent;
    }

    ReaderBookPlayActivity open(String bookId) throws Exception {
        ReaderBookPlayActivity player = Screens.start(ReaderBookPlayActivity.class, playIntent(bookId));
        waitUntil(() -> TtsFloatPlayer.getInstance().isPlaying(), Duration.ofSeconds(20));
        return player;
    }

    PlayerActionService service() {
        return service == null ? null : service.get();
    }

    /** Runs the commands the app has sent to PlayerActionService, as the system would. */
    void runServiceCommands() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while ((next = app.getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(PlayerActionService.class, next).create();
            }
            service.withIntent(next).startCommand(0, 1);
        }
    }

    /** Lets simulated time pass in quarter-second steps (speech, ads), running service commands between. */
    boolean waitUntil(BooleanSupplier condition, Duration limit) {
        for (long ms = 0; ms <= limit.toMillis(); ms += 250) {
            runServiceCommands();
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(2);
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        runServiceCommands();
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** The player's settings as a fresh install has them (the prefs object outlives a test). */
    static void defaultPlayerSettings() {
        com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs prefs =
                com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setBookPlayVoice("x2_xiaohou");
        prefs.setBookPlaySpeek("1.0");
        prefs.setBookPlayTimeClose(0);
        prefs.setBookPlaySametime(false);
    }

    /** Waits in real time (background work: the server, the database, images), running service commands. */
    boolean waitFor(BooleanSupplier condition) {
        return Screens.waitFor(() -> {
            runServiceCommands();
            return condition.getAsBoolean();
        });
    }

    void pass(Duration d) {
        waitUntil(() -> false, d);
    }

    void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        pass(Duration.ZERO);
    }

    static void tap(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        view.performClick();
    }

    void stop() {
        TtsFloatPlayer player = TtsFloatPlayer.getInstance();
        if (player.initialized) {
            player.release();
        }
        if (service != null) {
            service.destroy();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
