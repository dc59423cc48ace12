/*
 * Shows the book's chapters in a bottom sheet, lets the user flip the list order, and reports the
 * picked chapter index through a listener. The constructor loads the chapter list and saved
 * chapter from the book, inflates the layout, and calls initView to fill the list and wire the
 * clicks. The reversed flag and currentIndex are shared by the reverse and item-click handlers.
 * Because of them, a tapped row is always mapped back to its index in the book's own order before
 * it is reported.
 */
package com.renrazo.jly.book.view.bookDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.DaoSessionProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.SimplePageNumberAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TimeAgoFormatter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.databinding.ReadBookPlayChapterDialogBinding;
import com.renrazo.jly.utils.PageStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 章节选择窗口。
 */
public class ReadBookChapterDialog extends BottomSheetDialog {

    /**
     * Holds the rows and the reverse toggle; its icon is set here, and it is wired to
     * onReverseOrderClick even though the field is named closeButton.
     */
    private final ReadBookPlayChapterDialogBinding binding;
    private SimplePageNumberAdapter chapterAdapter;
    /**
     * The list the adapter shows; after the first reverse it is a reversed copy, not the book's
     * list.
     */
    private List<BookChapter> chapters;

    private Context context;
    private BookBean book;

    private OnChapterSelectedListener listener;
    /**
     * Index in the book's unreversed order; it starts at the book's saved chapter and is updated
     * on each pick.
     */
    private int currentIndex = 0;
    private boolean reversed = false;


    public ReadBookChapterDialog(@NonNull final Context context, final BookBean book) {
        // The context must be a BaseActivity, or the cast throws ClassCastException; the night
        // reading background selects the first style.
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal() ? 2131820915 : 2131820914);
        setCancelable(false);
        this.context = context;
        this.book = book;
        // The DAO session is attached before getBookChapterList here and getBookChapters in
        // initView are called on this book.
        this.book.__setDaoSession(DaoSessionProvider.getInstance().getDaoSession());
        this.chapters = book.getBookChapterList();
        this.currentIndex = book.getChapter();
        this.binding = ReadBookPlayChapterDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        initView();
    }

    // 章节项点击事件处理：关闭窗口并通知外部
    private void onChapterItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed before the listener runs, so the callback fires with the sheet
        // already closing.
        dismiss();
        // Undoes the display reversal: with 10 chapters shown reversed, tapping row 0 reports 10 -
        // 0 - 1 = 9.
        int actualIndex = reversed ? chapters.size() - position - 1 : position;
        this.currentIndex = actualIndex;
        notifyChapterSelected(actualIndex);
    }

    // 倒序按钮点击事件处理：切换列表顺序
    private void onReverseOrderClick(View view) {
        // Returns early for an empty list, and after onCloseClick has set chapters to null.
        if (chapters == null || chapters.isEmpty()) return;

        reversed = !reversed;
        // 更新倒序按钮图标
        if (reversed) {
            binding.closeButton.setImageResource(2131558587);
        } else {
            binding.closeButton.setImageResource(2131558586);
        }
        // 执行列表倒序并更新界面
        chapters = new ArrayList<>(chapters);
        // The copy made just above means the reversal reorders only this copy, never the list
        // returned by the book.
        Collections.reverse(chapters);
        chapterAdapter.setChapters(chapters);
        // Mirrors the saved index into display position: chapter 2 of 10 sits at row 10 - 2 - 1 =
        // 7 when reversed.
        chapterAdapter.setSelectedIndex(reversed ? chapters.size() - currentIndex - 1 : currentIndex);
        binding.chapterList.setSelection(reversed ? chapters.size() - currentIndex - 1 : currentIndex);
    }

    // 关闭按钮点击事件处理：释放资源并关闭窗口
    private void onCloseClick(View view) {
        // Clears the held references before dismissing; afterwards onReverseOrderClick exits at
        // its null check.
        context = null;
        chapterAdapter = null;
        chapters = null;
        listener = null;
        book = null;
        dismiss();
    }

    // 通知外部章节选择结果
    private void notifyChapterSelected(int chapterIndex) {
        if (listener != null) {
            listener.onChapterSelected(chapterIndex);
        }
    }

    /**
     * 初始化页面控件与列表事件监听。
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        chapterAdapter = new SimplePageNumberAdapter();
        binding.chapterList.setAdapter(chapterAdapter);
        binding.chapterList.setFastScrollEnabled(true);
        binding.chapterList.setFooterDividersEnabled(false);
        binding.chapterList.setDivider(null);

        // 更新状态显示
        String str = "在更".equals(book.getUpdateState()) ? "连载中" + TimeAgoFormatter.formatTimeAgo(book.getUpdateTime()) + "更新" : "已完结共" + book.getBookChapters().size() + "章";
        // str shows the relative update time when the state equals "在更"; otherwise it shows the
        // size of getBookChapters as the chapter total.
        binding.titleText.setText(str);
        binding.labelText.setText(book.getTitle());
        // 加载章节数据
        if (chapters != null && !chapters.isEmpty()) {
            // Rewrites each chapter's name in place, so the converted text stays on the
            // BookChapter objects the book holds.
            for (BookChapter item : chapters) {
                String name = TextFormatUtils.convertChinese(item.getName(), context);
                item.setName(name);
            }
            chapterAdapter.setChapters(chapters);
            // The list is still in book order here, so currentIndex is used directly as the row.
            chapterAdapter.setSelectedIndex(currentIndex);
            binding.chapterList.setSelection(currentIndex);
        }

        // ========== 设置点击事件 ==========
        // 章节列表项点击
        binding.chapterList.setOnItemClickListener((parent, view, position, id) -> {onChapterItemClick(parent, view, position, id);});
        // 倒序按钮点击
        binding.closeButton.setOnClickListener(this::onReverseOrderClick);
        // 关闭按钮点击
        binding.chapterLayout.setOnClickListener(this::onCloseClick);
    }
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(final OnChapterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * index is always a position in the book's unreversed chapter order.
     */
    public interface OnChapterSelectedListener {
        void onChapterSelected(int index);
    }


}
