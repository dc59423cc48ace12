/*
 * Builds the bar's three children in code inside a FrameLayout, placing each by gravity: back at
 * the start, title in the centre, right button at the end. Pages reach the title through setTitle
 * and the right button through getRightButton or its click setter. The back arrow's behaviour is
 * fixed.
 */
package com.renrazo.jly.weiget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.renrazo.jly.R;

/**
 * Title bar of the secondary pages: a back arrow that finishes the hosting activity, a centred
 * title and a text button on the right (empty until a page gives it text).
 */
public class MyToolBar extends FrameLayout {

    private final ImageView backButton;
    private final TextView titleView;
    private final TextView rightButton;

    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used for all four sides of the back arrow and for the left and right sides of the right
        // button.
        int padding = DisplayUtils.dpToPx(12);

        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.abc_ic_ab_back_material);
        backButton.setColorFilter(Color.parseColor("#111111"));
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setOnClickListener(v -> finishHost());
        // The arrow sits in a 48-wide box spanning the bar's height. The padding shrinks the icon
        // inside the box, while the whole box takes taps.
        addView(backButton, new LayoutParams(DisplayUtils.dpToPx(48), LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#111111"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 72 side margins keep a long title clear of the 48-wide back box and of the right
        // button; beyond them the single line is cut with an ellipsis.
        titleParams.leftMargin = DisplayUtils.dpToPx(72);
        titleParams.rightMargin = DisplayUtils.dpToPx(72);
        addView(titleView, titleParams);

        rightButton = new TextView(context);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightButton.setTextColor(Color.parseColor("#444444"));
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(padding, 0, padding, 0);
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private void finishHost() {
        Context context = getContext();
        // Activity is itself a ContextWrapper, so the Activity check stops the unwrapping there; a
        // view inflated with a theme wrapper is unwrapped to the activity underneath.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // When there is no activity in the chain, such as with an application context, the tap
        // does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public void setRightButtonOnClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
