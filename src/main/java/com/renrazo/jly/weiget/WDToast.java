/*
 * Shows a short, centered toast whose view is a rounded, translucent dark message bubble. Each
 * call to show inflates a fresh WDToast with the application context, puts the message in its text
 * view and hands it to a new Toast.
 */
package com.renrazo.jly.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.renrazo.jly.R;

public class WDToast extends LinearLayout {

    private TextView messageView;

    public WDToast(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WDToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_wdtoast, this, true);
        messageView = inflate.findViewById(R.id.wdtoast_message);
        // The rounded semi-transparent background is applied in code, so it is set the same way
        // for both constructors.
        messageView.setBackground(GradientDrawableBuilder.create().setColorFromString("#C7000000").setCornerRadiusDp(10).getDrawable());
    }

    public static void show(String message) {
        WDToast wdToast = new WDToast(BaseApplication.getContext());
        // A null or empty message becomes an empty string, so setText always receives a non-null
        // value and the toast still appears.
        message = TextUtils.isEmpty(message) ? "" : message;
        wdToast.messageView.setText(message);
        Toast toast = new Toast(BaseApplication.getContext());
        // Zero x and y offsets keep the bubble exactly at the screen's center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(wdToast);
        toast.show();
    }
}
