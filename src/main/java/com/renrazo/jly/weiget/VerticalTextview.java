/*
 * Drives a TextSwitcher from a main-thread Handler loop. showNext advances a wrapping index into a
 * private copy of the list and calls setText, which plays the slides built by applyAnimations,
 * then posts itself again while scrolling is set. currentIndex is shared with the click listener,
 * so a click names the text last shown.
 */
package com.renrazo.jly.weiget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line text that scrolls vertically through a list (the hot-search hints): each text stays
 * for the still time, then slides up and out while the next slides in. A click reports the
 * position of the text showing.
 */
public class VerticalTextview extends TextSwitcher {

    private float textSize = 14;
    private int padding;
    private int textColor;
    /**
     * Milliseconds between two switches. The slide of animTime milliseconds runs inside this time,
     * so with the defaults a text rests for about 2500 of the 3000.
     */
    private long stillTime = 3000;
    private long animTime = 500;
    private final List<String> textList = new ArrayList<>();
    /**
     * -1 until the first switch, so the first showNext shows index 0.
     */
    private int currentIndex = -1;
    private OnItemClickListener onItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scrolling;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                // Wraps around: with 3 texts, index 2 is followed by 0.
                currentIndex = (currentIndex + 1) % textList.size();
                setText(textList.get(currentIndex));
            }
            // It posts again even for an empty list, so texts set later are picked up on the next
            // tick.
            if (scrolling) {
                handler.postDelayed(this, stillTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher calls the factory for its two children at once with the default style
        // fields; setTextStyle restyles them afterwards.
        setFactory(this::createTextView);
        setOnClickListener(v -> {
            // The bounds check ignores clicks before the first switch and after setTextList resets
            // the index.
            if (onItemClickListener != null && currentIndex >= 0 && currentIndex < textList.size()) {
                onItemClickListener.onItemClick(currentIndex);
            }
        });
        applyAnimations();
    }

    private View createTextView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(textColor);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Size in sp, padding in px on every side, colour as an int; applies to both text views.
     */
    public void setTextStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTextColor(textColor);
            textView.setPadding(padding, padding, padding, padding);
        }
    }

    public void setTextList(ArrayList<String> texts) {
        // Copies the texts and resets the index without changing what is on screen; the next tick
        // starts again from the first text.
        textList.clear();
        if (texts != null) {
            textList.addAll(texts);
        }
        currentIndex = -1;
    }

    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    public void setAnimTime(long time) {
        this.animTime = time;
        applyAnimations();
    }

    private void applyAnimations() {
        // Both slides are relative to the view's own height: the new text enters from one height
        // below, and the old one leaves to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Shows the next text at once, then one every still time.
     */
    public void startAutoScroll() {
        scrolling = true;
        // Removing first keeps repeated starts from running two loops at once, which would halve
        // the interval.
        handler.removeCallbacks(showNext);
        handler.post(showNext);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(showNext);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
