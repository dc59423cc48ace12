/*
 * Page view for an error page. It inflates a layout holding the shared title bar and a
 * ReaderContentErrorView and gives the loader to both. On bindPage it shows the page title and
 * forwards the page list, index and listener to the error view.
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

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;

import java.util.List;

public class HorizontalReaderContentErrorView extends LinearLayout {
    private View rootView;
    private ReaderBookTopTitleView titleView;
    private ReaderContentErrorView errorView;
    private PageLoader pageLoader;

    public HorizontalReaderContentErrorView(@NonNull Context context, PageLoader pageLoader) {
        super(context, null);
        this.pageLoader = pageLoader;
        b(context);
    }

    public HorizontalReaderContentErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        b(context);
    }

    @SuppressLint("CutPasteId")
    private void b(Context context) {
        rootView = LayoutInflater.from(context).inflate(2131427588, this, true);
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.titleView = rootView.findViewById(2131233043);
        titleView.setPageLoader(pageLoader);
        errorView = rootView.findViewById(2131232708);
        errorView.setBookPageLoader(pageLoader);
    }

    @SuppressLint("SetTextI18n")
    public void bindPage(Context context, List<ChapterPage> pages, int i, ViewActionListener listener) {
        // pages must hold index i. Unlike in the ad page view, the listener is passed on to the
        // child view here.
        ChapterPage pageData = pages.get(i);
        titleView.setTitle(pageData.title);
        errorView.bindData(context, pages, i, listener);
    }
}
