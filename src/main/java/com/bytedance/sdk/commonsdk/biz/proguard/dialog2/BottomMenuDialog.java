/*
 * Shows a full-width panel pinned to the bottom of the window with four text options, themed by
 * the host activity's reading background. The first three options pass indexes 0, 1 and 2 to an
 * optional listener, and the fourth only dismisses the dialog. Clicks on the first three never
 * dismiss the dialog, and they do nothing until a listener has been set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.utils.PageStyle;

public class BottomMenuDialog extends Dialog {

    private OptionListener listener;

    public BottomMenuDialog(Context context) {
        // The context must be a BaseActivity or the cast throws ClassCastException; the night page
        // style selects one theme resource, and any other style selects the other.
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal() ? 2131820915 : 2131820914);
        setContentView(2131428161);
        // Views must be bound before listeners are attached, because bindClickListeners
        // dereferences the fields that bindViews fills.
        bindViews();
        bindClickListeners();
        Window window = getWindow();
        // Width, height and bottom gravity are only applied when the dialog has a window.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    private TextView firstOption;
    private TextView secondOption;
    private TextView thirdOption;
    private TextView fourthOption;

    private void bindViews() {
        firstOption = findViewById(2131233796);
        secondOption = findViewById(2131233768);
        thirdOption = findViewById(2131233680);
        fourthOption = findViewById(2131233654);
    }

    private void bindClickListeners() {
        firstOption.setOnClickListener(this::onFirstClick);
        secondOption.setOnClickListener(this::onSecondClick);
        thirdOption.setOnClickListener(this::onThirdClick);
        fourthOption.setOnClickListener(this::onFourthClick);
    }

    private void onFirstClick(View view) {
        if (listener != null) {
            listener.onOptionSelected(0);
        }
    }

    private void onSecondClick(View view) {
        if (listener != null) {
            listener.onOptionSelected(1);
        }
    }

    private void onThirdClick(View view) {
        if (listener != null) {
            listener.onOptionSelected(2);
        }
    }

    private void onFourthClick(View view) {
        dismiss();
    }

    public interface OptionListener {
        void onOptionSelected(int option);
    }
}
