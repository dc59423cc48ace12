/*
 * Writes two chapters of numbered paragraphs to the cache and pages them with PageLoaderImpl on a
 * stub page view. It checks that chapter 0 yields a cover page followed by text pages that
 * together hold the title and all 200 paragraphs in order. It then turns pages within chapter 0
 * and across into chapter 1, saves the reading record into the book, and opens a second loader on
 * the same book to confirm that it resumes at the saved chapter and page. The stub view and the
 * isBannerShown override keep the engine away from real page views.
 */
package com.renrazo.jly.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.PageLine;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoaderImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.FileUtils;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.view.ReaderBookPageView;
import com.renrazo.jly.utils.PageMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A chapter's text paged by the reader's page engine, and the reading position kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PageLoaderTest {
    /**
     * Enough paragraphs for one chapter to span several pages at 720×1280, which the pages.size()
     * > 3 check relies on.
     */
    private static final int PARAGRAPHS = 200;

    /** Takes the engine's calls without building the real page views. */
    static class PageViewStub extends ReaderBookPageView {
        int shown;

        PageViewStub(Context context) {
            super(context);
        }

        /**
         * These overrides do nothing, so the engine's mode changes and page turns leave the view
         * alone while the test drives the loader directly.
         */
        @Override
        public void setPageMode(PageMode pageMode, PageLoader pageLoader) {
        }

        @Override
        public void resumeAutoRead() {
            shown++;
        }

        @Override
        public void turnNextPage() {
        }

        @Override
        public void turnPrevPage() {
        }
    }

    private static PageLoader open(Context context, BookBean book) {
        // The anonymous subclass answers false to isBannerShown for every page the engine lays
        // out.
        PageLoader loader = new PageLoaderImpl(new PageViewStub(context), book, false) {
            @Override
            protected boolean isBannerShown() {
                return false;
            }
        };
        // The view size is set before refreshChapterList, because the assertions that follow read
        // the pages that call produces.
        loader.setViewSize(720, 1280);
        loader.refreshChapterList();
        return loader;
    }

    @Test
    public void pagesAChapterAndKeepsThePosition() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        BookBean book = new BookBean();
        book.setId("test-book");
        List<BookChapter> chapters = new ArrayList<>();
        for (int c = 0; c < 2; c++) {
            // The chapter id test-chapter-c is also the name of the cache file written just below,
            // and the chapters are titled 第1章 and 第2章.
            chapters.add(new BookChapter("test-chapter-" + c, "第" + (c + 1) + "章", c, String.valueOf(c + 1), null, "test-book", null, null, null, null));
            try (FileWriter writer = new FileWriter(FileUtils.getCacheFile("test-book", "test-chapter-" + c))) {
                for (int p = 1; p <= PARAGRAPHS; p++) {
                    writer.write("第" + p + "段，这是一段用来分页的正文。\n");
                }
            }
        }
        book.setBookChapters(chapters);

        PageLoader loader = open(context, book);

        // chapter 0: the cover page, then the text pages; positions are the list indexes
        List<ChapterPage> pages = loader.getPages();
        // STATUS_FINISH means chapter 0 is fully paged when refreshChapterList returns, before any
        // page turn.
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        assertEquals(PageLoader.PAGE_TYPE_COVER, pages.get(0).pageType);
        assertTrue(pages.size() > 3);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // Each page's position equals its index in the list, with the cover at 0.
            assertEquals(i, pages.get(i).position);
            for (PageLine line : pages.get(i).lines) {
                // Line breaks and U+3000 spaces are stripped, so only the text's characters are
                // compared with the expected string.
                text.append(line.line.replace("\n", "").replace("\u3000", ""));
            }
        }
        // the title (paragraph 0) and every paragraph, in order, nothing lost
        StringBuilder expected = new StringBuilder("第1章");
        for (int p = 1; p <= PARAGRAPHS; p++) {
            expected.append("第").append(p).append("段，这是一段用来分页的正文。");
        }
        assertEquals(expected.toString(), text.toString());
        // The last line of the last page belongs to paragraph 200. The title counts as paragraph
        // 0, and the first paragraph as 1.
        assertEquals(PARAGRAPHS, pages.get(pages.size() - 1).lines.get(pages.get(pages.size() - 1).lines.size() - 1).paragraphPos);
        // the next chapter is paged too, ready to be added after this one
        assertNotNull(loader.getAppendPages());
        // The appended pages belong to chapter 1, and they are computed before any page turn.
        assertEquals(1, loader.getAppendPages().get(0).chapter);

        // turning pages: one page on, then past the chapter's last page into chapter 1
        loader.setPosition(1);
        // From page 1, loadNextPage advances to page 2 within the chapter.
        loader.loadNextPage();
        assertEquals(2, loader.getPosition());
        loader.setPosition(pages.size() - 1);
        // From the last page of chapter 0, loadNextPage crosses into chapter 1 at position 0, and
        // the next call gives position 1.
        loader.loadNextPage();
        assertEquals(1, loader.getChapter());
        assertEquals(0, loader.getPosition());
        loader.loadNextPage();
        assertEquals(1, loader.getPosition());

        // the position is kept: saved with the book, and a new engine opens there
        loader.saveRecord();
        // saveRecord writes the chapter and page into the BookBean itself, which the second loader
        // reads when it opens.
        assertEquals(1, book.getChapter());
        assertEquals(1, book.getPagePos());
        // A new loader on the same BookBean resumes at chapter 1, page 1, without any setPosition
        // call.
        PageLoader reopened = open(context, book);
        assertEquals(1, reopened.getChapter());
        assertEquals(1, reopened.getPosition());
        // The page at index 1 carries chapter 1, so the reopened loader paged the saved chapter
        // rather than chapter 0.
        assertEquals(1, reopened.getPages().get(1).chapter);
    }
}
