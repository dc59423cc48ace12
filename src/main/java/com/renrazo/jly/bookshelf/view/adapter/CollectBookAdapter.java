/*
 * Lists the books on the shelf from one UserCollectBookData and always adds a footer row after
 * them that shows the book count. Data type 1 picks the alternative row and footer layouts and a
 * fuller update line with the time since the last update and the last chapter name. BookViewHolder
 * switches each row between manage mode, where a tap sends "select" to the listener, and normal
 * mode, where a tap opens the reading screen. The footer's tap switches the main activity to its
 * first tab. Selection and event are read from the shared data object on each bind.
 */
package com.renrazo.jly.bookshelf.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TimeAgoFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.UserCollectBookData;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.utils.BeanCopyUtil;

/**
 * 书架-书籍列表适配器, 尾部显示"- 书架书籍共n本 -"
 */
public class CollectBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Read on every count, type and bind call; getItemCount and getItemViewType use its list
     * without a null check, so the list must be non-null.
     */
    private UserCollectBookData collectData;

    public CollectBookAdapter(Context context, UserCollectBookData collectData) {
        this.context = context;
        this.collectData = collectData;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 0 books give 1 row, and 3 books give 4.
        return collectData.getUserBookCollectBean().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index size, one past the last book, e.g. position 3 with 3 books.
        if (position == collectData.getUserBookCollectBean().size()) {
            return FooterViewHolder.VIEW_TYPE_FOOTER;
        } else {
            return BookViewHolder.viewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chooses the bind by holder class; both holders get the same listener.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bind(context, collectData , position, itemClickListener);
        } else {
            BookViewHolder bookViewHolder = (BookViewHolder) holder;
            bookViewHolder.bind(context, collectData, position, itemClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FooterViewHolder.VIEW_TYPE_FOOTER) {
            View itemView;
            // The type is read when a holder is created, so a later change only affects holders
            // made after it; bind reads it again for the update text.
            if (collectData.getType() == 1) {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_list_book_new_footer, parent, false);
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_list_book_footer, parent, false);
            }
            return new FooterViewHolder(itemView);
        } else {
            View itemView;
            if (collectData.getType() == 1) {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_list_book_new, parent, false);
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_list_book, parent, false);
            }
            return new BookViewHolder(itemView);
        }
    }

    /**
     * 书架-书籍列表的表项视图持有者
     */
    private static class BookViewHolder extends BaseViewHolder<UserCollectBookData> {
        /**
         * Set to 0, which differs from the footer's 1; if the two were equal, onCreateViewHolder
         * would build footers for book rows.
         */
        public static int viewType = 0;
        private final ImageView cover;
        private final TextView titleText;
        private final TextView chapterText;
        private final TextView updateText;
        private final LinearLayout selectLayout;
        private final ImageView selectIcon;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_book_list_cover);
            titleText = itemView.findViewById(R.id.tv_book_list_title);
            chapterText = itemView.findViewById(R.id.tv_book_list_chapter);
            updateText = itemView.findViewById(R.id.tv_book_list_update);
            selectLayout = itemView.findViewById(R.id.ll_card_icon_and_text_select);
            selectIcon = itemView.findViewById(R.id.iv_card_icon_and_text_select);
        }

        @Override
        public void bind(Context context, UserCollectBookData data, int position, ViewActionListener itemClickListener) {
            if (context == null || data == null || data.getUserBookCollectBean() == null) {
                return;
            }
            // Missing data or a position at or past the list end leaves the row unbound.
            if(position >= data.getUserBookCollectBean().size()) {
                return;
            }
            BookHistoryItem bookHistoryItem = data.getUserBookCollectBean().get(position);
            //封面
            ImageLoader.getInstance().loadImage(cover, bookHistoryItem.getCover(),
                    R.drawable.no_cover, 6);
            //书名
            titleText.setText(bookHistoryItem.getTitle());
            //章节
            int chapter = bookHistoryItem.getChapter();
            String chapters = bookHistoryItem.getChapters();
            // Chapter 0 shows "未读" (unread); otherwise one-based over the total, e.g. chapter 9
            // with chapters "50" shows "10/50".
            chapterText.setText((chapter == 0) ?"未读": chapter + 1 + "/" + chapters);
            //更新状态+最新章节
            String state = bookHistoryItem.getUpdateState();
            if (data.getType() == 1) {
                String timeAgo = TimeAgoFormatter.formatTimeAgo(bookHistoryItem.getUpdateTime()) + "更新";
                // For type 1, a state of "完结" (finished) gives "已完结・" plus the last chapter name;
                // any other state gives the time since the update, "更新・", and the last chapter
                // name. Other types show only "完结" or "更新".
                updateText.setText(("完结".equals(state) ? "已完结・" : timeAgo + "・") + bookHistoryItem.getLastChapterName());
            } else {
                updateText.setText("完结".equals(state) ? "完结" : "更新");
            }
            //管理模式, 显示选择框
            if (data.getEvent() == UserCollectBookData.Event.MANAGE) {
                // Both branches reset visibility and the click listener, because a recycled view
                // would otherwise keep the previous row's mode.
                selectLayout.setVisibility(View.VISIBLE);
                // The captured position is sent with "select" to the fragment's listener.
                itemView.setOnClickListener(v -> onSelectClick(itemClickListener, position, v));
                if (data.getUserBookCollectBean().get(position).getSelected()) {
                    selectIcon.setImageResource(R.drawable.ic_shape_on);
                } else {
                    selectIcon.setImageResource(R.drawable.ic_shape_off);
                }
            }
            else {
                selectLayout.setVisibility(View.GONE);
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
        private static void openBook(BookHistoryItem bookHistoryItem, Context context, View view) {
            BookBean bookBean = new BookBean();
            try {
                // Copies the history item into a new BookBean and then sets the id from getBookId;
                // the context must be a BaseActivity.
                BeanCopyUtil.copyProperties(bookHistoryItem, bookBean);
                bookBean.setId(bookHistoryItem.getBookId());
                ((BaseActivity) context).openActivity(ReadBookActivity.class, bookBean);
            } catch (Exception e) {
                // A failed copy or cast is logged under the tag "CollectBookAdapter", and the tap
                // then does nothing.
                Log.e("CollectBookAdapter", "openBook failed", e);
            }
        }
    }

    /**
     * 书架-尾部表项视图持有者
     */
    private static class FooterViewHolder extends BaseViewHolder<UserCollectBookData> {
        /**
         * Returned by getItemViewType for the last position and matched in onCreateViewHolder.
         */
        public static int VIEW_TYPE_FOOTER = 1;
        private TextView summaryText;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            summaryText = itemView.findViewById(R.id.tv_book_list_summary);
        }

        @Override
        public void bind(Context context, UserCollectBookData data, int position, ViewActionListener itemClickListener) {
            // Counts every book on the shelf, e.g. 3 books show "- 书架书籍共3本 -"; the listener
            // argument is not used here.
            int num = data.getUserBookCollectBean().size();
            summaryText.setText("- 书架书籍共" + num + "本 -");
            // A tap casts the context to MainActivity and switches to tab 0, so the adapter must
            // be built with that activity as its context.
            itemView.setOnClickListener(v -> onShelfHomeClick(context, v));
        }

        /**
         * 响应书架首页
         */
        private static void onShelfHomeClick(Context context, View view) {
            ((MainActivity) context).switchTab(0);
        }
    }

    //监听器
    private ViewActionListener itemClickListener;

    /**
     * 设置列表项点击事件的监听器
     */
    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        // Kept in the listener field and handed to each holder at bind; book-row taps in manage
        // mode call it without a null check.
        this.itemClickListener = itemClickListener;
    }
}
