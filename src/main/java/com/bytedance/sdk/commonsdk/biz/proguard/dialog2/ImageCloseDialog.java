/*
 * Shows a dialog whose only wired control is an image button that dismisses it, themed by the host
 * activity's reading background.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.utils.PageStyle;

public class ImageCloseDialog extends Dialog implements View.OnClickListener{

    private ImageView closeButton;

    /**
     * Creates a new dialog
     *
     * @param context the context, expected to be a BaseActivity
     */
    public ImageCloseDialog(@NonNull Context context) {
        // The context must be a BaseActivity or the cast throws; night style selects the darker
        // theme resource.
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal()?2131820915:2131820914);
        setContentView(2131428160);
        closeButton = findViewById(2131231036);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
