package com.bytedance.sdk.commonsdk.biz.proguard.utils;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;

import java.io.File;

/**
 * Chapter text cache: one file per chapter at CHAPTER_CACHE_DIR + bookId + "/" + chapterId, in
 * the app's private files directory.
 */
public class FileUtils {

    /** 章节缓存目录，以分隔符结尾 */
    public static final String CHAPTER_CACHE_DIR = BaseApplication.getContext().getFilesDir().getPath()
            + File.separator + "bookCache" + File.separator;

    /**
     * The book's directory is created when missing, so the returned file can be written at once.
     */
    public static File getCacheFile(String bookId, String chapterId) {
        File bookDir = new File(CHAPTER_CACHE_DIR + bookId);
        if (!bookDir.exists()) {
            bookDir.mkdirs();
        }
        return new File(bookDir, chapterId);
    }

    public static boolean isChapterCached(String bookId, String chapterId) {
        return new File(CHAPTER_CACHE_DIR + bookId + File.separator + chapterId).exists();
    }
}
