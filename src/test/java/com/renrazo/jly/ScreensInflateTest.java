package com.renrazo.jly;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AppVersionInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChannelPageTag;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.home.activity.HomeBookMorePageActivity;
import com.renrazo.jly.home.activity.HomeDramaPlayActivity;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.utils.BeanCopyUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Every activity of the manifest, every fragment and every dialog of the app inflates under
 * Robolectric, started with the extras their callers put in (a book from the backend stand-in).
 */
@RunWith(AppTestRunner.class)
public class ScreensInflateTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by check with one "name: exception" entry per screen that threw; the final assertion
     * joins them with newlines, so its message lists every failure at once.
     */
    private final List<String> failures = new ArrayList<>();

    /**
     * The same extras go to every activity that the loop starts by class name. The book is also
     * copied into a BookPlayBean, and the copy's id is set explicitly after the property copy.
     */
    private Intent intent(String activity, BookBean book) throws Exception {
        BookPlayBean play = new BookPlayBean();
        BeanCopyUtil.copyProperties(book, play);
        play.setId(book.getId());
        return new Intent().setClassName(context, activity)
                .putExtra("extra_book", book).putExtra("extra_play_book", play)
                .putExtra(ReaderBookPlayActivity.IS_LOADER_PLAY_BOOK_KEY, true)
                .putExtra("title", "标题").putExtra("url", "https://m.app.example/h5/userAgreement.html")
                .putExtra("channelId", "1").putExtra("question", "问题").putExtra("answer", "回答")
                .putExtra("mobile", "139 0000 0099").putExtra("bean", "{\"content\":\"问题\",\"images\":\"\"}");
    }

    /**
     * Runs one creation and then settle, so an error thrown by work posted to the main looper, or
     * by a server answer within the following half second, is caught here too. Any Throwable,
     * assertion errors included, is recorded rather than rethrown.
     */
    private void check(String what, Runnable run) {
        try {
            run.run();
            Screens.settle();
        } catch (Throwable e) {
            failures.add(what + ": " + e);
        }
    }

    @After
    public void logout() {
        TestUsers.logout();
    }

    @Test
    public void everyActivityFragmentAndDialogInflates() throws Exception {
        BackendServer.shared();
        TestUsers.login("13900000099");
        // blockingFirst waits for the first emission; the book feeds both the intents and the
        // dialog constructors, and the update offer feeds only the dialogs.
        BookBean book = BookRepository.create2().fetchBookDesc("10001").blockingFirst().getResult();
        AppVersionInfo update = BookRepository.create2().fetchAppConfig().blockingFirst().getResult();
        MainActivity host = Screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            check(info.name, () -> {
                try {
                    // these two are opened through their own start methods, which build the intent
                    if (info.name.equals(HomeDramaPlayActivity.class.getName())) {
                        DJXDrama drama = new DJXDrama();
                        drama.id = 1;
                        drama.title = "短剧";
                        drama.total = 10;
                        HomeDramaPlayActivity.start(host, drama, "2");
                    } else if (info.name.equals(HomeBookMorePageActivity.class.getName())) {
                        HomeBookMorePageActivity.startActivity(host, "完结精选", "1", ChannelPageTag.Top_More);
                    } else {
                        // This branch returns before follow because it starts the activity itself.
                        // The other two branches only make the host record a start request, which
                        // follow then turns into a started activity.
                        Screens.start(Class.forName(info.name).asSubclass(Activity.class), intent(info.name, book));
                        return;
                    }
                    Screens.follow(host);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        // The suffix match also picks up classes that merely end in "Fragment"; the check below
        // skips those that are not fragments, and skips abstract ones.
        for (String name : classes("Fragment")) {
            Class<?> c = Class.forName(name);
            if (!Fragment.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers())) {
                continue;
            }
            // commitNow adds the fragment to the host at once, so its view is inflated inside
            // check and any error there is recorded.
            check(name, () -> host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, newFragment(c)).commitNow());
        }
        for (String name : classes("Dialog")) {
            Class<?> c = Class.forName(name);
            if (!Dialog.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers())) {
                continue;
            }
            check(name, () -> newDialog(c, host, book, update).show());
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** As its callers make it: newInstance(), or the constructor (the channel "1" where it takes one). */
    private static Fragment newFragment(Class<?> c) {
        // Tried in order: a public static no-argument newInstance, then a public constructor
        // taking one String (given "1"), then the public no-argument constructor. When none
        // exists, the NoSuchMethodException surfaces as an IllegalStateException.
        try {
            for (Method m : c.getMethods()) {
                if (m.getName().equals("newInstance") && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0) {
                    return (Fragment) m.invoke(null);
                }
            }
            for (Constructor<?> k : c.getConstructors()) {
                if (k.getParameterCount() == 1 && k.getParameterTypes()[0] == String.class) {
                    return (Fragment) k.newInstance("1");
                }
            }
            return (Fragment) c.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A dialog made as its callers make it: the activity, the book or the update offer, plain values for the rest. */
    private static Dialog newDialog(Class<?> c, Activity host, BookBean book, AppVersionInfo update) {
        try {
            for (Constructor<?> k : c.getConstructors()) {
                Class<?>[] types = k.getParameterTypes();
                // Only constructors whose first parameter accepts the host's class are used (for
                // example Context or Activity); the first such one that getConstructors returns
                // wins.
                if (types.length == 0 || !types[0].isAssignableFrom(host.getClass())) {
                    continue;
                }
                Object[] args = new Object[types.length];
                args[0] = host;
                for (int i = 1; i < types.length; i++) {
                    // Remaining parameters get plain values by type. For example, a constructor
                    // (Context, String, int) receives (host, "", 0), and any type not listed here
                    // gets null.
                    args[i] = types[i] == int.class ? (Object) 0 : types[i] == boolean.class ? (Object) false
                            : types[i] == String.class ? "" : types[i] == BookBean.class ? book
                            : types[i] == AppVersionInfo.class ? update : null;
                }
                return (Dialog) k.newInstance(args);
            }
            throw new IllegalStateException("no constructor from an activity");
        } catch (ReflectiveOperationException e) {
            // The cause is unwrapped, so a recorded failure names what the constructor itself
            // threw rather than the reflective wrapper.
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** The app's classes whose simple name ends with the suffix (from the compiled classes). */
    private static List<String> classes(String suffix) {
        List<String> out = new ArrayList<>();
        // The path is relative to the working directory. If the directory is absent, listFiles
        // returns null, the list comes back empty, and no fragment or dialog is checked.
        File root = new File("target/classes");
        collect(root, root, suffix, out);
        return out;
    }

    private static void collect(File root, File dir, String suffix, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, suffix, out);
            } else if (f.getName().endsWith(suffix + ".class") && !f.getName().contains("$")) {
                String rel = root.toPath().relativize(f.toPath()).toString();
                if (rel.startsWith("com/renrazo/") || rel.startsWith("com/bytedance/sdk/commonsdk/")) {
                    // A relative path such as com/renrazo/jly/home/HomeFragment.class becomes
                    // com.renrazo.jly.home.HomeFragment; only the two package roots above are
                    // kept.
                    out.add(rel.replace('/', '.').replace(".class", ""));
                }
            }
        }
    }
}
