/*
 * Builds a bubble tooltip in two phases. The chained setters only store raw dp, sp and colour
 * values. show converts them to pixels, builds a padded TextView with a BubbleDrawable background
 * and shows it in a PopupWindow dropped from the anchor. The drawable reads the outer fields at
 * construction or draw time, so setters called after show do not restyle a visible tip. dismiss
 * acts only on the popup created by the latest show.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;

/**
 * Bubble tooltip pointing at an anchor view, set up with chained setters and shown in a popup
 * window below (position Gravity.BOTTOM) or above (Gravity.TOP) the anchor, its arrow centred on
 * the anchor. Sizes are in dp, the text size in sp.
 */
public class TipView {

    private final View anchor;
    private String text;
    private int textSize = 12;
    private int textColor = 0xFFFFFFFF;
    private int paddingHorizontal = 12;
    private int paddingVertical = 4;
    private int gravity = Gravity.CENTER;
    /**
     * Zero means no width limit. Only values above 0 are applied in show.
     */
    private int maxWidth;
    private int backgroundColor = 0xFF000000;
    /**
     * Defaults to 0, a transparent colour. With shadowRadius left at 0, no shadow layer is set at
     * all.
     */
    private int shadowColor;
    private int cornerRadius = 6;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private int arrowSize = 6;
    /**
     * Any value other than Gravity.TOP is treated as below.
     */
    private int position = Gravity.BOTTOM;
    private int offsetX;
    private int offsetY;
    private boolean cancelable = true;
    private boolean clickToDismiss = true;
    /**
     * Null until the first show, which dismiss checks before closing.
     */
    private PopupWindow popupWindow;

    public TipView(View anchor) {
        this.anchor = anchor;
    }

    public TipView setText(String text) {
        this.text = text;
        return this;
    }

    public TipView setTextSize(int sp) {
        this.textSize = sp;
        return this;
    }

    public TipView setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public TipView setPaddingHorizontal(int dp) {
        this.paddingHorizontal = dp;
        return this;
    }

    public TipView setPaddingVertical(int dp) {
        this.paddingVertical = dp;
        return this;
    }

    public TipView setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TipView setMaxWidth(int dp) {
        this.maxWidth = dp;
        return this;
    }

    public TipView setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TipView setShadowColor(int color) {
        this.shadowColor = color;
        return this;
    }

    public TipView setCornerRadius(int dp) {
        this.cornerRadius = dp;
        return this;
    }

    public TipView setShadowRadius(int dp) {
        this.shadowRadius = dp;
        return this;
    }

    public TipView setShadowDx(int dp) {
        this.shadowDx = dp;
        return this;
    }

    public TipView setShadowDy(int dp) {
        this.shadowDy = dp;
        return this;
    }

    public TipView setArrowSize(int dp) {
        this.arrowSize = dp;
        return this;
    }

    /**
     * Gravity.TOP or Gravity.BOTTOM: the side of the anchor the tip shows on.
     */
    public TipView setPosition(int position) {
        this.position = position;
        return this;
    }

    public TipView setOffsetX(int dp) {
        this.offsetX = dp;
        return this;
    }

    public TipView setOffsetY(int dp) {
        this.offsetY = dp;
        return this;
    }

    /**
     * Whether a touch outside the tip closes it.
     */
    public TipView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TipView setClickToDismiss(boolean clickToDismiss) {
        this.clickToDismiss = clickToDismiss;
        return this;
    }

