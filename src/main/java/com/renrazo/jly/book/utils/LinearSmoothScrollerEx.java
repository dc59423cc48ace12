/*
 * Smooth scroller for a RecyclerView that snaps the target row to the top edge, can stop it a set
 * number of pixels short of that edge, and scrolls slower than the default.
 */
package com.renrazo.jly.book.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSmoothScrollerEx extends LinearSmoothScroller {

    /**
     * Shared instance built with the context from the first getInstance call; later calls ignore
     * their context. volatile plus the second null check inside the lock keep two concurrent first
     * calls from building two instances.
     */
    private static volatile LinearSmoothScrollerEx instance;
    private int extraOffset;

    private LinearSmoothScrollerEx(Context context) {
        super(context);
    }

    public static LinearSmoothScrollerEx getInstance(Context context) {
        if (instance == null) {
            synchronized (LinearSmoothScrollerEx.class) {
                if (instance == null) {
                    instance = new LinearSmoothScrollerEx(context);
                }
            }
        }
        return instance;
    }

    public void setExtraOffset(int extraOffset) {
        this.extraOffset = extraOffset;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull Action action) {
        super.onTargetFound(targetView, state, action);
        final int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
        final int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
        // Example: a target 300 px below the top with extraOffset 50 gives dy -300, a timing
        // distance of 350 and a scroll of 250, so the row lands 50 px below the top. Multiplying
        // the time by ten slows the glide. A zero time keeps the action set by super.
        double distance = Math.sqrt(dx * dx + dy * dy) + extraOffset;
        final int time = calculateTimeForDeceleration((int) distance);
        if (time > 0) {
            action.update(-dx, -dy - extraOffset, time * 10, mDecelerateInterpolator);
        }
    }
}
