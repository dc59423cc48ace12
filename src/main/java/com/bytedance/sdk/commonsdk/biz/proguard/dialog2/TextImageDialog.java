/*
 * Shows a dialog with one fixed theme, so no activity cast is needed, in which both the close
 * image and the start text simply dismiss it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class TextImageDialog extends Dialog  implements View.OnClickListener{

    private ImageView closeButton;

    private TextView tvStart;

    /**
     * Creates a new dialog
     *
     * @param context the context of this dialog
     */
    public TextImageDialog(@NonNull Context context) {
        super(context, 2131820914);
        setContentView(2131428197);
        closeButton = findViewById(2131231036);
        tvStart =findViewById(2131231035);
        closeButton.setOnClickListener(this);
        tvStart.setOnClickListener(this);
    }

    /**
     * Both registered views share this handler, so either click only dismisses, and no caller
     * learns which view was pressed.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
