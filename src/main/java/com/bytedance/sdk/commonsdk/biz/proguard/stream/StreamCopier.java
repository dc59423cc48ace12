/*
 * Copies bytes from an input stream to an output stream, up to the configured limit, and reports
 * progress to an optional listener. copy checks its arguments, signals start, allocates one
 * buffer, runs copyLoop, then flushes and signals finish. An I/O failure comes out as the
 * unchecked IORuntimeException. Neither stream is closed here, so the caller keeps ownership of
 * both.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.stream;

import cn.hutool.core.io.IORuntimeException;

import cn.hutool.core.io.StreamProgress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Description 拷贝流实现类
 */
public class StreamCopier extends BaseCopier<InputStream, OutputStream> {
    public StreamCopier(int bufferSize, long limit, StreamProgress listener) {
        super(bufferSize, limit, listener);
    }

    /**
     * 循环拷贝
     *
     * @param in 输入流
     * @param out 输出流
     * @return 拷贝流的大小
     * @throws IOException 异常
     */
    private long copyLoop(InputStream in, OutputStream out, byte[] buffer, StreamProgress listener) throws IOException {
        int readSize;
        long size;
        long totalSize = 0L;
        // size counts the bytes still allowed, and the loop ends at end of stream or when size
        // reaches zero. With a limit of 10000 and an 8192-byte buffer, it reads at most 8192
        // bytes, then at most 1808.
        for(size = (limit > 0) ? limit : Long.MAX_VALUE; size > 0L;) {
            readSize = in.read(buffer, 0, bufferSizeFor(size));
            if (readSize <0) {
                break;
            } else {
                out.write(buffer, 0, readSize);
                if (this.autoFlush) {
                    out.flush();
                }
                size -= (long)readSize;
                totalSize += (long)readSize;
                if (listener != null) {
                    // The total reported is the limit, which is Long.MAX_VALUE when no limit was
                    // set.
                    listener.progress(limit, totalSize);
                }
            }
        }
        return totalSize;
    }

    public long copy(InputStream in, OutputStream out) {
        cn.hutool.core.lang.Assert.notNull(in, "InputStream is null !");
        cn.hutool.core.lang.Assert.notNull(out, "OutputStream is null !");
        if (listener != null) {
            listener.start();
        }
        // Sized once from the limit, so a small limit allocates a small buffer.
        byte[] buffer = new byte[this.bufferSizeFor(this.limit)];
        long size;
        try {
            size = this.copyLoop(in, out, buffer, listener);
            out.flush();
        } catch (IOException e) {
            // On this path listener.finish is not called.
            throw new IORuntimeException(e);
        }

        if (listener != null) {
            listener.finish();
        }

        return size;
    }
}
