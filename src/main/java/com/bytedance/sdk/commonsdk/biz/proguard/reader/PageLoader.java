package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.PageLine;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.BrightnessUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.view.ReaderBookPageView;
import com.renrazo.jly.utils.PageMode;
import com.renrazo.jly.utils.PageStyle;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's page engine. It holds the book, its chapter list and the reading position (chapter
 * index and page position in that chapter), splits a chapter's text into pages (ChapterPage of
 * PageLine) for the current text size, spacing and page size, and moves between pages and
 * chapters. The page views show getPages() (the current chapter) and add getPrependPages() /
 * getAppendPages() (the previous / next chapter) around it; ReaderBookPageView is told when each
 * of these lists is ready.
 * <p>
 * Page positions: in chapter 0 position 0 is the cover page (pageType 1) and the text starts at
 * position 1; in the other chapters the text starts at position 0. A chapter whose text could not
 * be fetched is one error page (pageType 4). Paragraph numbers follow the player's: 0 is the
 * chapter title, then one number per line of the chapter text (empty lines are skipped but
 * counted).
 * <p>
 * A chapter text that is not stored yet is asked for through OnPageChangeListener.requestChapters
 * (type 0 current, 1 previous, 2 next chapter); the host fetches it and answers with
 * openChapter / onPrevChapterLoaded / onNextChapterLoaded, or chapterError /
 * onPrevChapterFailed / onNextChapterFailed.
 */
public abstract class PageLoader {
    private static final String TAG = "PageLoader";

    public static final int STATUS_NONE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;

    public static final int PAGE_TYPE_TEXT = 0;
    public static final int PAGE_TYPE_COVER = 1;
    public static final int PAGE_TYPE_ERROR = 4;

    public static final int REQUEST_CURRENT = 0;
    public static final int REQUEST_PREV = 1;
    public static final int REQUEST_NEXT = 2;

    // 段首缩进
    private static final String INDENT = "\u3000\u3000";

    /**
     * Host callbacks. Positions are page positions, chapters chapter indexes.
     */
    public interface OnPageChangeListener {
        /** 请求下载章节正文, type: 0 当前章, 1 上一章, 2 下一章 */
        void requestChapters(List<BookChapter> chapters, int type);

        /** 章节列表已就绪 */
        void onCategoryFinish(List<BookChapter> chapters);

        /** 当前章的页数 */
        void onPageCountChange(int count);

        /** 翻页 */
        void onPageChange(int pos);

        /** 换章 */
        void onChapterChange(int pos);

        /** 已在全书最后一页还要往后翻 */
        void onBookEnd();

        /** 已在全书第一页还要往前翻 */
        void onBookStart();
    }

    /** 页面提示(如底部的免广告提示)被点击, actionType 为提示的类型 */
    public interface OnPageTipBackListener {
        void onTipBack(int actionType);
    }

    /** The host's menu, driven by taps in the middle of a page. */
    public interface MenuController {
        /** false while a tap should only close something the host has open */
        boolean isTouchAllowed();

        boolean isMenuShown();

        void toggle();
    }

    public interface OnPageBackListener {
        void onBack();
    }

    public interface OnBatterTimeChangeListener {
        void onChanged();
    }

    protected final Context context;
    protected final ReaderBookPageView pageView;
    protected final ReaderPrefs settings;
    protected final BookBean book;
    protected List<BookChapter> chapterList = new ArrayList<>();

    public PageMode pageMode;
    // 自动阅读时临时切到上下滚动前的翻页模式
    public PageMode savedPageMode;
    public boolean autoReadEnabled;
    private boolean autoReadPaused;
    // 自动阅读每滚动 1px 的间隔(毫秒)
    public final int[] scrollSpeed = {20};
    // 阅读计时(阅读奖励进度条使用)
    public final int[] readSeconds = {0};
    public final int[] countdownSeconds = {0};
    public final boolean[] timerActive = {false};
    public int screenWidth;
    public int screenHeight;
    public MenuController menuController;
    public final long openTime = System.currentTimeMillis();

