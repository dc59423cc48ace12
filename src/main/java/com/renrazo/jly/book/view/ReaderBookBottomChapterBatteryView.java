/*
 * Bottom strip of the reader that shows reading progress and a tip line beside a battery and time
 * view. updateProgress does work only when the page position changes. It shows either
 * page-in-chapter as n/count or the percentage of the book's words before the current chapter,
 * chosen by pageLoader.progressByPage. When bottom tips are enabled it also shows the current tip
 * from ReaderTipProvider. Tips of type 1 or 5 are underlined and make the view clickable, passing
 * the tip type to pageLoader.onPageTipClick. setPageLoader must run before updateProgress and also
 * passes the loader to the battery view.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderTipProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 阅读器章节 电池进度条
 */
public class ReaderBookBottomChapterBatteryView extends LinearLayout {

    private BatteryTimeView batteryTimeView;
    private View rootView;
    /**
     * Shared tip source fetched once through getInstance; each update asks it for the current tip.
     */
    private ReaderTipProvider batteryHelper;
    /**
     * Starts at -1, which no page index equals, so the first updateProgress call always renders.
     */
    private int lastPosition = -1;
    private TextView tipText; // 提示文字
    private TextView progressText; // 进度文字
    private PageLoader pageLoader;

    public ReaderBookBottomChapterBatteryView(Context context) {
        super(context, null);
        initView(context, null);
    }

    public ReaderBookBottomChapterBatteryView(Context context,
                                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_reader_book_bottom_chapter_battery, this, true);
        batteryTimeView = rootView.findViewById(R.id.batteryTimeView);
        tipText = rootView.findViewById(R.id.tipText);
        progressText = rootView.findViewById(R.id.progressText);
        batteryHelper = ReaderTipProvider.getInstance();
    }

    /**
     * 更新进度
     *
     * @param currentChapter 章节页面
     * @param position       当前页
     */
    @SuppressLint("SetTextI18n")
    public void updateProgress(Context context, List<ChapterPage> currentChapter,
                      int position, ViewActionListener viewActionListener) {
        // A repeated position skips all rendering; only lastPosition is rewritten at the end.
        if (lastPosition != position) {
            // 进度
            if (currentChapter == null || currentChapter.isEmpty()
                    || pageLoader.getPages() == null || pageLoader.getPages().isEmpty()
            ) {
                // Returning here leaves lastPosition unchanged, so a later call with the same
                // position tries again.
                return;
            }
            if (pageLoader.progressByPage) {
                // 按页显示
                ChapterPage p = currentChapter.get(position);
                // Counts the content pages (pageType 0) in the list that belong to the same
                // chapter as the current page.
                int count = 0;
                for (ChapterPage chapterPage : currentChapter) {
                    if (chapterPage.pageType == 0) {
                        if (chapterPage.chapter == p.chapter) {
                            count++;
                        }
                    }
                }
                // Chapter 0 shows p.position as it is, later chapters add one: position 0 in
                // chapter 3 with 12 content pages reads "1/12", and position 1 in chapter 0 also
                // reads "1/count".
                progressText.setText((p.chapter == 0 ? p.position : p.position + 1) + "/" + count);
            } else {
                // 按字数百分比显示
                int totalWord = 0;
                // Sums the word counts of every chapter before the current one; a parse or index
                // failure is reported and the sum so far is kept.
                try {
                    List<BookChapter> currentAll = pageLoader.getChapterList();
                    // 累加之前章节的字数
                    for (int i = 0; i < pageLoader.getChapter(); i++) {
                        totalWord = totalWord + Integer.parseInt(currentAll.get(i).getWords());
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                int bookWords;
                try {
                    // If the book's word count cannot be parsed, totalWord stands in with a floor
                    // of 1, so the result reads 0.0% when totalWord is 0 and 100.0% otherwise.
                    bookWords = Integer.parseInt(pageLoader.getBook().getWords());
                } catch (Exception e) {
                    bookWords = Math.max(0, totalWord);
                    if (bookWords == 0) {
                        bookWords = 1;
                    }
                    CrashReport.postCatchedException(e);
                }
                // Example: 25000 words before this chapter in a 100000-word book gives 25.0, shown
                // as "25.0%".
                double percent = 100 * (double) totalWord / bookWords;
                // String.format uses the default locale, so the decimal separator can be a comma
                // on some devices.
                String percentStr = String.format("%.1f", percent) + "%";
                progressText.setText(percentStr);
            }
            // 提示文字
            if (((BaseActivity) context).settings.isBottomTextTips()) {
                tipText.setVisibility(VISIBLE);
                ReaderTipProvider.Tip batteryMessage = batteryHelper.getTip();
                // A null tip or a tip with null text leaves the previous tip text in place.
                if (batteryMessage != null && batteryMessage.getText() != null) {
                    if (batteryMessage.getType() == 1
                            || batteryMessage.getType() == 5) {
                        SpannableString ss = new SpannableString(batteryMessage.getText());
                        UnderlineSpan u = new UnderlineSpan();
                        // The span covers the whole tip text, underlining all of it.
                        ss.setSpan(u, 0, batteryMessage.getText().length(), 0);
                        tipText.setText(ss);
                        // The listener goes on this whole view, not on tipText, and captures this
                        // tip, so a click reports the type of the latest underlined tip.
                        setOnClickListener(v -> onTipClick(batteryMessage, v));
                    } else {
                        tipText.setText(batteryMessage.getText());
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the tip's space in the layout, so the progress
                // text does not shift.
                tipText.setVisibility(INVISIBLE);
            }
        }
        lastPosition = position;
    }

    private void onTipClick(ReaderTipProvider.Tip batteryMessage, View v) {
        pageLoader.onPageTipClick(batteryMessage.getType());
    }

    /**
     * Also hands the loader to the battery and time view, so both read the same reader state.
     */
    public void setPageLoader(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
        batteryTimeView.setPageLoader(pageLoader);
    }
}
