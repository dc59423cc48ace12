package com.renrazo.jly.weiget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;

/**
 * Text view on a fully rounded background (a circle when square, a pill when wide) filled with
 * the normal colour; when selected, it also gets a border in the select stroke colour. The
 * layout's own background stays until a colour is set here.
 */
public class RoundTextView extends AppCompatTextView {

    private int bgColorNormal;
    private int strokeColorSelect;
    private boolean select;
    private boolean colorSet;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColorNormal(int color) {
        bgColorNormal = color;
        colorSet = true;
        refreshBackground();
    }

    public void setStrokeColorSelect(int color) {
        strokeColorSelect = color;
        colorSet = true;
        refreshBackground();
    }

    public void setSelect(boolean select) {
        this.select = select;
        refreshBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshBackground();
    }

    private void refreshBackground() {
        if (!colorSet) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColorNormal);
        drawable.setCornerRadius(Math.min(getWidth(), getHeight()) / 2f);
        if (select) {
            drawable.setStroke(DisplayUtils.dpToPx(2), strokeColorSelect);
        }
        setBackground(drawable);
    }
}
