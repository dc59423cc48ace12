// Stands in for MClearEditText (com.maning.library, served only by JitPack): an EditText with a
// clear icon at its right end while it has focus and text; tapping the icon empties the text and
// tells the OnClearClickListener. The attributes come from the app's attrs.xml (MClearEditText).
package com.maning.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Shows the clear icon as the end drawable only while clearing is enabled, there is text, and the
 * field has focus or is set to always show it. A tap that ends over the icon's width at the end
 * empties the text and calls the listener. An optional line is drawn along the bottom.
 */
public class MClearEditText extends AppCompatEditText {

    /** OnClearClickListener (the code names it a_2). */
    public interface a_2 {
        void onClick();
    }

    private final Drawable clearIcon;
    private final boolean disableClear;
    private final boolean alwaysShow;
    private final boolean showBottomLine;
    private final Paint linePaint = new Paint();
    private a_2 onClearClickListener;

    public MClearEditText(Context context) {
        this(context, null);
    }

    public MClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MClearEditText);
        disableClear = a.getBoolean(R.styleable.MClearEditText_mClearEditText_disableClear, false);
        alwaysShow = a.getBoolean(R.styleable.MClearEditText_mClearEditText_rightDrawableAlwaysShow, false);
        showBottomLine = a.getBoolean(R.styleable.MClearEditText_mClearEditText_showBottomLine, false);
        linePaint.setColor(a.getColor(R.styleable.MClearEditText_mClearEditText_bottomLineColor, 0xFFE0E0E0));
        linePaint.setStrokeWidth(a.getDimension(R.styleable.MClearEditText_mClearEditText_bottomLineWidth, 1f));
        int rightSize = a.getDimensionPixelSize(R.styleable.MClearEditText_mClearEditText_rightDrawableSize, 0);
        int leftSize = a.getDimensionPixelSize(R.styleable.MClearEditText_mClearEditText_leftDrawableSize, 0);
        a.recycle();

        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable right = drawables[2] != null ? drawables[2]
                : ContextCompat.getDrawable(context, R.drawable.mn_mclearedittext_clear_icon);
        clearIcon = right.mutate();
        sizeOf(clearIcon, rightSize);
        if (drawables[0] != null) {
            sizeOf(drawables[0], leftSize);
        }
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private static void sizeOf(Drawable drawable, int size) {
        if (size > 0) {
            drawable.setBounds(0, 0, size, size);
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public void setOnClearClickListener(a_2 listener) {
        this.onClearClickListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearIcon == null) {
            // called by the superclass constructor, before the icon is set up
            return;
        }
        boolean visible = !disableClear && length() > 0 && (alwaysShow || hasFocus());
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] == clearIcon) {
            int iconStart = getWidth() - getPaddingEnd() - clearIcon.getBounds().width();
            if (event.getX() >= iconStart) {
                setText("");
                if (onClearClickListener != null) {
                    onClearClickListener.onClick();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBottomLine) {
            float y = getHeight() - linePaint.getStrokeWidth() / 2f + getScrollY();
            canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
        }
    }
}
