/*
 * Builds an 80dp square, translucent dark rounded box with a 40dp spinner centred in it, leaving
 * 20dp around the spinner.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;

/**
 * Small spinner shown over a screen while a request runs; the back key and touches outside do
 * not close it, only dismiss() does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Blocks the back key; together with the next line, this means a caller must call
        // dismiss() itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        FrameLayout root = new FrameLayout(context);
        int size = DisplayUtils.dpToPx(80);
        // Alpha 0x99 out of 0xFF makes the black about 60% opaque.
        root.setBackground(GradientDrawableBuilder.create().setColor(0x99000000).setCornerRadiusDp(10).getDrawable());
        ProgressBar progressBar = new ProgressBar(context);
        int barSize = DisplayUtils.dpToPx(40);
        root.addView(progressBar, new FrameLayout.LayoutParams(barSize, barSize, Gravity.CENTER));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Zero dim keeps the screen behind at full brightness; only the dark box marks the
            // wait.
            window.setDimAmount(0f);
            window.setLayout(size, size);
        }
    }
}
