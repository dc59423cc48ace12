/*
 * Shows a centered dialog, raised 100 dp above center, that touches outside it cannot close, and
 * runs a callback on confirmation. showWithListener stores the callback, fills in the message and
 * one label, then shows the dialog. A click on the view held in titleView dismisses the dialog and
 * then calls the callback, while a click on confirmButton only dismisses it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.kwad.sdk.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.utils.PageStyle;

public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener listener;
    private TextView titleView;
    private Button confirmButton;
    private TextView messageView;
    private TextView cancelView;

    public ConfirmDialog(Context context) {
        // The context must be a BaseActivity or the cast throws; night page style selects one
        // theme and any other style selects the other.
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal() ? 2131820915 : 2131820914);
        setContentView(2131428107);
        setCanceledOnTouchOutside(false);
        bindViews();
        bindClickListeners();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // With CENTER gravity, a negative y moves the window upward from center by the pixel
            // value DisplayUtils gives for 100.
            layoutParams.y = -DisplayUtils.dpToPxByXdpi(100);
            window.setAttributes(layoutParams);
        }
    }

    public void showWithListener(CharSequence message, CharSequence confirmText ,ConfirmListener listener) {
        this.listener = listener;
        messageView.setText(message);
        // The confirmText argument is shown on the view held in cancelView.
        cancelView.setText(confirmText);
        show();
    }

    private void bindViews() {
        titleView = findViewById(2131233891);
        confirmButton = findViewById(2131232555);
        messageView = findViewById(R.id.message);
        cancelView = findViewById(2131232489);
    }

    private void bindClickListeners() {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener this click does nothing, not even dismiss; dismissing first
                // closes the dialog before the callback runs.
                if (listener != null) {
                    dismiss();
                    listener.onConfirm();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
