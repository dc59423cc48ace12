package com.renrazo.jly;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The program's start (README): the backend stand-in, then the launcher activity that the manifest
 * names, driven as a person would by the steps of -Djly.steps (comma separated: a view id name to
 * tap, text:T to tap what shows the text T, tab:N for a tab of the main screen, back). Every screen
 * reached is drawn to target/screens/NN-name.png (a dialog on it as NN-name-dialog.png, the splash ad
 * over it as NN-name-overlay.png). By default: agree to the consent, choose 男生小说, close the
 * update offer, then each tab.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    static final String STEPS = "tv_dialog_confirm,option1_layout,submit_button,iv_close,tab:1,tab:2,tab:3,tab:4,tab:0";
    private final Context context = RuntimeEnvironment.getApplication();
    /** The screens open, the one on top last. */
    private final Deque<Activity> screens = new ArrayDeque<>();
    private final Set<View> overlaysSeen = new HashSet<>();
    private int shot;
    /** the digits typed last (the mobile an SMS code goes to) */
    private String typed = "";

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + BackendServer.shared().url());
        freshInstall();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        launch.setClassName(context, launcher.activityInfo.name);
        Activity first = Screens.start(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch);
        screens.add(first);
        Screens.waitFor(() -> dialog() != null || shadowOf(first).peekNextStartedActivity() != null);
        look();
        follow();
        for (String step : System.getProperty("jly.steps", STEPS).split(",")) {
            System.out.println("step: " + step);
            act(step.trim());
            Screens.settle();
            follow();
            look();
        }
    }

    /**
     * As after installing: a new process. The app keeps its reader settings in a singleton that
     * outlives the tests run before this one in the same JVM; put back what a new install has.
     */
    private void freshInstall() {
        ReaderPrefs settings = ReaderPrefs.getInstance(context);
        settings.setIndex(0);
        settings.setReady(false);
        settings.setLastSplashAdTimeMillis(0);
        settings.setAppVersionUpdateSetting("");
    }

    private Activity screen() {
        return screens.getLast();
    }

    private Dialog dialog() {
        Dialog d = Screens.latestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Starts the screens the top one asked for (past the system's permission request), drops finished ones. */
    private void follow() {
        Activity next;
        while ((next = nextScreen()) != null) {
            screens.add(next);
            Screens.settle();
        }
        screens.removeIf(a -> a.isFinishing() && screens.size() > 1);
    }

    private Activity nextScreen() {
        for (Activity a : screens) {
            Intent next;
            while ((next = shadowOf(a).peekNextStartedActivity()) != null
                    && (next.getComponent() == null || !next.getComponent().getPackageName().equals(context.getPackageName()))) {
                System.out.println("outside the app: " + shadowOf(a).getNextStartedActivity());
            }
            if (next != null) {
                return Screens.follow(a);
            }
        }
        return null;
    }

    private void act(String step) {
        if (step.equals("back")) {
            Dialog d = dialog();
            if (d != null) {
                d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (step.startsWith("type:") || step.startsWith("sms:")) {
            // type:ID=TEXT types into a field; sms:ID types the code the stand-in last sent to the number typed before
            String[] field = step.substring(step.indexOf(':') + 1).split("=", 2);
            View[] found = new View[1];
            Screens.waitFor(() -> (found[0] = find(field[0])) != null, 5000);
            assertNotNull("no field " + field[0] + " on " + screen().getClass().getSimpleName(), found[0]);
            String text = step.startsWith("sms:") ? sentCode() : field[1];
            ((TextView) found[0]).setText(text);
            if (step.startsWith("type:")) {
                typed = text.replaceAll("\\D", "");
            }
        } else if (step.startsWith("tab:")) {
            ViewGroup tabs = (ViewGroup) ((ViewGroup) screen().findViewById(R.id.tabLayout)).getChildAt(0);
            tabs.getChildAt(Integer.parseInt(step.substring(4))).performClick();
        } else {
            // what the step names may come a moment later (a dialog after a server answer)
            View[] found = new View[1];
            Screens.waitFor(() -> (found[0] = find(step)) != null, 5000);
            assertNotNull("no view " + step + " on " + screen().getClass().getSimpleName(), found[0]);
            found[0].performClick();
        }
    }

    /** The view shown on top (dialog first) with the id name, or with the text after "text:", or its clickable parent. */
    /** The code as the person reads it from the SMS (the stand-in's log). */
    private String sentCode() {
        try {
            return BackendServer.shared().sentSmsCode(typed);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private View find(String step) {
        Dialog d = dialog();
        View[] roots = d != null ? new View[]{d.getWindow().getDecorView(), screen().getWindow().getDecorView()}
                : new View[]{screen().getWindow().getDecorView()};
        for (View root : roots) {
            View view = step.startsWith("text:") ? withText(root, step.substring(5))
                    : root.findViewById(context.getResources().getIdentifier(step, "id", context.getPackageName()));
            if (view != null && view.isShown()) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void look() throws Exception {
        String name = String.format("%02d-%s", ++shot, screen().getClass().getSimpleName());
        System.out.println("screen: " + Screens.snap(screen(), "target/screens", name));
        if (dialog() != null) {
            System.out.println("screen: " + Screens.snap(dialog(), "target/screens", name + "-dialog"));
        }
        // the splash ad is a window of its own over the screen: drawn once, then left to close after its countdown
        ShadowWindowManagerImpl windows = Shadow.extract(screen().getWindowManager());
        for (View window : windows.getViews()) {
            View ad = window.findViewById(R.id.ad_container);
            if (ad != null && ad.isShown() && overlaysSeen.add(window)) {
                System.out.println("screen: " + draw(window, "target/screens", name + "-overlay"));
                ShadowLooper.idleMainLooper(CSJSplashAd.SHOW_MILLIS, TimeUnit.MILLISECONDS);
            }
        }
    }

    private static File draw(View window, String dir, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File out = new File(dir, name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
