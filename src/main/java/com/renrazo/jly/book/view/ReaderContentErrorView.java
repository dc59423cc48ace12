/*
 * Shows a network-error page in the reader, with a retry action that asks the PageLoader to reload
 * the chapter behind the failed page. initView inflates the layout and sets the continue-reading
 * hint from the loader's page mode, but only when the constructor receives a loader. bindData
 * wires the error view's refresh text to onRetryClick with the page list and index it was given.
 * setBookPageLoader can supply or replace the loader afterwards.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.base.NetworkErrorView;
import com.renrazo.jly.utils.PageMode;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class ReaderContentErrorView extends LinearLayout {
    private View rootView;
    private NetworkErrorView errorView;
    private PageLoader pageLoader;

    public ReaderContentErrorView(@NonNull Context context, PageLoader pageLoader) {
        super(context, null);
        initView(context, pageLoader);
    }

    /**
     * Layout-inflation path: with no loader, retry taps do nothing until setBookPageLoader
     * supplies one, and the hint stays as the layout defines it.
     */
    public ReaderContentErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    @SuppressLint("CutPasteId")
    private void initView(Context context, PageLoader pageLoader) {
        rootView = LayoutInflater.from(context).inflate(2131427888, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.pageLoader = pageLoader;
        errorView = rootView.findViewById(R.id.errorView);
        TextView tvReadHint = findViewById(R.id.tv_read_hint);
        ImageView readHintIcon = findViewById(R.id.tv_read_hint_icon);
        if (pageLoader != null) {
            if (this.pageLoader.pageMode != null && this.pageLoader.pageMode == PageMode.SCROLL) {
                readHintIcon.setVisibility(View.VISIBLE);
                readHintIcon.setImageResource(2131558645);
                tvReadHint.setText("下滑继续阅读");
            } else {
                readHintIcon.setVisibility(View.VISIBLE);
                readHintIcon.setImageResource(2131558644);
                tvReadHint.setText("左滑继续阅读");
            }
        }
    }

    private void onRetryClick(List<ChapterPage> chapterPages, int index, View v) {
        // With no loader, the tap is ignored.
        if (pageLoader != null) {
            try {
                // The loader's status is set to 0 before the chapter of the page at index is
                // reloaded; for example, index 2 reloads chapterPages.get(2).chapter.
                pageLoader.setStatus(0);
                pageLoader.loadChapter(chapterPages.get(index).chapter);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(Context context, List<ChapterPage> chapterPages, int index, ViewActionListener listener) {
        // Each bind replaces the previous listener, so a retry always uses the latest page list
        // and index.
        errorView.getRefreshTextView().setOnClickListener(v -> {
            onRetryClick(chapterPages, index, v);
        });
    }

    public void setBookPageLoader(PageLoader pageLoader) {
        // Only later retries see the new loader; the hint chosen at construction is not revisited.
        this.pageLoader = pageLoader;
    }
}
