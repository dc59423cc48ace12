/*
 * Builds a toast view that shows a gold amount as "+N金币" on a rounded background, and displays it
 * centred on screen. showGoldToast creates the view with the application context from
 * BaseApplication, sets the amount and attaches the view to a short Toast, so callers need no
 * Activity.
 */
package com.renrazo.jly.money.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class ImageToast extends LinearLayout {

    private TextView goldText;
    private LinearLayout container;
    private String goldNum;

    //动态代码new ImageToast()
    public ImageToast(@NonNull Context context) {
        super(context);
        initView(context);
    }

    //布局文件写ImageToast
    public ImageToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout into this view itself (attach is true), then gives the container a
     * background built from a colour string with 12dp corners. Both constructors run this, so the
     * text view exists before setGoldNum is called.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View mView = layoutInflater.inflate(R.layout.layout_image_toast, this, true);
        goldText = mView.findViewById(R.id.tvGoldNum);
        container = mView.findViewById(R.id.ll_container);
        Drawable gradientDrawable = GradientDrawableBuilder.create()
                .setColorFromString("#C7000000")
                .setCornerRadiusDp(12)
                .getDrawable();
        container.setBackground(gradientDrawable);
    }

    /**
     * Each call builds a fresh view and Toast; goldNum is inserted as given, so "50" shows as
     * +50金币.
     */
    public static void showGoldToast(String goldNum) {
        ImageToast toast = new ImageToast(BaseApplication.getContext());
        toast.setGoldNum(goldNum);
        Toast toast1 = new Toast(BaseApplication.getContext());
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.setDuration(Toast.LENGTH_SHORT);
        toast1.setView(toast);
        toast1.show();
    }

    public String getGoldNum() {
        return goldNum;
    }

    /**
     * The raw value is kept for getGoldNum, while only the label gets the + prefix and the 金币
     * suffix.
     */
    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
        goldText.setText("+"+goldNum+"金币");
    }
}
