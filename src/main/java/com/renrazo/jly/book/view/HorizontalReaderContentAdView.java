/*
 * Page view for an ad page in the horizontal reader. It inflates a layout holding a top title bar
 * and a ReaderContentAdView, hands the loader to the title bar, and forwards binding and refresh
 * calls to the content view. A view built through the AttributeSet constructor never stores a
 * loader, so its title bar receives null.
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

public class HorizontalReaderContentAdView extends LinearLayout {
    private View rootView;
    private ReaderBookTopTitleView titleView;
    private ReaderContentAdView contentView;
    private PageLoader pageLoader;

    public HorizontalReaderContentAdView(@NonNull Context context, PageLoader pageLoader) {
        super(context, null);
        this.pageLoader = pageLoader;
        b(context);
    }

    public HorizontalReaderContentAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        b(context);
    }

    @SuppressLint("CutPasteId")
    private void b(Context context) {
        rootView = LayoutInflater.from(context).inflate(2131427586, this, true);
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.titleView = rootView.findViewById(2131233043);
        titleView.setPageLoader(pageLoader);
        contentView = rootView.findViewById(2131232706);
    }

    @SuppressLint("SetTextI18n")
    public void bindPage(Context context, List<ChapterPage> pages, int i, ViewActionListener listener) {
        ChapterPage pageData = pages.get(i);
        titleView.setTitle(pageData.title);
        contentView.onPageRefresh(context, pages, i, null);
    }

    /**
     * Forwards the index to onPageHide on the content view.
     */
    public void refreshAd(Context context, int i) {
        contentView.onPageHide(context, i);
    }
}
