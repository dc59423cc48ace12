package com.renrazo.jly.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrazo.jly.R;
import com.renrazo.jly.Screens;

/** Small lookups the Mine tests share: views by the text a person reads on them. */
public final class MineScreens {

    private MineScreens() {
    }

    /** The view showing exactly this text on the screen (or null). */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Taps the button with this text in the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog dialog = Screens.latestDialog();
        TextView button = text(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        button.performClick();
    }

    public static boolean dialogShowing() {
        Dialog dialog = Screens.latestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The message of the toast shown last (the app's toasts carry their own view). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.wdtoast_message)).getText().toString();
    }

    /** The texts of the dialog shown last, for failure messages. */
    public static String dialogText() {
        Dialog dialog = Screens.latestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** Every text under the view, for failure messages. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the main screen's bottom tab. */
    public static void tab(Activity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(index).performClick();
        Screens.settle();
    }

    public static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
