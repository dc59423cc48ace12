/*
 * A mutable pair of a DJXDrama and an int position. Until the setters run, drama is null and
 * position is 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.bytedance.sdk.djx.model.DJXDrama;

public class DramaPosition {
    private DJXDrama drama;
    private int position;

    public DJXDrama getDrama() {
        return drama;
    }

    public void setDrama(DJXDrama drama) {
        this.drama = drama;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
