package com.renrazo.jly;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The program's start (README): the backend stand-in, then the launcher activity that the manifest
 * names, driven as a person would by the steps of -Djly.steps (comma separated: a view id name to
 * tap, touch:ID to touch the middle of a view, text:T to tap what shows the text T, tab:N for a tab
 * of the main screen, back). Every screen reached is drawn to target/screens/NN-name.png (a dialog on
 * it as NN-name-dialog.png, the splash ad over it as NN-name-overlay.png). By default: agree to the
 * consent, choose 男生小说, close the update offer, then each tab.
 *
 * It does the system's part with Robolectric's controllers: a screen covered by another is paused
 * and stopped, and restarted and resumed when the one above finishes; a finished screen is
 * destroyed; the manifest's launch mode and the flags REORDER_TO_FRONT, CLEAR_TOP and
 * NEW_TASK | CLEAR_TASK bring an open screen up with onNewIntent or clear the task; the app's own
 * services are created when started and get each command (SystemServices), and bindService reaches
 * them (Robolectric's real bound services).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.SystemServices.class)
public class StartApp {

    static final String STEPS = "tv_dialog_confirm,option1_layout,submit_button,iv_close,tab:1,tab:2,tab:3,tab:4,tab:0";
    /** The test running, for the system's side of startService. */
    private static StartApp running;
    private final Context context = RuntimeEnvironment.getApplication();
    /** The screens open, the one on top last: it alone is resumed, the others are stopped. */
    private final Deque<ActivityController<Activity>> screens = new ArrayDeque<>();
    /** The app's own services that were started, by class name. */
    private final Map<String, ServiceController<Service>> services = new HashMap<>();
    private final Set<View> overlaysSeen = new HashSet<>();
    private int shot;
    /** the digits typed last (the mobile an SMS code goes to) */
    private String typed = "";

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + BackendServer.shared().url());
        freshInstall();
        running = this;
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
            assertNotNull("no launcher activity in the manifest", launcher);
            launch.setClassName(context, launcher.activityInfo.name);
            open(launch);
            Screens.waitFor(() -> dialog() != null || shadowOf(screen()).peekNextStartedActivity() != null);
            look();
            follow();
            for (String step : System.getProperty("jly.steps", STEPS).split(",")) {
                System.out.println("step: " + step);
                act(step.trim());
                pass();
                follow();
                look();
            }
        } finally {
            System.clearProperty("robolectric.bindRealServices");
            running = null;
        }
    }

    /** A moment passes, as between two taps: the app's requests answer and its animations run. */
    private static void pass() {
        Screens.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return false;
        }, 500);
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
        return screens.getLast().get();
    }

    /** The dialog showing on the screen on top, the latest first. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && owner(d.getContext()) == screen()) {
                return d;
            }
        }
        return null;
    }

    private static Activity owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Starts the screens the app asked for (past the system's permission request), ends finished ones, stops services that stopped themselves. */
    private void follow() {
        boolean changed = true;
        while (changed && !screens.isEmpty()) {
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(screen()).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            for (Intent intent : started) {
                if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(context.getPackageName())) {
                    System.out.println("outside the app: " + intent);
                } else {
                    open(intent);
                }
            }
            changed = !started.isEmpty();
            for (ActivityController<Activity> c : new ArrayList<>(screens)) {
                if (c.get().isFinishing()) {
                    end(c);
                    changed = true;
                }
            }
            for (ServiceController<Service> service : new ArrayList<>(services.values())) {
                if (shadowOf(service.get()).isStoppedBySelf()) {
                    services.values().remove(service.destroy());
                }
            }
            if (changed) {
                pass();
            }
        }
        assertNotNull("the app has closed", screens.peekLast());
    }

    /** As the system starts an activity: a new one on top, or the open one brought up as the launch mode and flags say. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        ActivityInfo info;
        try {
            info = context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("not in the manifest: " + intent, e);
        }
        int flags = intent.getFlags();
        ActivityController<Activity> open = null;
        for (ActivityController<Activity> c : screens) {
            if (c.get().getClass().getName().equals(info.name) && !c.get().isFinishing()) {
                open = c;
            }
        }
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        if (clearTask) {
            screens.forEach(c -> c.get().finish());
        } else if (open != null && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            boolean above = false;
            for (ActivityController<Activity> c : screens) {
                if (above) {
                    c.get().finish();
                }
                above |= c == open;
            }
            bringUp(open, intent);
            return;
        } else if (open != null && ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0
                || (open == screens.getLast() && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)))) {
            bringUp(open, intent);
            return;
        }
        ActivityController<Activity> covered = screens.peekLast();
        if (covered != null) {
            covered.pause();
        }
        try {
            screens.add(Robolectric.buildActivity((Class<Activity>) Class.forName(info.name), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (covered != null) {
            covered.stop();
        }
    }

    /** The open screen comes on top and gets the intent with onNewIntent. */
    private void bringUp(ActivityController<Activity> open, Intent intent) {
        ActivityController<Activity> top = screens.getLast();
        if (open == top) {
            open.newIntent(intent);
            return;
        }
        top.pause();
        screens.remove(open);
        screens.add(open);
        open.newIntent(intent).restart().resume();
        top.stop();
    }

    /** A finished screen is destroyed; the one under it comes back when it was on top. */
    private void end(ActivityController<Activity> finished) {
        boolean top = finished == screens.getLast();
        screens.remove(finished);
        if (top) {
            finished.pause();
            if (!screens.isEmpty()) {
                screens.getLast().restart().resume();
            }
            finished.stop();
        }
        finished.destroy();
    }

    /** The system's side of a startService (or startForegroundService) to one of the app's own services. */
    @SuppressWarnings("unchecked")
    private void command(Intent intent) {
        ServiceController<Service> service = services.computeIfAbsent(intent.getComponent().getClassName(), name -> {
            try {
                return Robolectric.buildService((Class<Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        service.withIntent(intent).startCommand(0, 1);
    }

    /** The system's side of startService: the app's own service is created once and gets each command, on the main thread. */
    @Implements(Instrumentation.class)
    public static class SystemServices extends ShadowInstrumentation {
        @Override
        protected ComponentName startService(Intent intent) {
            StartApp app = running;
            if (app != null && intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.context.getPackageName())) {
                new Handler(Looper.getMainLooper()).post(() -> app.command(intent));
            }
            return super.startService(intent);
        }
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
            View found = await(field[0]);
            String text = step.startsWith("sms:") ? sentCode() : field[1];
            ((TextView) found).setText(text);
            if (step.startsWith("type:")) {
                typed = text.replaceAll("\\D", "");
            }
        } else if (step.startsWith("tab:")) {
            ViewGroup tabs = (ViewGroup) ((ViewGroup) screen().findViewById(R.id.tabLayout)).getChildAt(0);
            tabs.getChildAt(Integer.parseInt(step.substring(4))).performClick();
        } else if (step.startsWith("touch:")) {
            // a finger down, then up, on the middle of the view, given to its window
            View view = await(step.substring(6));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        } else {
            // a tap reaches the clickable view around what shows, or the row of a list
            View view = await(step);
            while (!view.isClickable() && view.getParent() instanceof View) {
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int row = list.getPositionForView(view);
                    list.performItemClick(view, row, list.getItemIdAtPosition(row));
                    return;
                }
                view = (View) view.getParent();
            }
            view.performClick();
        }
    }

    /** What the step names, on the dialog first; it may come a moment later (a dialog after a server answer). */
    private View await(String step) {
        View[] found = new View[1];
        Screens.waitFor(() -> (found[0] = find(step)) != null, 5000);
        assertNotNull("no view " + step + " on " + screen().getClass().getSimpleName(), found[0]);
        return found[0];
    }

    /** The code as the person reads it from the SMS (the stand-in's log). */
    private String sentCode() {
        try {
            return BackendServer.shared().sentSmsCode(typed);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view shown on top (dialog first) with the id name, or with the text after "text:". */
    private View find(String step) {
        Dialog d = dialog();
        View[] roots = d != null ? new View[]{d.getWindow().getDecorView(), screen().getWindow().getDecorView()}
                : new View[]{screen().getWindow().getDecorView()};
        for (View root : roots) {
            View view;
            if (step.startsWith("text:")) {
                view = withText(root, step.substring(5), true);
                if (view == null) {
                    view = withText(root, step.substring(5), false);
                }
            } else {
                view = root.findViewById(context.getResources().getIdentifier(step, "id", context.getPackageName()));
            }
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /**
     * The view on top showing the text; in sight: within the window's bounds (so not on a pager's page
     * beside the one shown), else one scrolled out of sight, as a person scrolls to it.
     */
    private static View withText(View view, String text, boolean inSight) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())
                && (!inSight || view.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) { // the child drawn last lies on top
                View found = withText(group.getChildAt(i), text, inSight);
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
