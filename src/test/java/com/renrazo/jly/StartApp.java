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
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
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
 * tap, touch:ID to touch the middle of a view, swipe:ID=DIR to swipe it, text:T to tap what shows the
 * text T, type:ID=TEXT, sms:ID, pick:FILE for the system's gallery, camera or cropper, tab:N for a tab
 * of the main screen, back; see the README). Every screen reached is drawn to target/screens/NN-name.png (a dialog on
 * it as NN-name-dialog.png, the splash ad over it as NN-name-overlay.png). By default: agree to the
 * consent, choose 男生小说, close the update offer, then each tab.
 *
 * It does the system's part with Robolectric's controllers: a screen covered by another is paused
 * and stopped, and restarted and resumed when the one above finishes; a finished screen is
 * destroyed; the manifest's launch mode and the flags REORDER_TO_FRONT, CLEAR_TOP and
 * NEW_TASK | CLEAR_TASK bring an open screen up with onNewIntent or clear the task; the app's own
 * services are created when started and get each command (SystemServices), and bindService reaches
 * them (Robolectric's real bound services); the person allows the runtime permissions the app asks for.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.SystemServices.class)
public class StartApp {

    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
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
    /** The app's latest request for a result from outside the app (gallery, camera, cropper), and who asked. */
    private Intent asked;
    private Activity askedBy;
    /** How many pictures the gallery has handed out (the last part of their Uri). */
    private int media;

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
     * outlives the tests run before this one in the same JVM; put back what a new install has. The
     * phone's camera app is there.
     */
    private void freshInstall() {
        ReaderPrefs settings = ReaderPrefs.getInstance(context);
        settings.setIndex(0);
        settings.setReady(false);
        settings.setLastSplashAdTimeMillis(0);
        settings.setAppVersionUpdateSetting("");
        // a phone has a camera app: the system lists it for the capture action
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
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
            ShadowActivity.IntentForResult request;
            boolean latest = true;
            List<Intent> permissions = new ArrayList<>();
            while ((request = shadowOf(screen()).getNextStartedActivityForResult()) != null) { // the latest first
                if (REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
                    permissions.add(request.intent);
                } else if (latest && request.requestCode >= 0 && !inApp(request.intent)) {
                    asked = request.intent;
                    askedBy = screen();
                    latest = false;
                }
            }
            for (Intent intent : started) {
                if (!inApp(intent)) {
                    System.out.println("outside the app: " + intent);
                } else {
                    open(intent);
                }
            }
            permissions.forEach(this::allow);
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

    /** The system asks the person for the permissions that the screen requests, and the person allows them. */
    private void allow(Intent request) {
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        System.out.println("allowed: " + String.join(", ", names));
        shadowOf(screen()).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length])); // all PERMISSION_GRANTED
    }

    private boolean inApp(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getPackageName().equals(context.getPackageName());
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

    private void act(String step) throws Exception {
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
            finger(await(step.substring(6)), 0, 0);
        } else if (step.startsWith("swipe:")) {
            // swipe:ID=DIR, DIR up, down, left or right: the finger moves over most of the view that way
            String[] swipe = step.substring(6).split("=", 2);
            View view = await(swipe[0]);
            float way = swipe[1].equals("up") || swipe[1].equals("left") ? -0.75f : 0.75f;
            boolean sideways = swipe[1].equals("left") || swipe[1].equals("right");
            finger(view, sideways ? way * view.getWidth() : 0, sideways ? 0 : way * view.getHeight());
        } else if (step.startsWith("pick:")) {
            answer(new File(step.substring(5)));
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

    /**
     * The system's gallery, camera or cropper answers the latest request with the picture chosen: the
     * gallery hands back a content Uri, the camera writes to EXTRA_OUTPUT, the cropper crops what it
     * was given to outputX x outputY and writes it to EXTRA_OUTPUT, or as data when return-data asks.
     */
    private void answer(File picture) throws Exception {
        assertNotNull("no request for a picture", asked);
        Intent request = asked;
        asked = null;
        Intent result = new Intent();
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (Intent.ACTION_GET_CONTENT.equals(request.getAction())) {
            result.setData(store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(++media)).build(),
                    Files.readAllBytes(picture.toPath())));
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            store(out, Files.readAllBytes(picture.toPath()));
        } else {
            Bitmap given;
            try (InputStream in = context.getContentResolver().openInputStream(request.getData())) {
                given = BitmapFactory.decodeStream(in);
            }
            int width = request.getIntExtra("outputX", given.getWidth()), height = request.getIntExtra("outputY", given.getHeight());
            float scale = Math.max(width / (float) given.getWidth(), height / (float) given.getHeight());
            Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cropped);
            canvas.translate((width - given.getWidth() * scale) / 2, (height - given.getHeight() * scale) / 2);
            canvas.scale(scale, scale);
            canvas.drawBitmap(given, 0, 0, null);
            if (out != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                cropped.compress("png".equalsIgnoreCase(request.getStringExtra("outputFormat")) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, bytes);
                store(out, bytes.toByteArray());
            }
            if (request.getBooleanExtra("return-data", false)) {
                result.putExtra("data", cropped);
            }
        }
        System.out.println("the system's app answers " + request.getAction() + " with " + picture);
        shadowOf(askedBy).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** The picture under the Uri, as the media store serves it to the app. */
    private Uri store(Uri uri, byte[] picture) {
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(picture));
        return uri;
    }

    /** A finger down on the middle of the view, moved by dx, dy in small steps, then up; the events go to its window. */
    private static void finger(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = dx == 0 && dy == 0 ? 1 : 20;
        for (int i = 1; i <= steps; i++) {
            ShadowLooper.idleMainLooper(100 / steps, TimeUnit.MILLISECONDS);
            int action = i == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * i / steps, y + dy * i / steps, 0));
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
