/*
 * Lists the user's reading history from one UserReaderBookHistoryData object. If its book list is
 * null or empty, one placeholder row is shown instead, and tapping it sends "goBookHome".
 * Otherwise each row shows a book's cover, title, current chapter name and last-read time. The
 * data object's event decides what a tap does. In MANAGE the row shows a check mark and sends
 * "select" with its position; in any other event it opens ReadBookActivity with that book.
 */
package com.renrazo.jly.bookshelf.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.DaoSessionProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.empty.NoDataItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.UserReaderBookHistoryData;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.weiget.refreshView.adapter.holder.RecycleNoDataViewHolder;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class ReaderBookHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The whole data object is kept, and its list and event are read again at each count and bind,
     * so changes to either show up only after the adapter is notified.
     */
    private UserReaderBookHistoryData historyData;
    // 事件回调接口
    private ViewActionListener itemClickListener;

    public ReaderBookHistoryAdapter(Context context, UserReaderBookHistoryData historyData) {
        this.context = context;
        this.historyData = historyData;
    }

    @Override
    public int getItemCount() {
        // An empty or null list still counts one item, which is the placeholder row.
        if (historyData.getUserReaderBookBean() == null || historyData.getUserReaderBookBean().isEmpty()) {
            return 1;
        }
        return historyData.getUserReaderBookBean().size();
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type, chosen only by whether the list is empty.
        if (historyData.getUserReaderBookBean() == null || historyData.getUserReaderBookBean().isEmpty()) {
            return RecycleNoDataViewHolder.noDataViewType;
        } else {
            return BookHistoryViewHolder.VIEW_TYPE_BOOK;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_BOOK, which is 0, gets the no-data holder.
        if (viewType == BookHistoryViewHolder.VIEW_TYPE_BOOK) {
            return new BookHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_history_main, parent, false));
        } else {
            return new RecycleNoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.view_not_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleNoDataViewHolder) {
            ((RecycleNoDataViewHolder) holder).bindData(context, new NoDataItem("书架暂无阅读历史书籍~", "找书籍"), position, itemClickListener);
            // This listener is set after bindData, so it is the one in place on the placeholder
            // row when the user taps.
            holder.itemView.setOnClickListener(view -> onGoBookHomeClick(position, view));
        } else {
            ((BookHistoryViewHolder) holder).bindData(context, historyData, position, itemClickListener);
        }
    }

    /**
     * Needs setOnItemClickListener to have been called before the placeholder is tapped.
     */
    private void onGoBookHomeClick(int position, View view) {
        itemClickListener.onAction(view, position, "goBookHome");
    }

    public void setOnItemClickListener(ViewActionListener listener) {
        this.itemClickListener = listener;
    }

    private static class BookHistoryViewHolder extends BaseViewHolder<UserReaderBookHistoryData> {
        public static int VIEW_TYPE_BOOK = 0;
        private final ImageView coverImage;
        private final TextView titleText;
        private final TextView readTimeText;
        private final LinearLayout manageContainer;
        private final TextView lastChapterText;
        private final ImageView checkIcon;

        public BookHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            titleText = itemView.findViewById(R.id.titleText);
            readTimeText = itemView.findViewById(R.id.readTimeText);
            manageContainer = itemView.findViewById(R.id.manageContainer);
            lastChapterText = itemView.findViewById(R.id.lastChapterText);
            checkIcon = itemView.findViewById(R.id.checkIcon);
        }

        @Override
        public void bindData(Context context, UserReaderBookHistoryData data, int i, ViewActionListener listener) {
            // A null context or data, or a position past the list, leaves the recycled view as it
            // was.
            if (context == null || data == null) {
                return;
            }
            List<BookBean> beans = data.getUserReaderBookBean();
            if (beans == null || i >= beans.size()) {
                return;
            }
            BookBean bean = beans.get(i);
            ImageLoader.getInstance().loadImage(coverImage, bean.getCover(), R.drawable.cover_default, 6);
            titleText.setText(bean.getTitle());
            // The DAO session is attached to the bean just before its chapter list is read through
            // getBookChapterList.
            bean.__setDaoSession(DaoSessionProvider.getInstance().getDaoSession());
            List<BookChapter> bookChapterList = bean.getBookChapterList();
            // The saved chapter index picks a name from the chapter list when it is in range.
            // Otherwise the stored last chapter name is shown; for example, with chapter 5 and
            // only 3 chapters loaded, the fallback is used.
            if (bookChapterList != null && bean.getChapter() < bookChapterList.size()) {
                String name = bookChapterList.get(bean.getChapter()).getName();
                lastChapterText.setText(name);
            } else {
                lastChapterText.setText(bean.getLastChapterName());
            }
            readTimeText.setText("浏览时间：" + TextFormatUtils.formatTimestamp(bean.getLastRead(), "yyyy-MM-dd HH:mm:ss"));
            // In MANAGE mode the row's tap toggles selection instead of opening the book.
            if (data.getEvent() == UserReaderBookHistoryData.Event.MANAGE) {
                manageContainer.setVisibility(View.VISIBLE);
                // The click listener is replaced on every bind because recycled views carry the
                // previous row's listener.
                itemView.setOnClickListener(view -> onSelectClick(listener, i, view));
                // The bean's selected flag picks the red or grey check icon.
                if (beans.get(i).getSelected()) {
                    checkIcon.setImageResource(R.drawable.ic_check_circle_red);
                } else {
                    checkIcon.setImageResource(R.drawable.ic_check_circle_grey);
                }
            } else {
                manageContainer.setVisibility(View.GONE);
                itemView.setOnClickListener(view -> {
                    openBook(context, bean, view);
                });
            }
        }

        /**
         * Only reports the position with the "select" action; the listener does the actual
         * selecting.
         */
        private static void onSelectClick(ViewActionListener listener, int i, View view) {
            listener.onAction(view, i, "select");
        }

        /**
         * The context is cast to BaseActivity to open the reader with the book. Any exception,
         * including a failed cast, is posted to the crash reporter instead of crashing the app.
         */
        private static void openBook(Context context, BookBean bid, View view) {
            try {
                ((BaseActivity) context).openActivity(ReadBookActivity.class, bid);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }
}
