/*
 * Full-screen wrapper that inflates the cover layout and forwards page data to the contained cover
 * view, which receives the shared PageLoader when built.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.bytedance.sdk.djx.djxsdk_lite.R;

import java.util.List;

public class VerticalReaderContentCoverView extends LinearLayout {
    private View rootView;
    private ReaderContentCoverView coverView;
    private PageLoader pageLoader;

    public VerticalReaderContentCoverView(@NonNull Context context, PageLoader pageLoader) {
        super(context, null);
        this.pageLoader = pageLoader;
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.vertical_content_cover_view, this, true);
        // Fills the parent in both directions, so a cover item takes a whole screen in the
        // vertical list.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverView = rootView.findViewById(R.id.rc_book_cover);
        coverView.setPageLoader(pageLoader);
    }

    @SuppressLint("SetTextI18n")
    public void bindContent(Context context, List<ChapterPage> chapterPages, int position, ViewActionListener listener) {
        if (null != coverView) {
            coverView.bindData(context, chapterPages, position, listener);
        }

    }

    /**
     * Used when inflated from XML. pageLoader is still null when initView runs, so the cover view
     * receives a null loader.
     */
    public VerticalReaderContentCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


}
