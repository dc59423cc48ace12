package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.FileUtils;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.view.ReaderBookPageView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The page engine over the app's local book store: chapter texts are the cache files that
 * BookManager.writeTextToFile / writeContentToFile write (fetched by the reader's presenter or by
 * DownloadService). Also puts the page view into the reading page mode.
 */
public class PageLoaderImpl extends PageLoader {

    public PageLoaderImpl(ReaderBookPageView pageView, BookBean book, boolean fromPlayer) {
        super(pageView, book, fromPlayer);
        pageView.setPageMode(pageMode, this);
    }

    @Override
    protected boolean hasChapterData(BookChapter chapter) {
        return FileUtils.isChapterCached(book.getId(), chapter.getId());
    }

    @Override
    protected BufferedReader getChapterReader(BookChapter chapter) throws IOException {
        return new BufferedReader(new FileReader(FileUtils.getCacheFile(book.getId(), chapter.getId())));
    }

    @Override
    protected boolean isBannerShown() {
        return UserInfoManager.getInstance().isAdEnabled();
    }
}
