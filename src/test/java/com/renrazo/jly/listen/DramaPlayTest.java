/*
 * Logs a test user in, fetches the first drama from the category request, sets its episode index
 * and starts the drama play screen from a plain host activity's recorded intent. It then checks
 * that the episode plays and writes a history row, that a click on the player view moves to the
 * next episode behind a reward ad, and that the follow toggle adds and removes an active collect
 * row for the user. The login is undone after each test.
 */
package com.renrazo.jly.listen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.DramaSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.home.activity.HomeDramaPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** A short drama from the content stand-in plays, unlocks by reward ad, is followed. */
@RunWith(AppTestRunner.class)
public class DramaPlayTest {

    @After
    public void tearDown() {
        // Runs after each test so the login made in the test doesn't carry into the next one.
        TestUsers.logout();
    }

    /** The first drama of the home grid's list, as the content service gives it. */
    private static DJXDrama firstDrama() {
        // Filled from the callback and polled by the wait below; an error adds nothing, so found
        // stays empty.
        List<DJXDrama> found = new ArrayList<>();
        DramaSdkInitializer.requestDramasByCategory(RuntimeEnvironment.getApplication(), "", 1, 12, 0,
                new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                    @Override
                    public void onSuccess(List<? extends DJXDrama> data, DJXOthers others) {
                        found.addAll(data);
                    }

                    @Override
                    public void onError(DJXError error) {
                    }
                });
        assertTrue(Screens.waitFor(() -> !found.isEmpty()));
        return found.get(0);
    }

    @Test
    public void dramaPlaysUnlocksByAdAndIsFollowed() throws Exception {
        BackendServer.shared();
        TestUsers.login("13918000039");
        Context app = RuntimeEnvironment.getApplication();
        DJXDrama drama = firstDrama();
        drama.index = 20;  // the last free episode
        // A bare Activity serves as the caller: start() only records the intent under Robolectric,
        // so it is read back from the shadow and launched with Screens.start.
        Activity home = org.robolectric.Robolectric.setupActivity(Activity.class);
        HomeDramaPlayActivity.start(home, drama, "2");
        Intent intent = shadowOf(home).getNextStartedActivity();
        HomeDramaPlayActivity play = Screens.start(HomeDramaPlayActivity.class, intent);
        // Waits for both the presenter's drama and the history row, since the assertions below
        // read that row right away.
        Screens.waitFor(() -> play.presenter.drama != null && BookManager.getInstance().getDramaHistory(drama.id + "") != null);

        // episode 20 plays and the play history row is written
        BookDetail history = BookManager.getInstance().getDramaHistory(drama.id + "");
        assertNotNull("no play history row", history);
        assertEquals(drama.title, history.getTitle());
        assertEquals(20, history.getIndex());
        // The fragment in the container shows a TextView here, so its text carries the episode
        // label the checks match.
        TextView screen = (TextView) play.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertTrue(screen.getText().toString(), screen.getText().toString().contains("第20集"));

        // episode 21 is locked: a reward ad unlocks it, then it plays
        screen.performClick();
        assertTrue(Screens.waitFor(() -> screen.getText().toString().contains("第21集 /")));
        // The row is looked up again on each poll; index 21 shows the history follows the unlocked
        // episode, not the one set at start.
        assertTrue(Screens.waitFor(() -> BookManager.getInstance().getDramaHistory(drama.id + "").getIndex() == 21));

        // follow: kept on the shelf; unfollow takes it off
        TextView follow = play.titleView;
        assertEquals("追剧", follow.getText().toString());
        follow.performClick();
        Screens.settle();
        assertEquals("已追剧", follow.getText().toString());
        // The collect rows are keyed by the drama id turned into a string and by the logged-in
        // user's uid.
        String uid = UserInfoManager.getInstance().getUid();
        assertNotNull(BookManager.getInstance().getActiveDramaCollect(drama.id + "", uid));
        follow.performClick();
        Screens.settle();
        assertEquals("追剧", follow.getText().toString());
        assertNull(BookManager.getInstance().getActiveDramaCollect(drama.id + "", uid));
    }
}
