/*
 * Wraps the text page layout and shows one chapter page, picked by index from the given list, in
 * the contained text view.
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

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.bytedance.sdk.djx.djxsdk_lite.R;

import java.util.List;

public class VerticalReaderContentTextView extends LinearLayout {
    private View rootView;
    private ReaderBookContentTextView textView;
    private PageLoader pageLoader;

    public VerticalReaderContentTextView(@NonNull Context context, PageLoader pageLoader) {
        super(context, null);
        this.pageLoader = pageLoader;
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.vertical_content_text_view, this, true);
        // Height wraps the content, so each text page in the vertical list is only as tall as its
        // text, unlike the full-screen cover.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = rootView.findViewById(R.id.rc_content);
        textView.setPageLoader(pageLoader);
    }

    public void bindContent(Context context, List<ChapterPage> chapterPages, int position, ViewActionListener listener) {
        // A null list or an index past the end shows nothing. The context and listener are not
        // passed on.
        if (null != chapterPages && position < chapterPages.size()) {
            ChapterPage pagePosition = chapterPages.get(position);
            textView.showPage(pagePosition, position);
        }
    }

    /**
     * XML constructor: pageLoader is still null during initView, so the text view gets a null
     * loader.
     */
    public VerticalReaderContentTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


}
