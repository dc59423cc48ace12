/*
 * Renders the book's cover page inside the reader. initView inflates the layout and keeps its
 * child views. bindData fills them from the book of the PageLoader given through setPageLoader,
 * which must be set first or bindData does nothing. addTags turns the book's comma-separated tag
 * string into tappable chips, each opening the category filter for its tag. The summary is
 * shortened once and cached, with a "more" link that opens a dialog holding the full text, and the
 * start-reading hint follows the loader's page mode.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.NumberFormatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextEllipsizer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.cbman.roundimageview.RoundImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.view.bookDialog.ReadBookSummaryDialog;
import com.renrazo.jly.category.activity.CategoryBookFilterActivity;
import com.renrazo.jly.utils.PageMode;

import java.util.Arrays;
import java.util.List;

import org.jsoup.internal.StringUtil;

public class ReaderContentCoverView extends LinearLayout {
    private View rootView;
    private RoundImageView coverImage;
    private TextView titleView;
    private TextView authorView;
    private TextView scoreView;
    private TextView commentView;
    private TextView readersView;
    private TextView wordsView;
    private TextView wordCountView;
    private TextView readHintView;
    private ImageView readIcon;
    private TextView summaryView;
    private TextView summaryMoreView;
    private FlowLayout tagsLayout;
    private PageLoader pageLoader;
    /**
     * Shortened summary, computed on the first bind that sees a summary and reused by later binds,
     * so the text is not measured again.
     */
    private String summaryText;
    /**
     * Context kept from construction. The tag chips, their clicks and the summary dialog use it,
     * not the context passed to bindData.
     */
    private Context context;

    public ReaderContentCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(2131427887, this, true);
        this.context = context;
        // Matches the parent in both directions so the cover fills a whole page.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverImage = rootView.findViewById(R.id.biv_cover);
        titleView = rootView.findViewById(R.id.tv_title);
        authorView = rootView.findViewById(R.id.tv_author);
        scoreView = rootView.findViewById(R.id.tv_score);
        commentView = rootView.findViewById(R.id.tv_comment);
        summaryMoreView = rootView.findViewById(R.id.tv_summary_more);
        readersView = rootView.findViewById(R.id.tv_readers);
        wordsView = rootView.findViewById(R.id.tv_words);
        wordCountView = findViewById(R.id.tv_word_count);
        readHintView = findViewById(R.id.tv_read_hint);
        readIcon = findViewById(R.id.tv_read_hint_icon);
        summaryView = rootView.findViewById(R.id.tv_summary);
        tagsLayout = findViewById(R.id.ll_tags);
        tagsLayout.setMaxRows(1);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(Context context, List<ChapterPage> chapterPages, int index, ViewActionListener listener) {
        // Without a loader there is no book, so every view keeps its earlier or layout content;
        // setPageLoader has to come before this call.
        if (pageLoader == null) return;
        BookBean book = pageLoader.getBook();
        titleView.setText(book.getTitle());
        authorView.setText(book.getAuthor());
        if (!TextUtils.isEmpty(book.getTags())) {
            // For example, tags "a,b" give two chips. A null or empty tag string skips addTags, so
            // chips from an earlier bind stay in place.
            addTags(Arrays.asList(book.getTags().split(",")), book);
        }
        ImageLoader.getInstance().loadImage(coverImage, book.getCover(), 2131165940, 6);
        // formatCount splits the word count into a number and a unit, shown in two views; the unit
        // gets the 字 character appended.
        NumberFormatUtils.FormattedCount words = NumberFormatUtils.formatCount(book.getWords());
        wordsView.setText(words.getNumber());
        wordCountView.setText(words.getUnit() + "字");
        scoreView.setText(book.getScore());
        commentView.setText(book.getComments() + "点评");
        readersView.setText(book.getReaders());
        // A blank summary leaves the summary view untouched. Otherwise the first bind measures and
        // caches the text, and later binds reuse summaryText directly.
        if (!StringUtil.isBlank(book.getSummary())) {
            if (StringUtil.isBlank(summaryText)) {
                // The summary is shortened once the view has been laid out
                summaryView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The returned text is both cached and displayed. onSuccess reveals the
                        // more link, whose dialog receives the full, unshortened summary.
                        summaryText = TextEllipsizer.ellipsizeText(book.getSummary(), summaryView, 8, "更多", new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                summaryMoreView.setVisibility(VISIBLE);
                                summaryMoreView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Qualified field access is needed here, because
                                        // bindData's own context parameter shadows the field
                                        // inside these anonymous classes.
                                        new ReadBookSummaryDialog(ReaderContentCoverView.this.context, book.getSummary()).show();
                                    }
                                });
                            }

                            @Override
                            public void onError(String error) {
                                // A failure goes to the shared error reporter and the more link is
                                // not revealed; the text returned by ellipsizeText is still set.
                                CallbackUtils.reportError(this, error);
                            }
                        });
                        summaryView.setText(summaryText);
                    }
                });
            } else {
                summaryView.setText(summaryText);
            }
        }
        // As in the other reader pages, scroll mode shows the swipe-down start hint, while every
        // other mode, or no mode at all, shows the swipe-left one.
        if (pageLoader.pageMode != null && pageLoader.pageMode == PageMode.SCROLL) {
            readIcon.setVisibility(VISIBLE);
            readIcon.setImageResource(2131558645);
            readHintView.setText("下滑开始阅读");
        } else {
            readIcon.setVisibility(VISIBLE);
            readIcon.setImageResource(2131558644);
            readHintView.setText("左滑开始阅读");
        }
    }

    public void addTags(List<String> tags, BookBean book) {
        // Clearing first means a rebind replaces the chips instead of appending a second set.
        tagsLayout.removeAllViews();
        // Padding is converted from dp to pixels: 4 dp vertically and 12 dp horizontally. The
        // horizontal value also serves as the right margin separating chips.
        int verticalPadding = DisplayUtils.dpToPx(4.0F);
        int horizontalPadding = DisplayUtils.dpToPx(12.0F);
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            TextView textView = new TextView(context);
            textView.setText(tag);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            // The fill and the stroke (width 3) use the same theme colour, giving a solid pill
            // with 24 dp corners.
            textView.setBackground(GradientDrawableBuilder.create()
                    .setColor(ThemeAttrUtils.getThemeData(textView.getContext(), 2130904336))
                    .setStroke(ThemeAttrUtils.getThemeData(textView.getContext(), 2130904336), 3)
                    .setCornerRadiusDp(24)
                    .getDrawable());
            textView.setTextColor(ThemeAttrUtils.getThemeData(textView.getContext(), 2130904324));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = horizontalPadding;
            textView.setLayoutParams(params);
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each chip captures its own tag and the book's channel id, so a tap opens the
                    // filter for exactly that tag.
                    CategoryBookFilterActivity.start(context, tag, book.getChannelId(), false);
                }
            });
            tagsLayout.addView(textView);
        }
    }

    public void setPageLoader(PageLoader pageLoader) {
        // Only stores the loader; nothing is redrawn until the next bindData.
        this.pageLoader = pageLoader;
    }
}