    public void show() {
        boolean below = position != Gravity.TOP;
        int arrow = DisplayUtils.dpToPx(arrowSize);
        int shadow = DisplayUtils.dpToPx(shadowRadius);

        TextView textView = new TextView(anchor.getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(textColor);
        textView.setGravity(gravity);
        if (maxWidth > 0) {
            // TextView's max width includes padding, so horizontal padding and shadow are added on
            // both sides. Example: maxWidth 200dp, padding 12dp, no shadow, density 2 gives 400 +
            // 2*24 = 448px.
            textView.setMaxWidth(DisplayUtils.dpToPx(maxWidth) + 2 * (DisplayUtils.dpToPx(paddingHorizontal) + shadow));
        }
        int padH = DisplayUtils.dpToPx(paddingHorizontal) + shadow;
        int padV = DisplayUtils.dpToPx(paddingVertical) + shadow;
        // Extra padding equal to the arrow size goes on the anchor side: at the top when the tip
        // is below the anchor, at the bottom when above. This keeps the text clear of the arrow
        // the drawable draws there.
        textView.setPadding(padH, padV + (below ? arrow : 0), padH, padV + (below ? 0 : arrow));
        // Software rendering, because Paint shadow layers on paths are not drawn by hardware
        // acceleration on older Android versions.
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setBackground(new BubbleDrawable(below, arrow, shadow));
        if (clickToDismiss) {
            textView.setOnClickListener(v -> dismiss());
        }

        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside closes the tip only when cancelable. Not focusable, so the window
        // underneath keeps input focus.
        popupWindow.setOutsideTouchable(cancelable);
        popupWindow.setFocusable(false);
        // Measured before showing, so its size is known for centring and for placing it above the
        // anchor.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the tip on the anchor. Example: an anchor 100px wide and a tip 160px wide give x
        // = -30 plus the offset.
        int x = (anchor.getWidth() - textView.getMeasuredWidth()) / 2 + DisplayUtils.dpToPx(offsetX);
        // showAsDropDown puts the popup's top at the anchor's bottom, so showing above shifts up
        // by both heights. Example: anchor 40px, tip 60px gives y = -100 plus the offset.
        int y = below ? DisplayUtils.dpToPx(offsetY)
                : -(anchor.getHeight() + textView.getMeasuredHeight()) + DisplayUtils.dpToPx(offsetY);
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        // Does nothing before the first show or when the tip is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Rounded bubble with a centred triangular arrow on the anchor side, and its shadow.
     */
    private class BubbleDrawable extends Drawable {
        /**
         * True when the tip sits below the anchor, so the arrow is drawn on the bubble's top edge
         * pointing up.
         */
        private final boolean arrowOnTop;
        /**
         * Arrow size and shadow radius, already converted to pixels by show.
         */
        private final int arrow;
        private final int shadow;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BubbleDrawable(boolean arrowOnTop, int arrow, int shadow) {
            this.arrowOnTop = arrowOnTop;
            this.arrow = arrow;
            this.shadow = shadow;
            // The colour and shadow are fixed here, when show creates the drawable.
            paint.setColor(backgroundColor);
            if (shadow > 0) {
                paint.setShadowLayer(shadow, DisplayUtils.dpToPx(shadowDx), DisplayUtils.dpToPx(shadowDy), shadowColor);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // The bounds cover the whole TextView. The box is inset by the shadow radius so the
            // shadow has room, then shortened by the arrow on the arrow side.
            RectF box = new RectF(getBounds());
            box.inset(shadow, shadow);
            if (arrowOnTop) {
                box.top += arrow;
            } else {
                box.bottom -= arrow;
            }
            float radius = DisplayUtils.dpToPx(cornerRadius);
            Path path = new Path();
            path.addRoundRect(box, radius, radius, Path.Direction.CW);
            // The box is centred in the tip and the tip is centred on the anchor, so the arrow
            // points at the anchor's centre unless offsetX shifts it.
            float cx = box.centerX();
            Path tip = new Path();
            if (arrowOnTop) {
                // The triangle has a base of 2*arrow and a height of arrow. Example: 6dp at
                // density 3 gives an 18px tall arrow on a 36px base.
                tip.moveTo(cx - arrow, box.top);
                tip.lineTo(cx, box.top - arrow);
                tip.lineTo(cx + arrow, box.top);
            } else {
                tip.moveTo(cx - arrow, box.bottom);
                tip.lineTo(cx, box.bottom + arrow);
                tip.lineTo(cx + arrow, box.bottom);
            }
            tip.close();
            // Merging both shapes into one path gives a single fill and a single shadow, with no
            // seam where the arrow meets the box.
            path.op(tip, Path.Op.UNION);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners and the area beside the arrow stay
            // transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