    public final Paint backgroundPaint = new Paint();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint batteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int batteryLevel;
    public int textColor;
    // 正文、标题字号, 行距、段距, 均为 px
    public int textSize;
    public int titleSize;
    public int lineSpacing;
    public int paraSpacing;
    // 正文区域宽度(px)
    public int visibleWidth;
    // 阅读页横幅广告高度(px)
    public int bannerHeight;
    // 底部进度按页显示(否则按字数百分比)
    public boolean progressByPage;

    private int visibleHeight;
    private final int marginWidth = DisplayUtils.dpToPx(16);
    private final int marginTop = DisplayUtils.dpToPx(50);
    private final int marginBottom = DisplayUtils.dpToPx(40);
    private Typeface typeface = Typeface.DEFAULT;

    private int status = STATUS_NONE;
    private int chapterPos;
    private int pagePos;
    // >= 0: after the next paging, go to the page holding this paragraph
    private int targetParagraph = -1;
    private ArrayList<ChapterPage> curPages = new ArrayList<>();
    private ArrayList<ChapterPage> prevPages;
    private ArrayList<ChapterPage> nextPages;

    private OnPageChangeListener pageChangeListener;
    private OnPageTipBackListener pageTipBackListener;
    private OnPageBackListener pageBackListener;
    private OnBatterTimeChangeListener batterTimeChangeListener;

    /**
     * Opens at the chapter and page saved in the reading history (else the book's own); with
     * fromPlayer at the chapter and paragraph the player carried over (book.getPlayChapterPos /
     * getPlayParagraphPos).
     */
    protected PageLoader(ReaderBookPageView pageView, BookBean book, boolean fromPlayer) {
        this.pageView = pageView;
        this.context = pageView.getContext();
        this.book = book;
        this.settings = ReaderPrefs.getInstance(context);
        if (fromPlayer) {
            chapterPos = book.getPlayChapterPos();
            targetParagraph = book.getPlayParagraphPos();
        } else {
            // 本地阅读记录优先
            BookBean saved = book.getId() == null ? null : BookManager.getInstance().getBookById(book.getId());
            BookBean from = saved != null ? saved : book;
            chapterPos = from.getChapter();
            pagePos = from.getPagePos();
        }
        pageMode = PageMode.values()[settings.getReadMode()];
        savedPageMode = pageMode;
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeight();
        refreshTypefaceOnly();
        applySettings();
    }

    /** True when the text of this chapter is stored and can be read with getChapterReader. */
    protected abstract boolean hasChapterData(BookChapter chapter);

    protected abstract BufferedReader getChapterReader(BookChapter chapter) throws IOException;

    /** Whether the reading page keeps a banner ad below the text. */
    protected abstract boolean isBannerShown();

    // ---- settings and layout ----

    private void applySettings() {
        progressByPage = settings.isContentProgressPage();
        PageStyle style = PageStyle.values()[settings.getReadBg()];
        textColor = ContextCompat.getColor(context, style.getFontColor());
        backgroundPaint.setColor(ContextCompat.getColor(context, style.getBgColor()));
        textSize = DisplayUtils.dpToPx(settings.getTextSize());
        titleSize = textSize * 13 / 10;
        lineSpacing = (int) (textSize * settings.getTextInterval() / 2);
        paraSpacing = textSize / 2;

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        titlePaint.setColor(textColor);
        titlePaint.setTextSize(titleSize);
        titlePaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        batteryPaint.setColor(textColor);
        computeVisibleSize();
    }

    private void computeVisibleSize() {
        visibleWidth = screenWidth - marginWidth * 2;
        // 600x90 横幅
        bannerHeight = screenWidth * 3 / 20;
        visibleHeight = screenHeight - marginTop - marginBottom - (isBannerShown() ? bannerHeight : 0);
    }

