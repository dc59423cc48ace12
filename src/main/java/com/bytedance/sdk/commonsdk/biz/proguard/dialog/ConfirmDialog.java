/*
 * Builds a centred dialog entirely in code: a vertical card holding a title that starts hidden, a
 * message and a row of two equal-width buttons. The constructor wires both buttons to plain
 * dismiss. show(...) fills the texts, hides empty parts and replaces those listeners with ones
 * that dismiss and then run the given action. Because the views are public fields, any listener a
 * caller sets on a button is overwritten by the next show(...) call, so custom listeners must be
 * set after it or the plain show() used instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;

/**
 * Centred tip / confirm dialog: an optional title, a message and one or two buttons (cancel on
 * the left, confirm on the right). The views are public so callers can restyle them or put their
 * own click listeners on the buttons.
 */
public class ConfirmDialog extends Dialog {

    public final TextView titleView;
    public final TextView messageView;
    public final TextView cancelButton;
    public final TextView confirmButton;

    public ConfirmDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView below, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are blocked; the back key still cancels the dialog because
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DisplayUtils.dpToPx(20);
        root.setPadding(padding, padding, padding, padding);
        root.setBackground(GradientDrawableBuilder.create().setColor(Color.WHITE).setCornerRadiusDp(12).getDrawable());

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#111111"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        // Stays hidden until show(...) receives a non-empty title.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(15);
        messageView.setTextColor(Color.parseColor("#444444"));
        messageView.setLineSpacing(DisplayUtils.dpToPx(4), 1.0f);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = DisplayUtils.dpToPx(12);
        root.addView(messageView, messageParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = DisplayUtils.dpToPx(20);
        root.addView(buttons, buttonsParams);

        cancelButton = createButton(context, Color.parseColor("#666666"),
                GradientDrawableBuilder.create().setColor(Color.parseColor("#F2F2F2")).setCornerRadiusDp(20).getDrawable());
        confirmButton = createButton(context, Color.parseColor("#111111"),
                GradientDrawableBuilder.create().setHorizontalGradient(ThemeColors.BUTTON_GRADIENT).setCornerRadiusDp(20).getDrawable());
        // Width 0 with weight 1 gives both buttons an equal share of the row; when the cancel
        // button is GONE, LinearLayout skips it and its 12dp right margin, so confirm takes the
        // full width.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(40), 1);
        cancelParams.rightMargin = DisplayUtils.dpToPx(12);
        buttons.addView(cancelButton, cancelParams);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(40), 1));
        // Default listeners only dismiss; show(...) replaces both.
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> dismiss());

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the card's 12dp rounded corners show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Leaves 36dp on each side: if dpToPx(72) were 216 on a 1080-pixel screen, the dialog
            // would be 864 pixels wide; height follows the content.
            window.setLayout(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(72), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    /**
     * Shared styling for both buttons; only text colour and background differ.
     */
    private static TextView createButton(Context context, int textColor, android.graphics.drawable.Drawable background) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15);
        button.setTextColor(textColor);
        button.setBackground(background);
        return button;
    }

    /**
     * Unlike show(...), these setters change text only and leave visibility untouched.
     */
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /**
     * Fills and shows the dialog. An empty title or message is hidden, and so is the cancel
     * button when cancelText is empty. Either button closes the dialog, then runs its action
     * (when there is one).
     */
    public void show(String title, CharSequence message, String confirmText, Runnable onConfirm,
                     String cancelText, Runnable onCancel) {
        titleView.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        // Only cancel can be hidden; confirm shows even with empty text.
        cancelButton.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        // Dismiss runs before the action, so an action that opens another dialog or screen does so
        // with this one already closed.
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (onCancel != null) {
                onCancel.run();
            }
        });
        show();
    }
}
