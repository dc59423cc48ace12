/*
 * TextView that draws one reader page from its lines, with line-height spans and an optional
 * border on the paragraph being read aloud. setPageLoader must run first. It sizes the view to the
 * loader's visible width, picks border colors from the current page style, gets the TtsFloatPlayer
 * instance and registers a listener. That listener's onReaderParagraph stores the reported
 * position and re-renders with scrolling; its other callbacks forward to UserEventNotifier.
 * showPage and refreshText join the lines into pageText, add spans through buildSpannedText, and
 * border the matching paragraph only for a content page of the same book and chapter as the
 * player's position. In scroll mode the view then finds the top of the bordered line and posts it
 * on the EventBus.
 */
package com.renrazo.jly.book.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.PageLine;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.DramaPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.utils.PageMode;
import com.renrazo.jly.utils.PageStyle;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 书籍内容载体
 */
public class ReaderBookContentTextView extends AppCompatTextView {
    /**
     * Concatenation of the current page's line strings; every span offset below indexes into this
     * string.
     */
    private String pageText;
    private Context appContext;
    /**
     * Reused by the three chooseHeight helpers, which overwrite it on each call.
     */
    private Rect measureRect = new Rect();
    private com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader pageLoader;
    private ChapterPage page;
    /**
     * Receiver whose listener is installed in setPageLoader; it delivers reading-position updates
     * to this view.
     */
    private final UserStateReceiver pageRenderer = UserStateReceiver.newInstance();
    /**
     * Null until setPageLoader runs; refreshText checks for that, but showPage relies on it being
     * set.
     */
    private TtsFloatPlayer readDialog;
    /**
     * Border colors for the highlighted paragraph, resolved from the page style in setPageLoader.
     */
    private int fontColor;
    private int borderColor;
    /**
     * Last position from onReaderParagraph; highlightCurrentParagraph gives it the page position
     * and scrollToLine gives it the pixel offset.
     */
    private TtsFloatPlayer.ReaderPosition scrollCallback;

    public ReaderBookContentTextView(Context context) {
        this(context, null);
    }