    public void setViewSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        computeVisibleSize();
        repaginate();
    }

    /** 字号或行距改变 */
    public void setTextSize(int size, float textInterval) {
        settings.setTextSize(size);
        settings.setTextInterval(textInterval);
        applySettings();
        repaginate();
    }

    /** Re-reads the reader settings (style, text, progress display) after the settings screen. */
    public void refreshSettings() {
        applySettings();
        repaginate();
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** The selected downloaded font changed. */
    public void refreshTypeface() {
        refreshTypefaceOnly();
        applySettings();
        repaginate();
    }

    private void refreshTypefaceOnly() {
        com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FontItem font = BookManager.getInstance().getSelectedDownloadedFontConfig();
        if (font != null && font.getFontFileLocalPathUrl() != null && new java.io.File(font.getFontFileLocalPathUrl()).exists()) {
            typeface = Typeface.createFromFile(font.getFontFileLocalPathUrl());
        } else {
            typeface = Typeface.DEFAULT;
        }
    }

    public void setBrightness(float brightness) {
        BrightnessUtils.setBrightness((Activity) context, (int) brightness);
    }

    public void switchPageMode(PageMode mode) {
        pageMode = mode;
        settings.setReadMode(mode.ordinal());
        pageView.setPageMode(mode, this);
        showCurrentChapter();
    }

    public void switchToLeftHandMode() {
        switchPageMode(PageMode.LEFT_HAND);
    }

    /** Pages again with the current layout, staying on the paragraph at the top of the page. */
    private void repaginate() {
        if (status != STATUS_FINISH || curPages.isEmpty()) {
            return;
        }
        targetParagraph = firstParagraph(curPages.get(Math.min(pagePos, curPages.size() - 1)));
        prevPages = null;
        nextPages = null;
        openChapter();
    }

    private static int firstParagraph(ChapterPage page) {
        return page.lines == null || page.lines.isEmpty() ? -1 : page.lines.get(0).paragraphPos;
    }

    // ---- state ----

    public BookBean getBook() {
        return book;
    }

    public List<BookChapter> getChapterList() {
        return chapterList;
    }

    public int getChapter() {
        return chapterPos;
    }

    public int getPosition() {
        return pagePos;
    }

    public void setPosition(int position) {
        pagePos = position;
    }

    public ArrayList<ChapterPage> getPages() {
        return curPages;
    }

    /** The next chapter's pages, to add after getPages(); null while not ready. */
    public ArrayList<ChapterPage> getAppendPages() {
        return nextPages;
    }

    /** The previous chapter's pages, to add before getPages(); null while not ready. */
    public ArrayList<ChapterPage> getPrependPages() {
        return prevPages;
    }

    public int getPageStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // ---- listeners ----

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnPageTipBackListener(OnPageTipBackListener listener) {
        this.pageTipBackListener = listener;
    }

    public void setOnReaderContentCenterClickListener(MenuController controller) {
        this.menuController = controller;
    }

    public void setOnPageBackListener(OnPageBackListener listener) {
        this.pageBackListener = listener;
    }

    public void setOnBatterTimeChangeListener(OnBatterTimeChangeListener listener) {
        this.batterTimeChangeListener = listener;
    }

    public void updateBattery(int level) {
        batteryLevel = level;
        if (batterTimeChangeListener != null) {
            batterTimeChangeListener.onChanged();
        }
    }

    public void updateTime() {
        if (batterTimeChangeListener != null) {
            batterTimeChangeListener.onChanged();
        }
    }

    public void onPageTipClick(int type) {
        if (pageTipBackListener != null) {
            pageTipBackListener.onTipBack(type);
        }
    }

    public void exitReader() {
        if (pageBackListener != null) {
            pageBackListener.onBack();
        }
    }

    public void pauseAutoRead() {
        if (autoReadEnabled) {
            autoReadEnabled = false;
            autoReadPaused = true;
        }
    }

    public void resumeAutoRead() {
        if (autoReadPaused) {
            autoReadPaused = false;
            autoReadEnabled = true;
        }
    }

    private void notifyChapterShown() {
        if (pageChangeListener != null) {
            pageChangeListener.onChapterChange(chapterPos);
            pageChangeListener.onPageCountChange(curPages.size());
            pageChangeListener.onPageChange(pagePos);
        }
    }

    private void requestChapter(int index, int type) {
        if (pageChangeListener != null) {
            List<BookChapter> chapters = new ArrayList<>();
            chapters.add(chapterList.get(index));
            pageChangeListener.requestChapters(chapters, type);
        }
    }

    // ---- opening chapters ----

    /** The book's chapter list is ready (book.getBookChapters()): opens the current chapter. */
    public void refreshChapterList() {
        List<BookChapter> chapters = book.getBookChapters();
        chapterList = chapters == null ? new ArrayList<>() : chapters;
        if (pageChangeListener != null) {
            pageChangeListener.onCategoryFinish(chapterList);
        }
        if (chapterList.isEmpty()) {
            return;
        }
        if (chapterPos < 0 || chapterPos >= chapterList.size()) {
            chapterPos = 0;
            pagePos = 0;
        }
        prevPages = null;
        nextPages = null;
        openChapter();
    }

    /**
     * Shows the current chapter when its text is stored, else asks for it (the host calls this
     * again once it arrived, or chapterError).
     */
    public void openChapter() {
        if (chapterList.isEmpty()) {
            return;
        }
        if (!hasChapterData(chapterList.get(chapterPos))) {
            status = STATUS_LOADING;
            requestChapter(chapterPos, REQUEST_CURRENT);
            return;
        }
        ArrayList<ChapterPage> pages = loadPages(chapterPos);
        if (pages == null) {
            chapterError();
            return;
        }
        curPages = pages;
        status = STATUS_FINISH;
        if (targetParagraph >= 0) {
            pagePos = findPage(curPages, targetParagraph);
            targetParagraph = -1;
        }
        pagePos = Math.max(0, Math.min(pagePos, curPages.size() - 1));
        notifyChapterShown();
        showCurrentChapter();
        prepareNext();
    }

    /** The first page holding (the start of) the paragraph, else the last page. */
    private static int findPage(List<ChapterPage> pages, int paragraph) {
        for (int i = 0; i < pages.size(); i++) {
            List<PageLine> lines = pages.get(i).lines;
            if (lines == null) {
                continue;
            }
            for (PageLine line : lines) {
                if (line.paragraphPos >= paragraph) {
                    return i;
                }
            }
        }
        return pages.size() - 1;
    }

    /** The current chapter could not be fetched: it becomes one error page with a retry. */
    public void chapterError() {
        status = STATUS_ERROR;
        ChapterPage page = new ChapterPage();
        page.chapter = chapterPos;
        page.bookId = book.getId();
        page.title = chapterList.isEmpty() ? "" : chapterList.get(chapterPos).getName();
        page.position = 0;
        page.pageType = PAGE_TYPE_ERROR;
        page.lines = new ArrayList<>();
        curPages = new ArrayList<>();
        curPages.add(page);
        pagePos = 0;
        notifyChapterShown();
        showCurrentChapter();
    }

    /** Opens chapter index at the position set with setPosition (the retry of an error page too). */
    public void loadChapter(int chapter) {
        if (chapter < 0 || chapter >= chapterList.size()) {
            return;
        }
        chapterPos = chapter;
        prevPages = null;
        nextPages = null;
        openChapter();
    }

    public boolean skipPreChapter() {
        if (chapterPos <= 0) {
            return false;
        }
        loadChapter(chapterPos - 1);
        return true;
    }

    public boolean skipNextChapter() {
        if (chapterPos + 1 >= chapterList.size()) {
            return false;
        }
        loadChapter(chapterPos + 1);
        return true;
    }

    public void skipToPage(int position) {
        if (curPages.isEmpty()) {
            return;
        }
        pagePos = Math.max(0, Math.min(position, curPages.size() - 1));
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(pagePos);
        }
        showCurrentChapter();
    }

    /**
     * Jumps to the chapter and paragraph the player is at; the player puts them in the book it
     * opens the reader with (the host activity's current intent).
     */
    public void skipToPlayPosition() {
        BookBean playing = ((Activity) context).getIntent().getParcelableExtra("extra_book");
        if (playing == null || book.getId() == null || !book.getId().equals(playing.getId())) {
            return;
        }
        targetParagraph = playing.getPlayParagraphPos();
        loadChapter(playing.getPlayChapterPos());
    }

    private void showCurrentChapter() {
        pageView.resumeAutoRead();
        if (prevPages != null) {
            pageView.turnPrevPage();
        }
        if (nextPages != null) {
            pageView.turnNextPage();
        }
    }

    // ---- neighbour chapters ----

    /** Gets the next chapter's pages ready (asking for its text if needed), then the previous'. */
    private void prepareNext() {
        if (status != STATUS_FINISH || nextPages != null || chapterPos + 1 >= chapterList.size()) {
            preparePrev();
            return;
        }
        if (!hasChapterData(chapterList.get(chapterPos + 1))) {
            requestChapter(chapterPos + 1, REQUEST_NEXT);
            return;
        }
        nextPages = loadPages(chapterPos + 1);
        if (nextPages != null) {
            pageView.turnNextPage();
        }
        preparePrev();
    }

    private void preparePrev() {
        if (status != STATUS_FINISH || prevPages != null || chapterPos <= 0) {
            return;
        }
        if (!hasChapterData(chapterList.get(chapterPos - 1))) {
            requestChapter(chapterPos - 1, REQUEST_PREV);
            return;
        }
        prevPages = loadPages(chapterPos - 1);
        if (prevPages != null) {
            pageView.turnPrevPage();
        }
    }

    /** The next chapter's text arrived. */
    public void onNextChapterLoaded() {
        prepareNext();
    }

    /** The previous chapter's text arrived. */
    public void onPrevChapterLoaded() {
        preparePrev();
    }

    /** The next chapter's text could not be fetched; it is asked for again when reached. */
    public void onNextChapterFailed() {
        nextPages = null;
        preparePrev();
    }

    public void onPrevChapterFailed() {
        prevPages = null;
    }

    // ---- turning pages ----

    public boolean hasNextPage() {
        if (pagePos + 1 < curPages.size()) {
            return true;
        }
        if (chapterPos + 1 < chapterList.size()) {
            if (nextPages != null) {
                return true;
            }
            setPosition(0);
            skipNextChapter();
            return false;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onBookEnd();
        }
        return false;
    }

    public boolean hasPrevPage() {
        if (pagePos > 0) {
            return true;
        }
        if (chapterPos > 0) {
            if (prevPages != null) {
                return true;
            }
            // openChapter clamps this to the last page of the previous chapter
            setPosition(Integer.MAX_VALUE);
            skipPreChapter();
            return false;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onBookStart();
        }
        return false;
    }

    /**
     * The view moved one page on from the position given with setPosition: the next page of this
     * chapter, or the first page of the next chapter.
     */
    public void loadNextPage() {
        if (pagePos + 1 < curPages.size()) {
            pagePos++;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChange(pagePos);
            }
            return;
        }
        if (chapterPos + 1 >= chapterList.size() || nextPages == null) {
            return;
        }
        prevPages = curPages;
        curPages = nextPages;
        nextPages = null;
        chapterPos++;
        pagePos = 0;
        notifyChapterShown();
        prepareNext();
    }

    /**
     * The view moved one page back from the position given with setPosition: the page before in
     * this chapter, or the last page of the previous chapter.
     */
    public void loadPrevPage() {
        if (pagePos > 0) {
            pagePos--;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChange(pagePos);
            }
            return;
        }
        if (chapterPos <= 0 || prevPages == null) {
            return;
        }
        nextPages = curPages;
        curPages = prevPages;
        prevPages = null;
        chapterPos--;
        pagePos = curPages.size() - 1;
        notifyChapterShown();
        preparePrev();
    }

    // ---- reading position ----

    /** Stores the reading position (chapter, page, time) in the reading history. */
    public void saveRecord() {
        if (chapterList.isEmpty()) {
            return;
        }
        book.setChapter(chapterPos);
        book.setPagePos(pagePos);
        book.setLastRead(System.currentTimeMillis());
        BookManager.getInstance().saveBookAsync(book);
    }

    public void closeBook() {
        status = STATUS_NONE;
        pageChangeListener = null;
        pageTipBackListener = null;
        pageBackListener = null;
        batterTimeChangeListener = null;
        menuController = null;
        prevPages = null;
        nextPages = null;
        curPages = new ArrayList<>();
    }

    // ---- paging ----

    private ArrayList<ChapterPage> loadPages(int chapter) {
        BookChapter bookChapter = chapterList.get(chapter);
        BufferedReader reader = null;
        try {
            reader = getChapterReader(bookChapter);
            return paginate(chapter, bookChapter.getName(), reader);
        } catch (IOException e) {
            Log.w(TAG, "chapter " + bookChapter.getId() + " unreadable: " + e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private int glyphHeight(Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds("我", 0, 1, bounds);
        return bounds.height();
    }

    /**
     * Splits a chapter into pages. Line heights follow the ones the page text view draws: the
     * height of one glyph plus lineSpacing, paraSpacing more for a paragraph's first line, and 12
     * px less for a title line. Every line ends with "\n", so the view breaks lines where the
     * paging did.
     */
    protected ArrayList<ChapterPage> paginate(int chapter, String title, BufferedReader reader) throws IOException {
        ArrayList<ChapterPage> pages = new ArrayList<>();
        if (chapter == 0) {
            ChapterPage cover = newPage(chapter, title, 0);
            cover.pageType = PAGE_TYPE_COVER;
            pages.add(cover);
        }
        int bodyLineHeight = Math.max(1, glyphHeight(textPaint) + lineSpacing);
        int titleLineHeight = Math.max(1, glyphHeight(titlePaint) + lineSpacing - 12);
        int width = Math.max(1, visibleWidth);

        List<PageLine> lines = new ArrayList<>();
        int titleLines = 0;
        int remaining = visibleHeight;
        int paragraphPos = 0;
        String paragraph = title == null ? "" : title.trim();
        boolean isTitle = true;
        while (paragraph != null) {
            if (!paragraph.isEmpty()) {
                Paint paint = isTitle ? titlePaint : textPaint;
                int linePos = 0;
                String rest = isTitle ? paragraph : INDENT + paragraph;
                while (!rest.isEmpty()) {
                    boolean paraStart = !isTitle && linePos == 0;
                    int lineHeight = isTitle ? titleLineHeight : bodyLineHeight + (paraStart ? paraSpacing : 0);
                    if (lineHeight > remaining && !lines.isEmpty()) {
                        pages.add(textPage(chapter, title, pages.size(), lines, titleLines));
                        lines = new ArrayList<>();
                        titleLines = 0;
                        remaining = visibleHeight;
                    }
                    int count = Math.max(1, paint.breakText(rest, true, width, null));
                    String line = rest.substring(0, count);
                    rest = rest.substring(count);
                    lines.add(new PageLine(paragraphPos, linePos++, line + "\n", isTitle, paraStart));
                    if (isTitle) {
                        titleLines++;
                    }
                    remaining -= lineHeight;
                }
            }
            String next = reader == null ? null : reader.readLine();
            if (next == null) {
                break;
            }
            paragraphPos++;
            paragraph = next.trim();
            isTitle = false;
        }
        if (!lines.isEmpty() || pages.size() == (chapter == 0 ? 1 : 0)) {
            pages.add(textPage(chapter, title, pages.size(), lines, titleLines));
        }
        return pages;
    }

    private ChapterPage newPage(int chapter, String title, int position) {
        ChapterPage page = new ChapterPage();
        page.chapter = chapter;
        page.bookId = book.getId();
        page.title = title;
        page.position = position;
        page.lines = new ArrayList<>();
        return page;
    }

    private ChapterPage textPage(int chapter, String title, int position, List<PageLine> lines, int titleLines) {
        ChapterPage page = newPage(chapter, title, position);
        page.pageType = PAGE_TYPE_TEXT;
        page.lines = lines;
        page.titleLines = titleLines;
        return page;
    }
}
