/*
 * Inflates a reader page made of a top title bar, a content area, a bottom chapter and battery
 * strip, and a bottom bar, and gives the same PageLoader to the three reader subviews. The battery
 * strip's visibility follows the hosting activity's settings, and the bottom bar's follows the
 * user's ad flag. bindChapter then fills the page for one position in a chapter page list.
 */
package com.renrazo.jly.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;

import java.util.List;

public class HorizontalReaderContentTextView extends LinearLayout {
    private View rootView;
    private ReaderBookTopTitleView topTitleView;
    private ReaderBookContentTextView contentView;
    private ReaderBookBottomChapterBatteryView batteryView;
    private View bottomBarView;
    /**
     * Passed to the title, content and battery subviews in initViews, so it must be assigned
     * before initViews runs, as the first constructor does.
     */
    private PageLoader pageLoader;

    public HorizontalReaderContentTextView(@NonNull Context context, PageLoader pageLoader) {
        super(context, null);
        this.pageLoader = pageLoader;
        initViews(context);
    }

    /**
     * Used when the view is inflated from XML; pageLoader is still null here, so initViews passes
     * null to all three subviews.
     */
    public HorizontalReaderContentTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context) {
        // attachToRoot is true, so the returned root is this layout itself and the lookups below
        // search its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_horizontal_reader_book_content_page, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bottomBarView=rootView.findViewById(R.id.view_reader_book_bottom_view);
        topTitleView = rootView.findViewById(R.id.view_reader_book_top_title);
        topTitleView.setPageLoader(pageLoader);
        contentView = rootView.findViewById(R.id.view_reader_book_content);
        contentView.setPageLoader(pageLoader);
        batteryView = rootView.findViewById(R.id.view_reader_book_bottom_chapter_battery);
        batteryView.setPageLoader(pageLoader);
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        if (((BaseActivity) context).settings.isBottomTips()) {
            batteryView.setVisibility(VISIBLE);
        } else {
            batteryView.setVisibility(GONE);
        }
        if(UserInfoManager.getInstance().isAdEnabled()){
            bottomBarView.setVisibility(VISIBLE);
        }else{
            bottomBarView.setVisibility(GONE);
        }

    }

    /**
     * position indexes pages; an out-of-range value makes pages.get throw before any subview
     * changes. The battery view gets the whole list, the position and the listener to work out its
     * progress.
     */
    public void bindChapter(Context context, List<ChapterPage> pages, int position, ViewActionListener iReaderChapterScrollView) {
        ChapterPage chapter = pages.get(position);
        contentView.showPage(chapter,position);
        topTitleView.setTitle(chapter.title);
        batteryView.updateProgress(context, pages, position, iReaderChapterScrollView);

    }

}
