/*
 * Backs a RecyclerView with the user's shelf history from one UserCollectBookHistoryData, or with
 * a single empty-state row when its list is null or empty. HistoryBookViewHolder binds each book
 * row and reads the data's event on each bind: in MANAGE mode a tap sends "select" to the listener
 * set by setOnItemClickListener, and otherwise a tap opens the reading screen for that book. The
 * empty-state row sends "goBookHome" through the same listener. The data object is kept by
 * reference, so selection or event changes made on it appear on the next redraw.
 */
package com.renrazo.jly.bookshelf.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CollectBookItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DateUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.UserCollectBookHistoryData;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.utils.BeanCopyUtil;
import com.renrazo.jly.weiget.refreshView.adapter.holder.RecycleNoDataViewHolder;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 书架-历史适配器
 */
public class BookShelfHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;//上下文
    /**
     * Read on every count, type and bind call; the list, the event and each book's selected flag
     * all come from this one object.
     */
    private final UserCollectBookHistoryData historyData;//书架数据
    /**
     * Taps call it without a null check, so it must be set before the list can be tapped.
     */
    private ViewActionListener itemClickListener;//监听器

    public BookShelfHistoryAdapter(Context context, UserCollectBookHistoryData historyData) {
        this.context = context;
        this.historyData = historyData;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty one both give one row, the empty-state row, so the list is
        // never blank.
        if (historyData.getUserBookCollectHistoryBean() == null || historyData.getUserBookCollectHistoryBean().isEmpty()) {
            return 1;
        } else {
            return historyData.getUserBookCollectHistoryBean().size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so a non-empty list has no empty-state row.
        if (historyData.getUserBookCollectHistoryBean() == null || historyData.getUserBookCollectHistoryBean().isEmpty()) {
            return RecycleNoDataViewHolder.noDataViewType;
        } else {
            return HistoryBookViewHolder.viewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty-state row gets a "shelf has no content" message and a "find books" label, and
        // a tap anywhere on it goes to onHomeClick.
        if (holder instanceof RecycleNoDataViewHolder noDataViewHolder) {
            noDataViewHolder.bind(context,
                    new com.bytedance.sdk.commonsdk.biz.proguard.empty.NoDataItem("书架暂无内容~", "找书籍"),
                    position, itemClickListener);
            holder.itemView.setOnClickListener(v -> onHomeClick(position, v));
        } else {
            HistoryBookViewHolder historyBookViewHolder = (HistoryBookViewHolder) holder;
            historyBookViewHolder.bind(context, historyData, position, itemClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the history type gets the empty-state layout.
        if (viewType == HistoryBookViewHolder.viewType) {
            return new HistoryBookViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_book_history, parent, false));
        } else {
            return new RecycleNoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_empty_result, parent, false));
        }
    }

    /**
     * 设置列表项点击事件的监听器
     */
    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 响应首页按钮
     */
    private void onHomeClick(int position, View view) {
        // Reports the literal action "goBookHome"; a listener has to compare against this exact
        // string.
        itemClickListener.onAction(view, position, "goBookHome");
    }

    /**
     * 书架-历史书列表的表项视图持有者
     */
    private static class HistoryBookViewHolder extends BaseViewHolder<UserCollectBookHistoryData> {
        /**
         * Never assigned here, so it keeps Java's default 0; getItemViewType and
         * onCreateViewHolder both compare against it.
         */
        public static int viewType;
        private final ImageView cover;
        private final TextView titleText;
        private final TextView chapterText;
        private final TextView joinTimeText;
        private final LinearLayout selectLayout;
        private final ImageView selectIcon;

        public HistoryBookViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_book_list_cover);
            titleText = itemView.findViewById(R.id.tv_book_list_title);
            chapterText = itemView.findViewById(R.id.tv_book_list_chapter);
            joinTimeText = itemView.findViewById(R.id.tv_book_list_jointime);
            selectLayout = itemView.findViewById(R.id.ll_card_icon_and_text_select);
            selectIcon = itemView.findViewById(R.id.iv_card_icon_and_text_select);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(Context context, UserCollectBookHistoryData data, int position, ViewActionListener itemClickListener) {
            // Missing data, or a position past the list end such as 3 on a 3-book list, leaves the
            // row's views as they were.
            if (context == null || data == null || data.getUserBookCollectHistoryBean() == null) {
                return;
            }
            if (position >= data.getUserBookCollectHistoryBean().size()) {
                return;
            }
            CollectBookItem bookHistoryItem = data.getUserBookCollectHistoryBean().get(position);
            // When no cover loads, the no_cover drawable is shown.
            ImageLoader.getInstance().loadImage(cover, bookHistoryItem.getCover(), R.drawable.no_cover, 6);
            titleText.setText(bookHistoryItem.getTitle());
            int chapter = bookHistoryItem.getChapter();
            String chapters = bookHistoryItem.getChapters();
            // Chapter 0 shows "未读" (unread); any other index is shown one-based over the total,
            // e.g. chapter 4 with chapters "120" gives "5/120", because chapter + 1 is added
            // before the string join.
            chapterText.setText((chapter == 0) ?"未读": chapter + 1 + "/" + chapters);
            bookHistoryItem.getUpdateState();
            // The join time is stored as "yyyy-MM-dd HH:mm:ss" text, and only its day part
            // "yyyy-MM-dd" is shown.
            joinTimeText.setText("加入书架时间："
                    + TextFormatUtils.formatDate(DateUtils.parseDate(bookHistoryItem.getJoinCollectBookTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));

            //管理模式, 显示选择框
            if (data.getEvent() == UserCollectBookHistoryData.Event.MANAGE) {
                // Both branches set visibility and a click listener because holders are recycled;
                // without either, a view would keep the previous row's mode.
                selectLayout.setVisibility(View.VISIBLE);
                // The lambda captures the position from bind time and sends it with "select".
                itemView.setOnClickListener(v -> onSelectClick(itemClickListener, position, v));
                if (data.getUserBookCollectHistoryBean().get(position).getSelected()) {
                    selectIcon.setImageResource(R.drawable.ic_shape_on);
                } else {
                    selectIcon.setImageResource(R.drawable.ic_shape_off);
                }
            }
            else {
                selectLayout.setVisibility(View.GONE);
                // Outside MANAGE the whole row opens the book.
                itemView.setOnClickListener(v -> openBook(bookHistoryItem, context, v));
            }
        }

        /**
         * 响应选择
         */
        private static void onSelectClick(ViewActionListener itemClickListener, int position, View view) {
            itemClickListener.onAction(view, position, "select");
        }

        /**
         * 打开Book
         */
        private static void openBook(CollectBookItem bookHistoryItem, Context context, View view) {
            try {
                // Fields are copied into a new BookBean and then the id is set from getBookId, so
                // it replaces any id the copy wrote; the context must be a BaseActivity.
                BookBean bookBean = new BookBean();
                BeanCopyUtil.copyProperties(bookHistoryItem, bookBean);
                bookBean.setId(bookHistoryItem.getBookId());
                ((BaseActivity) context).openActivity(ReadBookActivity.class, bookBean);
            } catch (Exception e) {
                // Any failure, the cast included, is sent to the crash reporter, and the tap then
                // does nothing.
                CrashReport.postCatchedException(e);
            }
        }
    }
}
