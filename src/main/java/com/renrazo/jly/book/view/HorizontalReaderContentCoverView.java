/*
 * Page view for a cover page. It inflates a layout holding a ReaderContentCoverView, hands it the
 * loader, and forwards bindPage to it along with the listener. The AttributeSet constructor leaves
 * the loader null.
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

public class HorizontalReaderContentCoverView extends LinearLayout {
    private View rootView;
    private ReaderContentCoverView contentView;
    private PageLoader pageLoader;

    public HorizontalReaderContentCoverView(@NonNull Context context, PageLoader pageLoader) {
        super(context, null);
        this.pageLoader = pageLoader;
        b(context);
    }

    public HorizontalReaderContentCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        b(context);
    }

    /**
     * Called by both constructors after any loader is stored, so the content view receives the
     * field's value at that point.
     */
    private void b(Context context) {
        rootView = LayoutInflater.from(context).inflate(2131427587, this, true);
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.contentView = rootView.findViewById(2131232707);
        contentView.setPageLoader(pageLoader);
    }

    @SuppressLint("SetTextI18n")
    public void bindPage(Context context, List<ChapterPage> pages, int i, ViewActionListener listener) {
        // Skips binding when the layout did not supply the content view.
        if (this.contentView != null) {
            this.contentView.bindData(context, pages, i, listener);
        }
    }
}
