/*
 * Holds the settings that stream copiers share: buffer size, byte limit, auto-flush flag and an
 * optional progress listener. A non-positive size falls back to an 8192-byte buffer or an
 * effectively unlimited byte limit.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.stream;

import cn.hutool.core.io.StreamProgress;

/**
 * @Description 拷贝基础抽象类
 */
public abstract class BaseCopier<S,T> {
    protected final int bufferSize;
    protected final long limit;
    protected boolean autoFlush;

    protected StreamProgress listener;

    public BaseCopier(int bufferSize, long limit, StreamProgress listener) {
        this.bufferSize = (bufferSize <= 0) ? 8192 : bufferSize;
        this.limit = (limit <= 0) ? Long.MAX_VALUE : limit;
        this.listener = listener;
    }

    /**
     * 获取合适buffer大小
     * @param streamSize 流总大小
     * @return buffer的最佳大小
     */
    protected int bufferSizeFor(long streamSize) {
        // Caps the buffer at the stream size: 8192 and 300 give 300.
        return (int)Math.min(this.bufferSize, streamSize);
    }
}
