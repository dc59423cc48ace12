// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt: which
// drama and episode the player opens, and its options.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public enum DJXDramaEnterFrom {
        DEFAULT,
        DRAMA_HOME,
        DRAMA_HISTORY
    }

    private final long id;
    private final int index;
    private final DJXDramaDetailConfig config;
    private DJXDramaEnterFrom from = DJXDramaEnterFrom.DEFAULT;
    private String fromGid;

    private DJXWidgetDramaDetailParams(long id, int index, DJXDramaDetailConfig config) {
        this.id = id;
        this.index = index;
        this.config = config;
    }

    public static DJXWidgetDramaDetailParams obtain(long id, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(id, index, config);
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) {
        this.from = from;
        return this;
    }

    public DJXWidgetDramaDetailParams fromGid(String fromGid) {
        this.fromGid = fromGid;
        return this;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public DJXDramaDetailConfig getConfig() {
        return config;
    }
}
