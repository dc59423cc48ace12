package com.renrazo.jly.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.home.view.HomeFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the home tests do as a person would: open the main screen, pick a sub-tab, look for a text, tap it. */
final class HomeUi {

    private HomeUi() {
    }

    /** The main screen as the app opens it, on the 首页 tab, once the 热门 sub-tab shows its lists. */
    static MainActivity startMain() throws Exception {
        BackendServer.shared();
        MainActivity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue("the 热门 tab shows no lists", waitClock(() -> shows(home(main).getView(), "推荐榜")));
        return main;
    }

    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no HomeFragment on the main screen");
    }

    /** Taps the sub-tab title and returns its page, once the page shows the text expected. */
    static View subTab(MainActivity main, String title, String expected) {
        HomeFragment home = home(main);
        TextView titleView = find(home.getView().findViewById(R.id.home_tab), title);
        assertNotNull("no sub-tab " + title, titleView);
        titleView.performClick();
        BooleanSupplier shown = () -> {
            View page = page(home);
            return page != null && shows(page, expected);
        };
        assertTrue("sub-tab " + title + " does not show " + expected, waitClock(shown));
        return page(home);
    }

    /** The page of the sub-tab now selected. */
    static View page(HomeFragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Runs the main looper with the clock moving (animations, smooth scrolls, delayed posts) until the condition holds. */
    static boolean waitClock(BooleanSupplier condition) {
        return Screens.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    static TextView find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the list row (or the view) that shows the text. */
    static void tap(View root, String text) {
        TextView t = find(root, text);
        assertNotNull("nothing shows " + text, t);
        View v = t;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing to tap at " + text, v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls the page's outer list down as a finger would, until the text shows (or to the end when text is null). */
    static void scrollTo(View page, String text) {
        RecyclerView list = firstList(page);
        assertNotNull("no list on the page", list);
        for (int i = 0; i < 20 && (text == null || !shows(page, text)); i++) {
            list.scrollBy(0, 400);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Item counts of the lists on the page, the outer one and those nested in its rows. */
    static List<Integer> listSizes(View v) {
        List<Integer> out = new ArrayList<>();
        listSizes(v, out);
        return out;
    }

    private static void listSizes(View v, List<Integer> out) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            out.add(((RecyclerView) v).getAdapter().getItemCount());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                listSizes(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The intent the activity started last (without starting it), or fails. */
    static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened from " + from.getClass().getSimpleName(), next);
        return next;
    }
}
