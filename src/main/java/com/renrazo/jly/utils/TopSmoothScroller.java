/*
 * Smooth-scrolls a RecyclerView so the target item lines up with the list's start edge, both
 * vertically and horizontally.
 */
package com.renrazo.jly.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {


    protected TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

}