    public ReaderBookContentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
    }

    /**
     * The page is stored before the loader check; with no loader nothing is rendered.
     */
    public void showPage(ChapterPage page, int heightIncrease) {
        this.page = page;
        if (pageLoader == null) {
            return;
        }
        try {
            // Color, size and typeface come from the loader; a failure at any step falls back to
            // the default typeface and skips the steps after it.
            setTextColor(pageLoader.textColor);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, pageLoader.textSize);
            setTypeface(pageLoader.getTypeface());
        } catch (Exception e) {
            setTypeface(Typeface.DEFAULT);
            CrashReport.postCatchedException(e);
        }
        pageText = buildPageText(page);
        // The chain below needs a content page (pageType 0) whose book and chapter match the
        // player's position before any highlight is added.
        if (readDialog.getReaderPosition() != null && pageText != null && pageLoader != null && this.page != null) {
            if (this.page.pageType == 0) {
                if (readDialog.getReaderPosition().getBookId() == null
                        || !readDialog.getReaderPosition().getBookId().equals(this.page.bookId)) {
                    setText(buildSpannedText(pageText));
                } else {
                    if (readDialog.getReaderPosition().getChapter() != this.page.chapter) {
                        setText(buildSpannedText(pageText));
                        // A different chapter gets plain spans and no highlight.
                        return;
                    }
                    SpannableString spannableString = buildSpannedText(pageText);
                    // Passes false, so showing a page never starts a scroll.
                    highlightCurrentParagraph(spannableString, false);
                    setText(spannableString);
                }
            } else {
                setText(buildSpannedText(pageText));
            }
        } else {
            setText(buildSpannedText(pageText));
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        refreshText(false);
    }

    /**
     * Re-renders pageText using the same book, chapter and page-type checks as showPage, with a
     * null check on readDialog; isScroll is passed on to the highlight step.
     */
    private void refreshText(boolean isScroll) {
        if (pageText == null) {
            // pageText is null until showPage has run, so early calls, such as visibility changes
            // during setup, do nothing.
            return;
        }
        if (pageLoader == null) {
            return;
        }
        try {
            setTypeface(pageLoader.getTypeface());
        } catch (Exception e) {
            setTypeface(Typeface.DEFAULT);
            CrashReport.postCatchedException(e);
        }
        SpannableString spannableString = buildSpannedText(pageText);
        if (readDialog == null || pageText == null || pageLoader == null || page == null) {
            setText(spannableString);
            return;
        }
        if (page.pageType != 0) {
            setText(spannableString);
            return;
        }
        if (readDialog.getReaderPosition() == null || readDialog.getReaderPosition().getBookId() == null
                || !readDialog.getReaderPosition().getBookId().equals(page.bookId)) {
            setText(spannableString);
            return;
        }

        if (readDialog.getReaderPosition().getChapter() != page.chapter) {
            setText(spannableString);
            return;
        }
        highlightCurrentParagraph(spannableString, isScroll);
        setText(spannableString);
    }

    /**
     * 高亮当前段落
     */
    private void highlightCurrentParagraph(SpannableString spannableString, boolean isScroll) {
        // Finds the page lines that belong to the paragraph being read, by paragraphPos, and sets
        // a border span over each one's trimmed text in pageText.
        if (pageText == null || page.lines == null) {
            return;
        }
        int highlightStart = -1;
        int highlightEnd = -1;

        // Lines of other paragraphs add their length to highlightEnd, which then serves as the
        // search start for the next matching line.
        for (int i = 0; i < page.lines.size(); i++) {
            if (readDialog.getReaderPosition() != null
                    && page.lines.get(i).paragraphPos != readDialog.getReaderPosition().getParagraphPos()) {
                highlightEnd += page.lines.get(i).line.length();
            } else if (readDialog.getReaderPosition() != null
                    && page.lines.get(i).paragraphPos == readDialog.getReaderPosition().getParagraphPos()) {
                // Leading and trailing whitespace is trimmed from the line before it is searched for in pageText.
                final String strRemoveBlank = page.lines.get(i).line.trim();
                // String.indexOf treats a negative start such as the initial -1 as 0.
                int start = pageText.indexOf(strRemoveBlank, highlightEnd);
                // Only the first matching line sets highlightStart, which is the offset used for
                // scrolling.
                if (highlightStart == -1) {
                    highlightStart = start;
                }
                highlightEnd = strRemoveBlank.length() + start;

                // A line not found in pageText ends the method; spans already set on earlier lines
                // remain.
                if (start == -1) {
                    return;
                }
                if (highlightEnd == -1) {
                    highlightEnd = pageText.length();
                }
                // A line that trims to empty gives start equal to highlightEnd, which ends the
                // method and skips the later lines and the scroll.
                if (start >= highlightEnd) {
                    return;
                }
                spannableString.setSpan(new com.bytedance.sdk.commonsdk.biz.proguard.p3.ParagraphBorderSpan(fontColor, borderColor),
                        start, highlightEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (scrollCallback != null) {
                    // Records which page holds the highlighted paragraph.
                    scrollCallback.setPosition(page.position);
                }
            }
        }
        // Scrolling happens only for a player-driven refresh in scroll page mode, and only after a
        // matching line was found and a position was received.
        if (isScroll
                && pageLoader.pageMode == PageMode.SCROLL
                && highlightStart != -1
                && scrollCallback != null
        ) {
            final int tempStart = highlightStart;
            // Posted so the scroll runs after the new text has been laid out.
            post(() -> scrollToLine(tempStart));
        }
    }

    /**
     * Returns the top pixel of the layout line holding the character at offset, or -1 while the
     * view has no layout yet.
     */
    private int getLineTop(AppCompatTextView textView, int offset) {
        Layout layout = textView.getLayout();
        Rect bounds = new Rect();
        if (layout != null) {
            int line = layout.getLineForOffset(offset);
            layout.getLineBounds(line, bounds);
            return bounds.top;
        }
        return -1;
    }

    private void scrollToLine(int highlightStart) {
        int lineTop = getLineTop(this, highlightStart);
        if (lineTop >= 0) {
            scrollCallback.setOffsetY(lineTop);
            // Publishes the position, now carrying the line's vertical offset, for subscribers of
            // this event key.
            EventBus.getInstance().post("RXBUS_READER_PLAYER_PARAGRAPH_VERTICAL_STATE_CHANGE", scrollCallback);
        }
    }

    /**
     * getLayoutParams must be non-null here, so the view has to be attached with layout params
     * before this call.
     */
    public void setPageLoader(com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader pageLoader) {
        this.pageLoader = pageLoader;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = pageLoader.visibleWidth;
        setLayoutParams(params);

        // settings.getReadBg() must be a valid PageStyle index.
        final PageStyle pageStyle = PageStyle.values()[((BaseActivity) getContext()).settings.getReadBg()];
        fontColor = ContextCompat.getColor(appContext, pageStyle.getMeunFontColor());
        borderColor = ContextCompat.getColor(appContext, pageStyle.getBroderUnSelectedColor());

        readDialog = TtsFloatPlayer.getInstance();

        // Cleared so a position from an earlier loader is not used for scrolling until the next
        // paragraph update.
        scrollCallback = null;

        pageRenderer.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onReaderParagraph(TtsFloatPlayer.ReaderPosition position) {
                scrollCallback = position;
                // A paragraph change re-renders with isScroll true, which may scroll to the new
                // paragraph.
                refreshText(true);
            }

            @Override
            public void onUserGoldChanged() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onUserGoldChanged(this);
            }

            @Override
            public void onReaderPageResume(String s) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onReaderPageResume(this, s);
            }

            @Override
            public void onUserBecomeVip() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onUserBecomeVip(this);
            }

            @Override
            public void onLogin() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onLogin(this);
            }

            @Override
            public void onUserInfoChanged() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onUserInfoChanged(this);
            }

            @Override
            public void onDramaFavorChanged(DramaPosition z) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onDramaFavorChanged(this, z);
            }

            @Override
            public void onLogout() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onLogout(this);
            }

            @Override
            public void onReaderPageEnd(TtsFloatPlayer.ReaderPosition position) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onReaderPageEnd(this, position);
            }

            @Override
            public void onLoveReadSettingChanged() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onLoveReadSettingChanged(this);
            }

            @Override
            public void onReaderPagePause(String s) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onReaderPagePause(this, s);
            }

            @Override
            public void onReaderVerticalPageEnd(TtsFloatPlayer.ReaderPosition position) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onReaderVerticalPageEnd(this, position);
            }
        });
    }

    private void chooseTitleHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
        // Measures one reference glyph with the title paint: top is the glyph top minus half the
        // line spacing, descent is the glyph bottom plus half the spacing minus 12. Example: glyph
        // top -30, bottom 6, spacing 20 gives top -40 and descent 4, a 44 px line.
        float tempLineSpacing = pageLoader.lineSpacing;
        pageLoader.titlePaint.getTextBounds("我", 0, 1, measureRect);
        int baseline = measureRect.top;
        fontMetricsInt.descent = measureRect.bottom + (int) (tempLineSpacing / 2 - 12);
        fontMetricsInt.top = baseline - (int) (tempLineSpacing / 2);
        fontMetricsInt.bottom = fontMetricsInt.descent;
        fontMetricsInt.ascent = fontMetricsInt.top;
    }

    /**
     * Like a body line, but with pageLoader.paraSpacing extra space above the first line of a paragraph:
     * with Z 10 the top is -50.
     */
    private void chooseFirstLineHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
        // With glyph top -30, bottom 6, spacing 20 and paraSpacing 15, top becomes -55 and descent
        // 16, a 71 px line.
        float tempLineSpacing = pageLoader.lineSpacing;
        pageLoader.textPaint.getTextBounds("我", 0, 1, measureRect);
        int baseline = measureRect.top;
        fontMetricsInt.descent = measureRect.bottom + (int) (tempLineSpacing / 2);
        fontMetricsInt.top = baseline - (int) (tempLineSpacing / 2 + pageLoader.paraSpacing);
        fontMetricsInt.bottom = fontMetricsInt.descent;
        fontMetricsInt.ascent = fontMetricsInt.top;
    }

    private void chooseBodyLineHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
        // Body lines get half the line spacing above and below the glyph: top -30, bottom 6,
        // spacing 20 give top -40 and descent 16, a 56 px line.
        float tempLineSpacing = pageLoader.lineSpacing;
        pageLoader.textPaint.getTextBounds("我", 0, 1, measureRect);
        int baseline = measureRect.top;
        fontMetricsInt.descent = measureRect.bottom + (int) (tempLineSpacing / 2);
        fontMetricsInt.top = baseline - (int) (tempLineSpacing / 2);
        fontMetricsInt.bottom = fontMetricsInt.descent;
        fontMetricsInt.ascent = fontMetricsInt.top;
    }

    /**
     * Reads this.page, not only the argument, so page must be set; with null lines the text is
     * returned without spans.
     */
    private SpannableString buildSpannedText(String pageText) {
        SpannableString spannableString = new SpannableString(pageText);
        int titleIndex = 0;
        int lineIndex = 0;
        if (page.lines == null) {
            return spannableString;
        }
        for (int k = 0; k < page.lines.size(); k++) {
            PageLine line = page.lines.get(k);
            // 修改标题高度
            // 重载LineHeightSpan 方法中的 chooseHeight
            if (page.pageType == 0) {
                // Title spans apply only on a chapter's first page: position 1 in chapter 0,
                // position 0 in any later chapter.
                if ((page.chapter == 0
                                && page.position == 1)
                                ||
                                (page.chapter > 0
                                        &&
                                        page.position == 0)
                ) {
                    // titleIndex advances only over title lines, so its offsets match pageText
                    // when the title lines come first on the page.
                    if (line.isTitle) {
                        if (!line.line.isEmpty()) {
                            spannableString.setSpan(new LineHeightSpan() {
                                @Override
                                public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
                                    chooseTitleHeight(text, start, end, spanstartv, lineHeight, fontMetricsInt);
                                }
                            }, titleIndex, titleIndex + line.line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                                    titleIndex, titleIndex + line.line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // AbsoluteSizeSpan with one argument takes pixels, matching the pixel
                            // size used for the body text.
                            spannableString.setSpan(new AbsoluteSizeSpan(pageLoader.titleSize),
                                    titleIndex, titleIndex + line.line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        titleIndex += line.line.length();
                    }
                }
            }
            if (page.pageType == 0) {
                // 修改正文高度
                if (!line.isTitle) {
                    if (!line.line.isEmpty()) {
                        // A paragraph's first line gets paraSpacing extra space above it; other
                        // body lines use the plain body height.
                        if (line.isTextParaStart) {
                            spannableString.setSpan(new LineHeightSpan() {
                                @Override
                                public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
                                    chooseFirstLineHeight(text, start, end, spanstartv, lineHeight, fontMetricsInt);
                                }
                            }, lineIndex, lineIndex + line.line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(new LineHeightSpan() {
                                @Override
                                public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
                                    chooseBodyLineHeight(text, start, end, spanstartv, lineHeight, fontMetricsInt);
                                }
                            }, lineIndex, lineIndex + line.line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            // lineIndex advances over every line, including titles and empty lines, so it stays
            // aligned with pageText, which joins the same lines in the same order.
            lineIndex += line.line.length();
        }
        return spannableString;
    }

    /**
     * Joins the line strings with no separator between them and returns an empty string when the
     * page has no lines.
     */
    public String buildPageText(ChapterPage page) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<PageLine> lines = page.lines;
        if (lines == null || lines.isEmpty()) {
            return builder.toString();
        }
        for (PageLine line : lines) {
            builder.append(line.line);
        }
        return builder.toString();
    }
}
